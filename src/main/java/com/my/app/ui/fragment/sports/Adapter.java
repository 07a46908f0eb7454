/*
 * Lists sports as image rows in a RecyclerView and opens SportsDetailsActivity for the sport that
 * is tapped. The adapter reads from the list it was given without copying it, so when the caller
 * changes that list and notifies the adapter, the new rows appear. Item carries the data the
 * detail screen receives, and SportsRepository fills it in.
 */
package com.my.app.ui.fragment.sports;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvabex.feichang.R;
import com.my.app.ui.activity.sports_details.SportsDetailsActivity;

import org.jetbrains.annotations.NotNull;

import java.io.Serializable;
import java.util.List;

public class Adapter extends RecyclerView.Adapter {
    /**
     * The same list object that the fragment fills; the adapter itself never changes it.
     */
    private List<Item> datas;
    private Context context;

    public Adapter(Context context, List<Item> datas) {
        this.context = context;
        this.datas = datas;
    }

    @NonNull
    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_sports_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Item item = datas.get(position);
        // item.image must be a drawable resource id; this image is all the row shows.
        viewHolder._ImageView.setImageDrawable(context.getDrawable(item.image));
        // One listener serves both the image and the row, so a tap anywhere on the row opens the
        // same sport.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SportsDetailsActivity.start(context,item);
            }
        };
        viewHolder._ImageView.setOnClickListener(onClickListener);
        viewHolder.itemView.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView _ImageView;

        public ViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            _ImageView = itemView.findViewById(R.id._ImageView);
        }
    }

    /**
     * Serializable, so an instance can be stored whole in an Intent or Bundle extra.
     */
    public static class Item implements Serializable {
        /**
         * These defaults match the fallback resources that getImage and getLogo return for unknown
         * ball names.
         */
        public int image = R.mipmap.image_lq;
        public int logo = R.mipmap.image_logo_lq;
        public String ball;
        public String desc;
        public String desc2;
        public String hardware_requirements;
        public String rule;
    }
}
