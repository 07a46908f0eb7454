/*
 * Hosts the idiom grid. It inflates the layout, and once view state is restored it attaches an
 * Adapter over its own list, observes the ViewModel's data and posts a trigger that makes the
 * ViewModel load from IdiomRepository. Each emitted list replaces the shared list's contents in
 * place before notifyDataSetChanged, so the adapter never needs a new reference.
 */
package com.my.app.ui.fragment.idiom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvabex.feichang.R;

import java.util.ArrayList;
import java.util.List;

public class IdiomFragment extends Fragment {

    private RecyclerView _RecyclerView;

    /**
     * The same list instance is handed to the Adapter, so it must be changed in place, not
     * reassigned, or the adapter keeps showing the old list.
     */
    private List<Adapter.Item> datas = new ArrayList<>();
    private Adapter adapter;
    private IdiomFragmentViewModel viewModel;

    public static IdiomFragment newInstance() {
        Bundle args = new Bundle();
        IdiomFragment fragment = new IdiomFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_idiom, parent, false);
        _RecyclerView = inflate.findViewById(R.id._RecyclerView);
        return inflate;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(IdiomFragmentViewModel.class);
        adapter = new Adapter(getActivity(), datas);
        _RecyclerView.setAdapter(adapter);
        // Two columns, so items fill left to right: items 0 and 1 share the first row.
        _RecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        viewModel.data.observe(getViewLifecycleOwner(), new Observer<List<Adapter.Item>>() {
            @Override
            public void onChanged(List<Adapter.Item> items) {
                datas.clear();
                datas.addAll(items);
                adapter.notifyDataSetChanged();
            }
        });
        // Posting null still counts as a new value, so switchMap runs and requests a fresh
        // repository LiveData each time the view state is restored.
        viewModel.getData.postValue(null);
    }
}
