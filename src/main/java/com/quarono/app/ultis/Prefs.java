/*
 * Wraps the private "prefs" SharedPreferences file; writes go through apply, so they are visible
 * in memory at once and reach disk asynchronously.
 */
package com.quarono.app.ultis;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {
    private final SharedPreferences preferences;

    public Prefs(Context context) {
        preferences = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) { preferences.edit().putString(key, value).apply(); }
}
