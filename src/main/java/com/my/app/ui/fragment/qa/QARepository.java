/*
 * Loads quiz questions keyed by level number from the qa.json file read through AccessUtils, and
 * hands one back as LiveData. The file is parsed once in the constructor, and parsed again on the
 * worker thread if that first parse left the object null. Each returned LiveData starts a
 * background thread whenever it gains an active observer and posts the Item for its id. It falls
 * back to entry "1" when the key for the id is missing or unreadable.
 */
package com.my.app.ui.fragment.qa;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.my.app.utils.AccessUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class QARepository {
    /**
     * The whole parsed file, keyed by question ids as strings; it stays null until a parse
     * succeeds.
     */
    private JSONObject jsonObject;
    private static final Gson gson = new Gson();

    public QARepository() {
        String content = AccessUtils.openFile("qa.json");
        try {
            jsonObject = new JSONObject(content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public LiveData<Item> getData(int id) {
        return new LiveData<Item>() {
            @Override
            protected void onActive() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (jsonObject == null) {
                            try {
                                String content = AccessUtils.openFile("qa.json");
                                jsonObject = new JSONObject(content);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // A missing or unreadable file posts nothing.
                        if (jsonObject == null) {
                            return;
                        }

                        try {
                            // The key is the id as text, so id 7 looks up "7"; a missing key
                            // throws, and the catch below loads entry "1" instead.
                            JSONObject temp = jsonObject.getJSONObject("" + id);
                            if (temp == null) {
                                temp = jsonObject.getJSONObject("1");
                            }
                            // Gson maps the entry's id, question, answers and secret keys onto
                            // Item by field name.
                            Item item = gson.fromJson(temp.toString(), Item.class);
                            // postValue hands the item to the main thread, where observers run.
                            postValue(item);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Fall back to the first question
                            try {
                                JSONObject temp = jsonObject.getJSONObject("1");
                                Item item = gson.fromJson(temp.toString(), Item.class);
                                postValue(item);
                            } catch (JSONException ee) {
                                ee.printStackTrace();
                            }

                        }
                    }
                }).start();
            }
        };
    }
}
