/*
 * Builds the story list off the main thread. The JSON text is read as an array of objects with
 * title and content. A PNG named after each title is decoded from the 故事1 asset folder, and the
 * finished list is posted to observers.
 */
package com.my.app.ui.fragment.gushi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.lifecycle.LiveData;

import com.my.app.utils.AccessUtils;
import com.valvavo.android.answer.AppApplication;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GuShiRepository {

    public LiveData<List<Adapter.Item>> getDatas(){
        return new LiveData<List<Adapter.Item>>() {
            // onActive runs each time the LiveData goes from no active observers to one. The file
            // is therefore re-read, on a new thread, whenever the view becomes started again.
            @Override
            protected void onActive() {
                // A plain thread keeps asset I/O off the main thread, which is also why results go
                // out through postValue: setValue throws when called off the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            List<Adapter.Item> items = new ArrayList<>();
                            String data = AccessUtils.openFile("故事.json");
                            JSONArray array = new JSONArray(data);
                            for (int i = 0; i < array.length(); i++){
                                JSONObject json = array.getJSONObject(i);
                                // getString throws when a key is missing, so one bad entry ends
                                // the whole load.
                                String title = json.getString("title");
                                String content = json.getString("content");
                                Bitmap bitmap;
                                // For example, title "X" opens "故事1/X.png". try-with-resources
                                // closes the stream even if decoding fails. decodeStream returns
                                // null for data it cannot decode, and that null is stored as it
                                // is.
                                try (InputStream in = AppApplication.getIns().getAssets().open("故事1/"+title+".png")) {
                                    bitmap = BitmapFactory.decodeStream(in);
                                }

                                Adapter.Item item = new Adapter.Item();
                                item.bitmap = bitmap;
                                item.title = title;
                                item.content = content;

                                items.add(item);
                            }

                            /** postValue正确，setValue错误 */
                            postValue(items);

                        } catch (Exception e) {
                            // Any failure, such as a missing file, bad JSON, a missing key or a
                            // missing image, ends the load with nothing posted, so observers keep
                            // their previous list.
                            e.printStackTrace();
                        }
                    }
                }).start();


            }
        };
    }
}
