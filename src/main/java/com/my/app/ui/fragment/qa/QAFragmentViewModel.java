/*
 * Turns a level number posted to getData into LiveData holding the matching question from
 * QARepository.
 */
package com.my.app.ui.fragment.qa;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

public class QAFragmentViewModel extends ViewModel {
    public MutableLiveData<Integer> getData = new MutableLiveData<>();
    private QARepository repository;

    public QAFragmentViewModel() {
        repository = new QARepository();
    }

    /**
     * switchMap drops the previous repository LiveData for each new level; the lambda reads
     * repository only when called, after the constructor has set it.
     */
    public LiveData<Item> data = Transformations.switchMap(getData,i->{return repository.getData(i);});
}
