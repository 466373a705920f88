package com.quarono.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.quarono.app.activities.SplashActivity;
import com.quarono.app.ultis.Prefs;

/**
 * Listens for package broadcasts, shows a short toast for each one, and opens SplashActivity in a
 * new task when the added package matches the one stored under player.
 */
public class PackageInstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // For package broadcasts the data string has the form package:name, which is why the
        // prefix is stripped before comparing.
        String packageName = intent.getDataString();
        Toast.makeText(context, "hello", Toast.LENGTH_SHORT).show();
        // Relaunch the splash screen once the stored player package has been installed.
        if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED) && (packageName.replace("package:", "").equals(new Prefs(context).getString("player","")))) {
            Intent i = new Intent(context, SplashActivity.class);
            // NEW_TASK is required because the activity starts from a receiver's context, not an
            // Activity.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
    }
}
