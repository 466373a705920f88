/*
 * Binds categories to plain padded TextViews. Tapping one opens ListfilmActivity with the
 * category-posts query as the "url" extra and the category id as "id", and ListfilmActivity
 * appends both to the stored domain.
 */
package com.quarono.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarono.app.activities.ListfilmActivity;
import com.quarono.app.model.CategoryModel;
import com.quarono.app.model.Constant;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final ArrayList<CategoryModel> categories;

    public CategoryAdapter(Context context, ArrayList<CategoryModel> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Padding is in raw pixels, not dp.
        TextView label = new TextView(context);
        label.setPadding(16, 16, 16, 16);
        // The holder is an empty anonymous subclass because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(label) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryModel category = categories.get(position);
        ((TextView) holder.itemView).setText(category.getTitle());
        holder.itemView.setOnClickListener(view -> {
            // NEW_TASK lets a context that is not an Activity start the screen.
            Intent intent = new Intent(context, ListfilmActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent.putExtra("url", Constant.getCategory).putExtra("id", category.getId()));
        });
    }

    @Override
    public int getItemCount() { return categories.size(); }
}
