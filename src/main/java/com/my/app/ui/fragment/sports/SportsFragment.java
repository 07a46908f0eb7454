/*
 * Shows the sport list and loads it once each time the view is created. The fragment hands its own
 * datas list to the Adapter and posts a trigger into the view model. It then copies each list the
 * repository delivers into that same list and tells the adapter to redraw.
 */
package com.my.app.ui.fragment.sports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvabex.feichang.R;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class SportsFragment extends Fragment {

    private RecyclerView _RecyclerView;

    /**
     * Shared by reference with the adapter, so it must be updated in place and never replaced.
     */
    private List<Adapter.Item> datas = new ArrayList<>();
    private Adapter adapter;

    public static SportsFragment newInstance() {
        Bundle arg = new Bundle();
        SportsFragment fragment = new SportsFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    @Nullable
    @org.jetbrains.annotations.Nullable
    @Override
    public View onCreateView(@NonNull @NotNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sports, container, false);
        _RecyclerView = view.findViewById(R.id._RecyclerView);
        return view;
    }

    private SportsFragmentViewModel viewModel;

    @Override
    public void onViewStateRestored(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(SportsFragmentViewModel.class);
        // A new adapter is bound to each new view, while datas keeps the rows loaded last.
        adapter = new Adapter(getActivity(), datas);
        _RecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        _RecyclerView.setAdapter(adapter);
        // Tied to the view lifecycle, so the observer is removed when the view is destroyed and
        // added again with the next view.
        viewModel.datas.observe(getViewLifecycleOwner(), new Observer<List<Adapter.Item>>() {
            @Override
            public void onChanged(List<Adapter.Item> items) {
                // Clearing and then adding keeps the adapter's reference valid;
                // notifyDataSetChanged redraws all rows because no finer change is tracked.
                datas.clear();
                datas.addAll(items);
                adapter.notifyDataSetChanged();
            }
        });

        // The value carries nothing; posting null still counts as a new value, which makes
        // switchMap ask the repository for a fresh load.
        viewModel.getDatas.postValue(null);
    }
}
