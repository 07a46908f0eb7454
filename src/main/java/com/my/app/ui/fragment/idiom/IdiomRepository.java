/*
 * Builds a LiveData that reads a bundled JSON array on a new thread whenever it gains an active
 * observer, and posts the array as Adapter items. Each element must have idiom, explain and source
 * string keys.
 */
package com.my.app.ui.fragment.idiom;

import androidx.lifecycle.LiveData;

import com.my.app.utils.AccessUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class IdiomRepository {

    public LiveData<List<Adapter.Item>> getData() {
        return new LiveData<List<Adapter.Item>>() {
            @Override
            protected void onActive() {
                // A new thread starts on every activation, so the file is read and parsed again
                // each time the observer becomes active.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String json = AccessUtils.openFile("成语.json");
                            JSONArray array = new JSONArray(json);
                            List<Adapter.Item> items = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.getJSONObject(i);
                                String idiom = object.getString("idiom");
                                String explain = object.getString("explain");
                                String source = object.getString("source");
                                Adapter.Item item = new Adapter.Item();
                                item.idiom = idiom;
                                item.explain = explain;
                                item.source = source;
                                items.add(item);
                            }
                            // postValue hands the list to the main thread. It is reached only if
                            // every element parsed, so a missing key or bad JSON posts nothing and
                            // the observer keeps its previous list.
                            postValue(items);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        };
    }
}
