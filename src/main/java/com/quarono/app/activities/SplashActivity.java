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

/** Stores each key of the site's config in Prefs, then opens MainActivity, with or without it. */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Prefs prefs = new Prefs(getApplicationContext());
        new RequestUtil().Get(prefs.getString("domain", "https://films.example/") + Constant.getConfig, new RequestUtil.CallbackRequest() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject config = new JSONObject(result);
                    for (Iterator<String> keys = config.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        prefs.putString(key, config.getString(key));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                onFail(); // opens MainActivity, as without a config
            }

            @Override
            public void onFail() {
                runOnUiThread(() -> {
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    finish();
                });
            }
        });
    }
}
