/*
 * Binds riddle items to list rows. Each row shows the item's question, and tapping the row's
 * answer view opens MiyuAnswerActivity with that item's answer as the "answer" extra. The item
 * list is kept by reference, so the owner changes it in place and then calls notifyDataSetChanged,
 * as MiYuActivity does.
 */
package com.my.app.ui.activity.miyu;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvabex.feichang.R;

import java.util.List;

/**
 * Declared on the raw adapter type, so onBindViewHolder has to cast the holder to this class's
 * ViewHolder.
 */
public class Adapter extends RecyclerView.Adapter {
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView _TextViewQuestion;
        private TextView _TextViewAnswer;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            _TextViewQuestion = itemView.findViewById(R.id._TextViewQuestion);
            _TextViewAnswer = itemView.findViewById(R.id._TextViewAnswer);

        }
    }

    /**
     * Plain holder of one riddle: the question shown in the list and the answer passed on when
     * tapped.
     */
    public static class Item {
        public String question;
        public String answer;

        public Item(String question, String answer) {
            this.question = question;
            this.answer = answer;
        }
    }

    private Context context;
    /**
     * Held as the list the constructor receives; getItemCount and binding read it directly, so
     * outside changes show up after a notify call.
     */
    private List<Item> datas;

    public Adapter(Context context, List<Item> datas) {
        this.context = context;
        this.datas = datas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed only for layout parameters.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_miyu_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates this ViewHolder type.
        ViewHolder viewHolder = (ViewHolder)holder;

        Adapter.Item item = datas.get(position);

        // String concatenation turns a null question into the visible text "null" instead of
        // failing.
        viewHolder._TextViewQuestion.setText(""+item.question);

        // A new listener is set on each bind, replacing the one from the row's previous position,
        // so a recycled row opens the answer of its current item.
        viewHolder._TextViewAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Launched from the context given to the constructor.
                Intent intent = new Intent(context, MiyuAnswerActivity.class);
                intent.putExtra("answer", item.answer);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
