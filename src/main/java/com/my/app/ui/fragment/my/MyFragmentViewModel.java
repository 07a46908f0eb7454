/*
 * Each post to getDatas makes switchMap call repository.getDatas, and datas then follows that new
 * LiveData alone; the Void value carries nothing. The ViewModel and its repository outlive
 * configuration changes of the fragment.
 */
package com.my.app.ui.fragment.my;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import java.util.List;

public class MyFragmentViewModel extends ViewModel {

    MutableLiveData<Void> getDatas = new MutableLiveData<>();

    private MyRepository repository = new MyRepository();

    LiveData<List<Adapter.Item>> datas = Transformations.switchMap(getDatas, new Function<Void, LiveData<List<Adapter.Item>>>() {
        @Override
        public LiveData<List<Adapter.Item>> apply(Void input) {
            return repository.getDatas();
        }
    });
}
