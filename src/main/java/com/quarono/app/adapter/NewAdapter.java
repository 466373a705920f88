/*
 * Pages through movie banners, building a fresh ImageView per page that Picasso fills
 * asynchronously. The view itself is the page key: instantiateItem adds and returns it,
 * isViewFromObject compares by identity, and destroyItem removes that same view.
 */
package com.quarono.app.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quarono.app.model.MoviesModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class NewAdapter extends PagerAdapter {
    private final Context context;
    private final ArrayList<MoviesModel> movies;

    public NewAdapter(Context context, ArrayList<MoviesModel> movies) {
        this.context = context;
        this.movies = movies;
    }

    @Override
    public int getCount() { return movies.size(); }

    @Override
    public boolean isViewFromObject(View view, Object object) { return view == object; }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView banner = new ImageView(context);
        // Position indexes the list directly, so it must stay in range of getCount's size.
        Picasso.with(context).load(movies.get(position).getBanner()).into(banner);
        container.addView(banner);
        return banner;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
