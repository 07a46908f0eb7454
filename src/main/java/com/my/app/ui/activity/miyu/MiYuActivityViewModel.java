/*
 * Turns a category string into riddle items: each value set on getData goes through switchMap to
 * the repository, and data follows whichever LiveData the repository returned last.
 */
package com.my.app.ui.activity.miyu;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import java.util.List;

public class MiYuActivityViewModel extends ViewModel {
    MutableLiveData<String> getData;
    MiyuRepository repository;
    LiveData<List<Adapter.Item>> data;

    public MiYuActivityViewModel() {
        getData = new MutableLiveData<>();
        repository = new MiyuRepository();
        // A new category drops the previous source, so only the latest request's results reach
        // data.
        data = Transformations.switchMap(getData, param -> {
            return repository.getData(param);
        });
    }

}
