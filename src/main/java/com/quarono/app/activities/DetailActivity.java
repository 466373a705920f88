/*
 * Shows one post that arrives as string extras, one per MoviesModel key, and records it in the
 * local films table. The extras are gathered into a single ContentValues that both fills the views
 * and becomes the database row, so a key missing from the intent is shown and stored as null.
 */
package com.quarono.app.activities;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarono.app.R;
import com.quarono.app.model.MoviesModel;
import com.quarono.app.ultis.MyDatabaseHelper;
import com.squareup.picasso.Picasso;

public class DetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        ContentValues film = new ContentValues();
        for (String key : MoviesModel.KEYS) {
            film.put(key, getIntent().getStringExtra(key));
        }
        Picasso.with(this).load(film.getAsString("poster")).into((ImageView) findViewById(R.id.ivPoster));
        ((TextView) findViewById(R.id.tvTitle)).setText(film.getAsString("title"));
        ((TextView) findViewById(R.id.tvDescription)).setText(film.getAsString("description") + "\n" + film.getAsString("views")
                + " views, rated " + film.getAsString("rate") + ", " + film.getAsString("quality"));
        findViewById(R.id.btnLink).setOnClickListener(view -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(film.getAsString("link")))));
        // Replaces any row with the same id, so reopening a post re-inserts it rather than
        // duplicating it.
        new MyDatabaseHelper(this).addFilm(film);
    }
}
