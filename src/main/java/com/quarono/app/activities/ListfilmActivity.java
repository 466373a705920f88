/*
 * Lists posts fetched from a URL made of the stored domain, the intent's "url" extra and its
 * URL-encoded "id" extra, in a MoviesViews built without attributes, which makes it a vertical
 * list.
 */
package com.quarono.app.activities;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.quarono.app.ultis.Prefs;
import com.quarono.app.views.MoviesViews;

public class ListfilmActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MoviesViews list = new MoviesViews(this, null);
        setContentView(list);
        fill(list);
    }

    /**
     * Subclasses override this to fill the list another way; it runs after setContentView, so the
     * view is already attached.
     */
    protected void fill(MoviesViews list) {
        list.load(new Prefs(this).getString("domain", "https://films.example/") + getIntent().getStringExtra("url")
                + Uri.encode(getIntent().getStringExtra("id")));
    }
}
