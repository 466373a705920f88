/*
 * Shows a fixed update message whose single Update button opens the given link through
 * ACTION_VIEW; there is no negative button.
 */
package com.quarono.app.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

public class UpdateDialog {

    public void showDialog(Activity activity, String link) {
        new AlertDialog.Builder(activity)
                .setMessage("A newer version is available.")
                .setPositiveButton("Update", (dialog, which) -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link))))
                .show();
    }
}
