/*
 * Lays out a title label as the first child and a RecyclerView of posters and titles as the
 * second. The list runs horizontally when inflated from a layout and vertically when built in code
 * with null attributes. Load and load fetch a URL through RequestUtil. The reply reaches onSuccess
 * on a worker thread, which parses it there and posts the update to the UI thread, where show
 * swaps in the list and refreshes the adapter. Tapping a poster starts DetailActivity with one
 * string extra per MoviesModel key.
 */
package com.quarono.app.views;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarono.app.R;
import com.quarono.app.activities.DetailActivity;
import com.quarono.app.model.Constant;
import com.quarono.app.model.MoviesModel;
import com.quarono.app.ultis.DataUtil;
import com.quarono.app.ultis.Prefs;
import com.quarono.app.ultis.RequestUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/** Posts under a heading: a row of the home screen's layout scrolls sideways, a screen down. */
public class MoviesViews extends LinearLayout implements RequestUtil.CallbackRequest {

    /**
     * Tells the host whether a load produced at least one post; an empty or unparsable reply
     * counts as failure.
     */
    public interface Callback {
        void onSuccess();

        void onFail();
    }

    private final RecyclerView rcMovies;
    /**
     * Starts empty so the adapter reports zero items before any load.
     */
    private ArrayList<MoviesModel> movies = new ArrayList<>();
    private Callback callback;

    public MoviesViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        rcMovies = new RecyclerView(context);
        // attrs is null only when the view is built in code, as ListfilmActivity does.
        rcMovies.setLayoutManager(new LinearLayoutManager(context, attrs == null ? VERTICAL : HORIZONTAL, false));
        rcMovies.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_movie, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                MoviesModel movie = movies.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tvTitle)).setText(movie.getTitle());
                Picasso.with(context).load(movie.getPoster()).into((ImageView) holder.itemView.findViewById(R.id.ivPoster));
                holder.itemView.setOnClickListener(view -> {
                    Intent intent = new Intent(context, DetailActivity.class);
                    // Extras follow KEYS order, which is also the order of getValues, so
                    // DetailActivity reads them back by the same names.
                    for (int k = 0; k < MoviesModel.KEYS.length; k++) {
                        intent.putExtra(MoviesModel.KEYS[k], movie.getValues()[k]);
                    }
                    context.startActivity(intent);
                });
            }

            @Override
            public int getItemCount() { return movies.size(); }
        });
        // Child 0 is the title label that Load fills and child 1 is the list; Load's getChildAt(0)
        // depends on this order.
        addView(new TextView(context));
        addView(rcMovies);
    }

    public void Load(Context context, String id, String title, Callback callback) {
        // Each call replaces the callback, so a reply to an earlier load reports to the newest
        // callback.
        this.callback = callback;
        ((TextView) getChildAt(0)).setText(title);
        load(new Prefs(context).getString("domain", "https://films.example/") + Constant.getCategory + id);
    }

    public void load(String url) { new RequestUtil().Get(url, this); }

    public void show(ArrayList<MoviesModel> movies) {
        this.movies = movies;
        rcMovies.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onSuccess(String result) {
        ArrayList<MoviesModel> movies = new DataUtil().convert(result);
        post(() -> {
            // On failure the posts already shown stay in place.
            if (movies != null && !movies.isEmpty()) {
                show(movies);
                if (callback != null) {
                    callback.onSuccess();
                }
            } else if (callback != null) {
                callback.onFail();
            }
        });
    }

    /**
     * Feeds null through onSuccess; convert returns null for it, so the host's onFail runs on the
     * UI thread.
     */
    @Override
    public void onFail() { onSuccess(null); }
}
