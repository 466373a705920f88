package com.quarono.app.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarono.app.adapter.MoviesAdapter;
import com.quarono.app.model.Constant;
import com.quarono.app.model.MoviesModel;
import com.quarono.app.ultis.DataUtil;
import com.quarono.app.ultis.Prefs;
import com.quarono.app.ultis.RequestUtil;

import java.util.ArrayList;

/** A genre row of the home screen: its heading above a horizontal list of the genre's posts. */
public class MoviesViews extends LinearLayout {

    public interface Callback {
        void onSuccess();

        void onFail();
    }

    private final TextView tvTitle;
    private final RecyclerView rcMovies;

    public MoviesViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        addView(tvTitle = new TextView(context));
        addView(rcMovies = new RecyclerView(context));
        rcMovies.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
    }

    public void Load(Context context, String id, String title, Callback callback) {
        tvTitle.setText(title);
        load(rcMovies, new Prefs(context).getString("domain", "https://films.example/") + Constant.getCategory + id, callback);
    }

    /** Lists the posts that url answers, then tells the callback, if any, whether posts came. */
    public static void load(RecyclerView list, String url, Callback callback) {
        new RequestUtil().Get(url, new RequestUtil.CallbackRequest() {
            @Override
            public void onSuccess(String result) {
                ArrayList<MoviesModel> movies = new DataUtil().convert(result);
                list.post(() -> {
                    if (movies != null && !movies.isEmpty()) {
                        list.setAdapter(new MoviesAdapter(list.getContext(), movies));
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    } else if (callback != null) {
                        callback.onFail();
                    }
                });
            }

            @Override
            public void onFail() {
                onSuccess(null);
            }
        });
    }
}
