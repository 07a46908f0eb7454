/*
 * Each value posted to getDatas starts a fresh repository load. switchMap moves datas over to the
 * newest repository LiveData and ignores the posted value.
 */
package com.my.app.ui.fragment.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import java.util.List;

public class HomeFragmentViewModel extends ViewModel {
    MutableLiveData<Void> getDatas = new MutableLiveData<>();
    HomeRepository repository = new HomeRepository();

    LiveData<List<Adapter.Item>> datas = Transformations.switchMap(getDatas, input -> {
        return repository.getDatas();
    });
}
