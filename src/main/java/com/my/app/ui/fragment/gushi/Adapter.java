/*
 * Binds a list of story items, held by the caller, to rows. onCreateViewHolder inflates the row
 * layout. onBindViewHolder fills the picture and title from the item at that position and sets the
 * tap handler. getItemCount reads the size of the same list, which is held by reference, so the
 * caller must notify the adapter after changing it.
 */
package com.my.app.ui.fragment.gushi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvabex.feichang.R;
import com.my.app.ui.activity.gushi.GuShiActivity;

import java.util.List;

/**
 * One row per story, its picture beside its title; a tap opens GuShiActivity with the story's
 * "title" and "content".
 */
public class Adapter extends RecyclerView.Adapter {

    /**
     * Only bitmap and title are shown in the row; content travels only in the tap Intent.
     */
    public static class Item {
        public Bitmap bitmap;
        public String title;
        public String content;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView _ImageView;
        private TextView _TextViewTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // These ids must exist in adapter_gushi_item, or the fields stay null and binding
            // throws.
            _ImageView = itemView.findViewById(R.id._ImageView);
            _TextViewTitle = itemView.findViewById(R.id._TextViewTitle);
        }
    }

    private Context context;
    private List<Item> datas;

    public Adapter(Context context, List<Item> datas) {
        this.context = context;
        this.datas = datas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false leaves adding the row to the RecyclerView; parent is given only so the row
        // takes its layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_gushi_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
        ViewHolder holder = (ViewHolder) viewHolder;
        final Item item = datas.get(position);
        holder._ImageView.setImageBitmap(item.bitmap);
        holder._TextViewTitle.setText(item.title);
        // A new listener on each bind captures the item now at this position, so a recycled row
        // never opens an older story.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GuShiActivity.class);
                intent.putExtra("title", item.title);
                intent.putExtra("content", item.content);
                // From a non-Activity context, startActivity needs FLAG_ACTIVITY_NEW_TASK, which
                // this Intent does not set.
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
