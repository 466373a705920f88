/*
 * Reuses the list screen but fills it from the local films table, newest row first, with no
 * network request.
 */
package com.quarono.app.activities;

import com.quarono.app.ultis.MyDatabaseHelper;
import com.quarono.app.views.MoviesViews;

public class ProfilesActivity extends ListfilmActivity {

    @Override
    protected void fill(MoviesViews list) {
        list.show(new MyDatabaseHelper(this).getFilms());
    }
}
