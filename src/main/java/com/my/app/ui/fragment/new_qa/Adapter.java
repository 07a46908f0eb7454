/*
 * Shows category names as single-label rows and, on tap, starts QaActivity with the name as the
 * category extra. NewQaFragment holds the list and passes it by reference; it fills the list and
 * then notifies the adapter.
 */
package com.my.app.ui.fragment.new_qa;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvabex.feichang.R;
import com.my.app.ui.activity.qa.QaActivity;

import java.util.List;

public class Adapter extends RecyclerView.Adapter{

    /**
     * Package-private, so only classes in this package, such as NewQaRepository, can create items.
     */
    static class Item{
        String name;

        public Item(String name) {
            this.name = name;
        }
    }

    private Context context;
    private List<Item> datas;

    public  Adapter(Context context, List<Item> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View inflate = inflater.inflate(R.layout.adapter_new_qa_item, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        //数据
        final Item item = datas.get(position);
        //绑定数据
        holder._TextViewName.setText(item.name);
        //事件
        View.OnClickListener o = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, QaActivity.class);
                // The name travels under the key category, so the receiving screen must read that
                // same key.
                intent.putExtra("category",item.name);
                context.startActivity(intent);
            }
        };
        holder.itemView.setOnClickListener(o);
        holder._TextViewName.setOnClickListener(o);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        private TextView _TextViewName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            _TextViewName = itemView.findViewById(R.id._TextViewName);
        }
    }
}
