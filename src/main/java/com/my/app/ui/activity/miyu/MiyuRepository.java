/*
 * Loads a category's riddles from the JSON text AccessUtils.openFile returns for the path
 * "谜语/<category>.json". The LiveData it returns does no work until it gets an active observer.
 * Each activation parses the file on a new thread and posts the item list back.
 */
package com.my.app.ui.activity.miyu;

import androidx.lifecycle.LiveData;

import com.my.app.utils.AccessUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MiyuRepository {
    public LiveData<List<Adapter.Item>> getData(String category) {
        // The returned LiveData holds no value until a load finishes.
        return new LiveData<List<Adapter.Item>>() {
            @Override
            protected void onActive() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A null category gives the path "谜语/null.json".
                            String data = AccessUtils.openFile("谜语/" + category + ".json");
                            JSONArray array = new JSONArray(data);
                            List<Adapter.Item> items = new ArrayList<>();
                            // Each array element must be an object with "question" and "answer"
                            // strings. Items keep file order, so a three-object array gives three
                            // items. A missing key throws, and the catch then drops the whole load
                            // without posting anything.
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jsonObject = array.getJSONObject(i);
                                String question = jsonObject.getString("question");
                                String answer = jsonObject.getString("answer");
                                Adapter.Item item = new Adapter.Item(question, answer);
                                items.add(item);
                            }
                            // postValue is used because this runs off the main thread; it hands
                            // the list to the main thread for observers.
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
