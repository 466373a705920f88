/*
 * At startup, opens the database through MyDatabaseHelper, runs its onCreate on the writable
 * database, closes it and ignores any exception, then asks the Facebook SDK whether it is
 * initialized.
 */
package com.quarono.app;

import android.app.Application;

import com.facebook.FacebookSdk;
import com.quarono.app.ultis.MyDatabaseHelper;

public class MovApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        try {
            MyDatabaseHelper myDatabaseHelper = new MyDatabaseHelper(getApplicationContext());
            myDatabaseHelper.onCreate(myDatabaseHelper.getWritableDatabase());
            myDatabaseHelper.close();

        } catch (Exception ex) {
        }
        FacebookSdk.isInitialized();
    }
}
