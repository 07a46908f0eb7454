/*
 * Returns a LiveData that posts the fixed five category names whenever it gains an active
 * observer. The list is built directly in onActive on the main thread, and postValue delivers it
 * on a later main-thread pass.
 */
package com.my.app.ui.fragment.new_qa;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;

public class NewQaRepository {
    public LiveData<List<Adapter.Item>> getData() {
        return new LiveData<List<Adapter.Item>>() {
            @Override
            protected void onActive() {
                List<Adapter.Item> items = new ArrayList<>();
                items.add(new Adapter.Item("篮球"));
                items.add(new Adapter.Item("足球"));
                items.add(new Adapter.Item("网球"));
                items.add(new Adapter.Item("乒乓球"));
                items.add(new Adapter.Item("运动"));
                postValue(items);
            }
        };
    }
}
