package com.quarono.app.activities;

import android.support.v7.widget.RecyclerView;

import com.quarono.app.adapter.MoviesAdapter;
import com.quarono.app.ultis.MyDatabaseHelper;

/** The films opened so far, newest first. */
public class ProfilesActivity extends ListfilmActivity {

    @Override
    protected void fill(RecyclerView list) {
        list.setAdapter(new MoviesAdapter(this, new MyDatabaseHelper(this).getFilms()));
    }
}
