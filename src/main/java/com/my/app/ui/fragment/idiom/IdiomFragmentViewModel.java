/*
 * Turns each value posted to getData into a fresh repository LiveData through switchMap. data
 * follows only the most recent source and drops the previous one; the Void input is ignored.
 */
package com.my.app.ui.fragment.idiom;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import java.util.List;

public class IdiomFragmentViewModel extends ViewModel {
    MutableLiveData<Void> getData = new MutableLiveData<>();

    private IdiomRepository repository = new IdiomRepository();
    LiveData<List<Adapter.Item>> data = Transformations.switchMap(getData, new Function<Void, LiveData<List<Adapter.Item>>>() {
        @Override
        public LiveData<List<Adapter.Item>> apply(Void input) {
            return repository.getData();
        }
    });
}
