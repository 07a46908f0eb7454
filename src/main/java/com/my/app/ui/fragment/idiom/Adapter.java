/*
 * Binds idiom records to rows that show only the idiom text, and opens IdiomExplainActivity with
 * all three fields when a row is tapped. The adapter keeps the caller's list by reference without
 * copying it, so the owner changes that list and then notifies the adapter. getItemCount and
 * onBindViewHolder read that list directly.
 */
package com.my.app.ui.fragment.idiom;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvabex.feichang.R;
import com.my.app.ui.activity.idiom_explan.IdiomExplainActivity;

import java.util.List;

public class Adapter extends RecyclerView.Adapter{

    /**
     * Plain holder that IdiomRepository fills from each JSON object; explain and source are never
     * shown in the row and are only carried to the detail screen.
     */
    public static class Item{
        public String idiom, explain, source;
    }

    private Context context;
    private List<Item> datas;

    public Adapter(Context context, List<Item> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View inflate = inflater.inflate(R.layout.adapter_idiom_item, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        final Item item = datas.get(position);
        holder._TextView.setText(item.idiom.toString());
        // A new listener is set on every bind, capturing this item, so a recycled holder drops the
        // listener from its previous item and opens the idiom now shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, IdiomExplainActivity.class);
                intent.putExtra("idiom",item.idiom);
                intent.putExtra("explain",item.explain);
                intent.putExtra("source",item.source);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        private TextView _TextView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this._TextView = itemView.findViewById(R.id._TextView);
        }
    }
}
