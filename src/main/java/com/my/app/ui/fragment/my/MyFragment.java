/*
 * Shows a vertical list of named entries. After view state is restored it attaches an Adapter over
 * its own list, observes MyFragmentViewModel.datas and posts to getDatas so the ViewModel fetches
 * from MyRepository. Every emitted list is copied into the shared list in place, then
 * notifyDataSetChanged redraws all rows.
 */
package com.my.app.ui.fragment.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvabex.feichang.R;

import java.util.ArrayList;
import java.util.List;

public class MyFragment extends Fragment {

    private RecyclerView _RecyclerView;
    /**
     * This list is owned here and read by the Adapter by reference; clearing and refilling it
     * keeps that link.
     */
    private List<Adapter.Item> datas = new ArrayList<>();
    private Adapter adapter;
    private MyFragmentViewModel viewModel;

    public static MyFragment newInstance() {
        Bundle args = new Bundle();
        MyFragment fragment = new MyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_my, parent, false);
        _RecyclerView = inflate.findViewById(R.id._RecyclerView);
        return inflate;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(MyFragmentViewModel.class);
        adapter = new Adapter(getActivity(), datas);
        _RecyclerView.setAdapter(adapter);
        _RecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));

        // getViewLifecycleOwner ties the observer to the view, so the observer is removed when the
        // view is destroyed and a recreated view registers its own.
        viewModel.datas.observe(getViewLifecycleOwner(), new Observer<List<Adapter.Item>>() {
            @Override
            public void onChanged(List<Adapter.Item> items) {
                datas.clear();
                datas.addAll(items);
                adapter.notifyDataSetChanged();
            }
        });
        viewModel.getDatas.postValue(null);
    }

}
