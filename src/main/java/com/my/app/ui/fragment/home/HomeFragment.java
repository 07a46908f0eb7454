/*
 * Shows the home categories in a two-column grid. onCreateView inflates the layout and keeps the
 * RecyclerView. onViewStateRestored gets the view model, observes datas for the view's lifetime,
 * and posts to getDatas to start a load. Each emitted list refills datas, then a new Adapter and
 * GridLayoutManager are built and attached, so the list stays empty until the first emission.
 */
package com.my.app.ui.fragment.home;

import android.os.Bundle;
import android.util.Log;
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

public class HomeFragment extends Fragment {

    private static final String TAG = "HomeFragment";

    private HomeFragmentViewModel viewModel;
    private RecyclerView _RecyclerView;
    /**
     * Filled in place by the observer and shared by reference with each new Adapter.
     */
    private List<Adapter.Item> datas = new ArrayList<>();
    private Adapter adapter;

    public HomeFragment() { }

    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 每次这个fragment都会ceaet的时候，这里就会进入OncreateView
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        _RecyclerView = view.findViewById(R.id._RecyclerView);
        return view;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        viewModel = new ViewModelProvider(this).get(HomeFragmentViewModel.class);

        // ActivityFragment等一些View的生命周期会小于ViewModel的生命周期，
        // 会使用getViewLifecyclerOwner获取View的生命周期
        final Observer<List<Adapter.Item>> observer = new Observer<List<Adapter.Item>>() {
            @Override
            public void onChanged(@Nullable final List<Adapter.Item> items) {
                // Logs every emission at error level using the list's toString.
                Log.e(TAG, "onChanged: " + items);
                datas.clear();
                datas.addAll(items);
                // getContext is non-null here, because the observer only fires while the view
                // lifecycle is at least started, and that needs the fragment attached.
                adapter = new Adapter(getContext(), datas);
                // A span count of 2 gives two columns, so the four categories from HomeRepository
                // fill two rows.
                _RecyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
                _RecyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        };
        // Bound to the view lifecycle, so a destroyed view stops getting updates and a recreated
        // one registers again.
        viewModel.datas.observe(getViewLifecycleOwner(), observer);
        // Posting any value, even null, makes switchMap ask the repository for a new LiveData.
        viewModel.getDatas.postValue(null);
    }

    /**
     * Only calls super; loading starts in onViewStateRestored.
     */
    @Override
    public void onResume() {
        super.onResume();


    }
}
