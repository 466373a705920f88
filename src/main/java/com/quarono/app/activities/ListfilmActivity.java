package com.quarono.app.activities;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.quarono.app.ultis.Prefs;
import com.quarono.app.views.MoviesViews;

/** The posts of a search or a genre: "url" is its query, "id" the searched text or the genre. */
public class ListfilmActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        setContentView(list);
        fill(list);
    }

    protected void fill(RecyclerView list) {
        String domain = new Prefs(getApplicationContext()).getString("domain", "https://films.example/");
        MoviesViews.load(list, domain + getIntent().getStringExtra("url") + Uri.encode(getIntent().getStringExtra("id")), null);
    }
}
