/*
 * Lists the riddles of one category, named by the "category" intent extra, which also becomes the
 * screen title. The ViewModel's data LiveData delivers loaded items; the observer copies them into
 * the list shared with the Adapter and refreshes it. Posting the category to the ViewModel's
 * getData is what starts a load, so it has to happen for anything to appear.
 */
package com.my.app.ui.activity.miyu;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvabex.feichang.R;

import java.util.ArrayList;
import java.util.List;

public class MiYuActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView _ImageViewBack;
    private TextView _TextViewTitle;
    private RecyclerView _RecyclerView;
    private Adapter adapter;
    /**
     * The same list instance is handed to the Adapter, so it is only ever changed in place.
     */
    private List<Adapter.Item> datas = new ArrayList<>();
    private MiYuActivityViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_miyu);
        // Scoped to this activity, so the same ViewModel comes back after a configuration change.
        viewModel = new ViewModelProvider(this).get(MiYuActivityViewModel.class);
        _TextViewTitle = findViewById(R.id._TextViewTitle);
        _RecyclerView = findViewById(R.id._RecyclerView);
        _ImageViewBack = findViewById(R.id._ImageViewBack);
        _ImageViewBack.setOnClickListener(this);

        String category = getIntent().getStringExtra("category");

        // A missing extra shows the text "null" as the title.
        _TextViewTitle.setText(""+category);
        adapter = new Adapter(this, datas);
        _RecyclerView.setLayoutManager(new LinearLayoutManager(this));
        _RecyclerView.setAdapter(adapter);

        // Tied to this activity's lifecycle: callbacks arrive only while it is started, and having
        // an active observer is also what makes the repository's LiveData start loading.
        viewModel.data.observe(this, new Observer<List<Adapter.Item>>() {
            @Override
            public void onChanged(List<Adapter.Item> items) {
                // Cleared and refilled rather than replaced, because the Adapter keeps a reference
                // to this exact list.
                datas.clear();
                datas.addAll(items);
                adapter.notifyDataSetChanged();
            }
        });

        // postValue delivers the value on the main thread later. Each post, including the one
        // after a recreation, makes switchMap ask the repository for a new LiveData and so reloads
        // the category.
        viewModel.getData.postValue(category);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id._ImageViewBack) {
            finish();
        }
    }
}
