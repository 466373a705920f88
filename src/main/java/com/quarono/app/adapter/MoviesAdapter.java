package com.quarono.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarono.app.R;
import com.quarono.app.activities.DetailActivity;
import com.quarono.app.model.MoviesModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/** Posts, each its poster and title; a tap opens it in DetailActivity. */
public class MoviesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final ArrayList<MoviesModel> movies;

    public MoviesAdapter(Context context, ArrayList<MoviesModel> movies) {
        this.context = context;
        this.movies = movies;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_movie, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MoviesModel movie = movies.get(position);
        View item = holder.itemView;
        ((TextView) item.findViewById(R.id.tvTitle)).setText(movie.getTitle());
        Picasso.with(context).load(movie.getPoster()).into((ImageView) item.findViewById(R.id.ivPoster));
        item.setOnClickListener(view -> {
            Intent intent = new Intent(context, DetailActivity.class);
            for (int k = 0; k < MoviesModel.KEYS.length; k++) {
                intent.putExtra(MoviesModel.KEYS[k], movie.getValues()[k]);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return movies.size();
    }
}
