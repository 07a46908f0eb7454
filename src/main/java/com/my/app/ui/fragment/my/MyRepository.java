/*
 * Supplies the fixed three-entry list to MyFragment. Each time the returned LiveData becomes
 * active, it builds the entries on a new thread and posts them to the main thread with postValue.
 */
package com.my.app.ui.fragment.my;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;

public class MyRepository {
    public LiveData<List<Adapter.Item>> getDatas() {
        return new LiveData<List<Adapter.Item>>() {
            @Override
            protected void onActive() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        List<Adapter.Item> items = new ArrayList<Adapter.Item>();
                        items.add(new Adapter.Item("用户协议"));
                        items.add(new Adapter.Item("隐私政策"));
                        items.add(new Adapter.Item("问题反馈"));
                        postValue(items);
                    }
                }).start();
            }
        };
    }
}
