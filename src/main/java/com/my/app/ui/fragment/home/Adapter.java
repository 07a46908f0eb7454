/*
 * Binds category entries to adapter_home_item rows, each showing a drawable and a name. Tapping a
 * row or its image opens MiYuActivity with the category name. The caller's list is held by
 * reference, so its changes show after a notify call.
 */
package com.my.app.ui.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvabex.feichang.R;
import com.my.app.ui.activity.miyu.MiYuActivity;

import java.util.List;

public class Adapter extends RecyclerView.Adapter {

    public static class Item{
        public String name;
        /**
         * The no-arg constructor keeps this default image and leaves name null.
         */
        public int image = R.mipmap.image_text_jd;

        public Item(){}

        public Item(String name, int image){
            this.name = name;
            this.image = image;
        }
    }

    /**
     * Looks up the two child views once per inflated row, so binding does not search the view tree
     * again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView _ImageView;
        private TextView _TextViewName;

        public ViewHolder(View itemView) {
            super(itemView);

            _ImageView = itemView.findViewById(R.id._ImageView);
            _TextViewName = itemView.findViewById(R.id._TextViewName);
        }
    }

    private Context context;
    private List<Item> datas;

    public Adapter(Context context, List<Item> datas){
        this.context = context;
        this.datas = datas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with false takes the parent's layout params without attaching;
        // RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_home_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder)holder;
        final Item item = datas.get(position);
        // image must be a valid drawable id, or getDrawable throws Resources.NotFoundException.
        viewHolder._ImageView.setImageDrawable(context.getDrawable(item.image));
        viewHolder._TextViewName.setText(item.name);
        // A new listener is made on every bind and captures that position's item, so a recycled
        // holder opens its current item's category.
        final View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MiYuActivity.class);
                // The "category" extra carries the item's name, which is null for an Item built
                // with the no-arg constructor.
                intent.putExtra("category", item.name);
                context.startActivity(intent);
            }
        };
        viewHolder.itemView.setOnClickListener( onClickListener );
        // The same listener goes on the image, so taps there open the same screen even if the
        // image handles clicks itself.
        viewHolder._ImageView.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        // Reads the shared list's current size on every call.
        return datas.size();
    }
}
