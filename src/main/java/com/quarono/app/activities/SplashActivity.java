/*
 * Fetches the site's config on a background thread, copies each top-level JSON entry into Prefs as
 * a string, then opens MainActivity and finishes. A successful reply and a failed request both end
 * in onFail, which moves to the UI thread before starting the next screen.
 */
package com.quarono.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.quarono.app.MainActivity;
import com.quarono.app.model.Constant;
import com.quarono.app.ultis.Prefs;
import com.quarono.app.ultis.RequestUtil;

import org.json.JSONObject;

import java.util.Iterator;

public class SplashActivity extends AppCompatActivity implements RequestUtil.CallbackRequest {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new RequestUtil().Get(new Prefs(this).getString("domain", "https://films.example/") + Constant.getConfig, this);
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject config = new JSONObject(result);
            Prefs prefs = new Prefs(this);
            for (Iterator<String> keys = config.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // getString turns numbers and booleans into text; if parsing fails partway, the
                // keys already written stay stored.
                prefs.putString(key, config.getString(key));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        onFail(); // MainActivity opens either way
    }

    @Override
    public void onFail() {
        runOnUiThread(() -> {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        });
    }
}
