/*
 * Each value posted to getDatas starts a fresh repository load. switchMap moves data over to the
 * newest repository LiveData and ignores the posted value itself.
 */
package com.my.app.ui.fragment.gushi;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import java.util.List;

public class GuShiFragmentViewModel extends ViewModel {
    MutableLiveData<Void> getDatas = new MutableLiveData<>();
    GuShiRepository repository = new GuShiRepository();

    LiveData<List<Adapter.Item>> data = Transformations.switchMap(getDatas, input -> {
        return repository.getDatas();
    });

}
