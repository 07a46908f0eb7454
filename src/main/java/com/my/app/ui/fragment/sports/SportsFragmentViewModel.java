/*
 * Exposes the sport list as LiveData and fetches it from SportsRepository each time getDatas
 * receives a value.
 */
package com.my.app.ui.fragment.sports;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import java.util.List;

public class SportsFragmentViewModel extends ViewModel {

    MutableLiveData<Void> getDatas = new MutableLiveData<>();
    /**
     * This initializer runs before the constructor body, so repository is still null at this
     * point; the lambda reads it only later, when a value arrives.
     */
    LiveData<List<Adapter.Item>> datas = Transformations.switchMap(getDatas, v -> {
        return this.repository.getDatas();
    });

    private SportsRepository repository;

    public SportsFragmentViewModel() {
        repository = new SportsRepository();
    }
}
