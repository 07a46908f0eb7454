/*
 * Shows the story list in a single-column grid. onCreateView inflates the layout and keeps the
 * RecyclerView. onViewStateRestored then attaches an adapter over the shared datas list, observes
 * the view model's data for the view's lifetime, and posts to getDatas to start a load. Each list
 * that arrives replaces the contents of datas in place, and the adapter is told to redraw.
 */
package com.my.app.ui.fragment.gushi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvabex.feichang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 故事
 */
public class GuShiFragment extends Fragment {

    private GuShiFragmentViewModel viewModel;
    /**
     * The adapter holds this same list object, so it must be refilled in place. Assigning a new
     * list here would leave the adapter showing the old one.
     */
    private List<Adapter.Item> datas = new ArrayList<>();

    private RecyclerView _RecyclerView;
    private Adapter adapter;

    public GuShiFragment() { }

    public static GuShiFragment newInstance() {
        Bundle args = new Bundle();
        GuShiFragment fragment = new GuShiFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 每次这个fragment都会ceaet的时候，这里就会进入OncreateView
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gushi, container, false);

        // Kept for onViewStateRestored, which runs after onCreateView, so the field is set by the
        // time the adapter is attached.
        _RecyclerView = view.findViewById(R.id._RecyclerView);
        return view;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // A provider scoped to this fragment returns the same view model when the view is
        // recreated while the fragment lives.
        viewModel = new ViewModelProvider(this).get(GuShiFragmentViewModel.class);
        adapter = new Adapter(getActivity(), datas);
        _RecyclerView.setAdapter(adapter);
        // A span count of 1 lays the grid out as one column.
        _RecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));

        // ActivityFragment等一些View的生命周期会小于ViewModel的生命周期，
        // 会使用getViewLifecyclerOwner获取View的生命周期
        final Observer<List<Adapter.Item>> observer = new Observer<List<Adapter.Item>>() {
            @Override
            public void onChanged(@Nullable final List<Adapter.Item> items) {
                // addAll needs a non-null list; the repository shown only posts a built list,
                // never null.
                datas.clear();
                datas.addAll(items);
                adapter.notifyDataSetChanged();
            }
        };
        // The view lifecycle owner stops delivery once the view is destroyed. Each recreated view
        // registers its own observer against its own lifecycle.
        viewModel.data.observe(getViewLifecycleOwner(), observer);
        // Any posted value, null included, makes switchMap ask the repository for a new LiveData.
        // Delivery happens later on the main thread.
        viewModel.getDatas.postValue(null);
    }
}
