/*
 * Displays the category list with a vertical LinearLayoutManager. Once view state is restored it
 * links an Adapter to its datas list, observes NewQaFragmentViewModel.data and posts to getData so
 * the ViewModel fetches from NewQaRepository. Each incoming list replaces the contents of datas in
 * place before the adapter is told that everything changed.
 */
package com.my.app.ui.fragment.new_qa;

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

public class NewQaFragment extends Fragment {

    private RecyclerView _RecyclerView;

    List<Adapter.Item> datas = new ArrayList<>();
    Adapter adapter;
    private NewQaFragmentViewModel viewModel;

    public static NewQaFragment newInstance() {
        Bundle args = new Bundle();
        NewQaFragment fragment = new NewQaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_new_qa, parent, false);
        _RecyclerView = inflate.findViewById(R.id._RecyclerView);
        return inflate;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(NewQaFragmentViewModel.class);
        // getContext here and getActivity below are both non-null at this point, because the
        // fragment is attached while its view exists.
        adapter = new Adapter(getContext(), datas);
        _RecyclerView.setAdapter(adapter);
        _RecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        viewModel.data.observe(getViewLifecycleOwner(), new Observer<List<Adapter.Item>>() {
            @Override
            public void onChanged(List<Adapter.Item> items) {
                datas.clear();
                datas.addAll(items);

                adapter.notifyDataSetChanged();
            }
        });
        // A null post still counts as a new trigger value, so switchMap asks the repository for
        // new data on every restore.
        viewModel.getData.postValue(null);
    }
}
