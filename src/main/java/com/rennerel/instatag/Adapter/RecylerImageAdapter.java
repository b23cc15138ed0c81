package com.rennerel.instatag.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennerel.instatag.Activity.ActivityMostPoPular;
import com.rennerel.instatag.Model.Horizonatal_list_model;
import com.rennerel.instatag.R;

import java.util.ArrayList;

/**
 * Home screen's horizontal recent strip: one item a category, with its picture and title. A tap
 * opens that category, as the home tiles do. The list is shown by reference, so the home screen's
 * reordering shows after notifyDataSetChanged; a null list (no order saved yet) shows nothing.
 */
public class RecylerImageAdapter extends RecyclerView.Adapter<RecylerImageAdapter.MyViewHolder> {
    private Context mContext;
    private ArrayList<Horizonatal_list_model> items;

    public RecylerImageAdapter(Context mContext, ArrayList<Horizonatal_list_model> items) {
        this.mContext = mContext;
        this.items = items;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_recent, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final Horizonatal_list_model item = items.get(position);
        holder.image.setImageResource(item.getImages());
        holder.title.setText(item.getTitle_tags());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is the category number that ActivityMostPoPular maps to a sub category.
                Intent intent = new Intent(mContext, ActivityMostPoPular.class);
                intent.putExtra("indexValue", item.getId());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                ((Activity) mContext).overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                ((Activity) mContext).finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;

        MyViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.imgRecent);
            title = view.findViewById(R.id.txtRecent);
        }
    }
}
