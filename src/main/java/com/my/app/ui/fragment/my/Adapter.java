/*
 * Lists named entries as rows with a label and an enter icon, and passes the tapped entry's name
 * to ActivityManager.start. The adapter reads the caller's list by reference, so changes the owner
 * makes appear after it notifies the adapter.
 */
package com.my.app.ui.fragment.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvabex.feichang.R;
import com.my.app.ui.activity.ActivityManager;

import java.util.List;

public class Adapter extends RecyclerView.Adapter {

    private Context context;
    private List<Item> datas;

    public Adapter(Context context, List<Item> datas) {
        this.context = context;
        this.datas = datas;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView _TextViewName;
        ImageView _ImageViewEnter;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            _TextViewName = itemView.findViewById(R.id._TextViewName);
            _ImageViewEnter = itemView.findViewById(R.id._ImageViewEnter);
        }
    }

    /**
     * Only the display name is stored; the same string is the value passed to
     * ActivityManager.start.
     */
    public static class Item {
        public String name;

        public Item(String name) {
            this.name = name;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View inflate = inflater.inflate(R.layout.adapter_my_item, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        //数据
        final Item item = datas.get(position);
        //绑定数据
        holder._TextViewName.setText(item.name);
        //事件
        View.OnClickListener o = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.start(context, item.name);
            }
        };
        holder.itemView.setOnClickListener(o);
        holder._TextViewName.setOnClickListener(o);
        holder._ImageViewEnter.setOnClickListener(o);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


}
