/*
 * Holds the quiz request and the resulting question stream for QaActivity.
 */
package com.my.app.ui.activity.qa;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import java.util.Map;

public class QaActivityViewModel extends ViewModel {
    public MutableLiveData<Map<String, Object>> getData = new MutableLiveData<>();
    private QARepository repository = new QARepository();

    /**
     * switchMap calls repository.getData for each posted map and forwards only the latest
     * LiveData's items.
     */
    public LiveData<com.my.app.ui.fragment.qa.Item> data = Transformations.switchMap(getData, input -> repository.getData(input));

}
