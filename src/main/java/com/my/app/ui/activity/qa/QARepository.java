/*
 * Loads question data for a category and level and delivers it through LiveData. Each call to
 * getData returns a new LiveData. Whenever that LiveData becomes active, it parses the category's
 * JSON file on a worker thread unless the file is already in a per-repository cache. It then picks
 * the level's entry and posts it as an Item built by Gson.
 */
package com.my.app.ui.activity.qa;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.my.app.utils.AccessUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QARepository {
    private static final Gson gson = new Gson();

    /**
     * Parsed category files keyed by category text, so each file is read at most once per
     * repository instance.
     */
    private Map<String, JSONObject> cache = new HashMap<>();

    //{category:"美术",level:1}
    public LiveData<com.my.app.ui.fragment.qa.Item> getData(Map<String, Object> input) {
        return new LiveData<com.my.app.ui.fragment.qa.Item>() {
            @Override
            protected void onActive() {
                // onActive runs on the main thread each time the LiveData gains an active
                // observer, so the file work moves to a new thread and results go out through
                // postValue.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Object category = input.get("category");
                        Object level = input.get("level");

                        JSONObject object = cache.get(category);

                        if (object == null) {
                            try {
                                String text = AccessUtils.openFile(category+".json");
                                object = new JSONObject(text);
                                cache.put(category.toString(), object);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // A missing or unreadable file posts nothing.
                        if (object == null) {
                            return;
                        }

                            try {
                                // A level of 3 becomes key "3"; getJSONObject throws JSONException
                                // when the key is missing, which sends control to the fallback
                                // below.
                                JSONObject jsonObject = object.getJSONObject("" + level);
                                //当前关卡未录入题库使用1代替
                                if (jsonObject == null) {
                                    jsonObject = object.getJSONObject("1");
                                }

                                com.my.app.ui.fragment.qa.Item item = gson.fromJson(jsonObject.toString(), com.my.app.ui.fragment.qa.Item.class);

                                postValue(item);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                try {
                                    // Fallback to level "1": a request for level 7 in a file
                                    // without key "7" shows level 1's question; if "1" is missing
                                    // too, nothing is posted.
                                    JSONObject jsonObject = object.getJSONObject("1");
                                    com.my.app.ui.fragment.qa.Item item = gson.fromJson(jsonObject.toString(), com.my.app.ui.fragment.qa.Item.class);
                                    postValue(item);
                                } catch (JSONException ex) {
                                    ex.printStackTrace();
                                }
                            }
                    }
                }).start();
            }
        };

    }
}
