/*
 * Keeps viewed posts in one SQLite table whose columns match MoviesModel.KEYS. DetailActivity's
 * ContentValues insert directly, and getFilms reads each row back by key name. Each call opens the
 * database and closes the helper before returning.
 */
package com.quarono.app.ultis;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quarono.app.model.MoviesModel;

import java.util.ArrayList;

public class MyDatabaseHelper extends SQLiteOpenHelper {

    public MyDatabaseHelper(Context context) { super(context, "movies.db", null, 1); }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Only id has a declared type, the other columns have none; id as primary key is what lets
        // addFilm replace a row by id.
        db.execSQL("CREATE TABLE IF NOT EXISTS films (id TEXT PRIMARY KEY, link, title, banner, poster, description, views, rate, quality)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addFilm(ContentValues film) {
        getWritableDatabase().insertWithOnConflict("films", null, film, SQLiteDatabase.CONFLICT_REPLACE);
        close();
    }

    public ArrayList<MoviesModel> getFilms() {
        ArrayList<MoviesModel> films = new ArrayList<>();
        // Ordering by rowid descending puts the most recently inserted rows first.
        Cursor cursor = getReadableDatabase().query("films", MoviesModel.KEYS, null, null, null, null, "rowid DESC");
        while (cursor.moveToNext()) {
            films.add(new MoviesModel(key -> cursor.getString(cursor.getColumnIndex(key))));
        }
        cursor.close();
        close();
        return films;
    }
}
