/*
 * Builds the sport list from the sports.json file read through AccessUtils and picks a picture and
 * a logo for each sport. getDatas returns a LiveData that parses the file on a new thread whenever
 * it gains an active observer. It turns each array element into an Adapter.Item in file order and
 * posts the whole list. getImage and getLogo map the five known ball names to resources.
 */
package com.my.app.ui.fragment.sports;

import androidx.lifecycle.LiveData;

import com.zalvabex.feichang.R;
import com.my.app.utils.AccessUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SportsRepository {

    /**
     * Compares exact strings, so a null name, an unknown name or a name with extra spaces gets
     * image_lq; putting the literal first keeps a null ball from throwing.
     */
    public int getImage(String ball){
        if ("篮球".equals(ball)) {
            return R.mipmap.image_lq;
        } else if ("棒球".equals(ball)) {
            return R.mipmap.image_bq;
        } else if ("网球".equals(ball)) {
            return R.mipmap.image_wq;
        } else if ("羽毛球".equals(ball)) {
            return R.mipmap.image_ymq;
        } else if ("足球".equals(ball)) {
            return R.mipmap.image_zq;
        }
        return R.mipmap.image_lq;
    }

    /**
     * Uses the same name table as getImage but returns the matching logo, with image_logo_lq as
     * the fallback.
     */
    public int getLogo(String ball){
        if ("篮球".equals(ball)) {
            return R.mipmap.image_logo_lq;
        } else if ("棒球".equals(ball)) {
            return R.mipmap.image_logo_bq;
        } else if ("网球".equals(ball)) {
            return R.mipmap.image_logo_wq;
        } else if ("羽毛球".equals(ball)) {
            return R.mipmap.image_logo_ymq;
        } else if ("足球".equals(ball)) {
            return R.mipmap.image_logo_zq;
        }
        return R.mipmap.image_logo_lq;
    }

    public LiveData<List<Adapter.Item>> getDatas() {


        return new LiveData<List<Adapter.Item>>() {
            @Override
            protected void onActive() {
                // Parsing runs off the main thread, and postValue delivers the list to the main
                // thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String content = AccessUtils.openFile("sports.json");
                            JSONArray jsonArray = new JSONArray(content);
                            List<Adapter.Item> list = new ArrayList<>();
                            // Each element must be an object with string values for ball, desc,
                            // desc2, hardware_requirements and rule; getString throws if any of
                            // them is missing.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);
                                String ball = obj.getString("ball");
                                String desc = obj.getString("desc");
                                String desc2 = obj.getString("desc2");
                                String hardware_requirements = obj.getString("hardware_requirements");
                                String rule = obj.getString("rule");
                                Adapter.Item item = new Adapter.Item();
                                item.ball = ball;
                                item.desc = desc;
                                item.desc2 = desc2;
                                item.hardware_requirements = hardware_requirements;
                                item.rule = rule;
                                // Overwrites the defaults from Adapter.Item; an unknown name ends
                                // up with the same resources as the defaults.
                                item.image = getImage(ball);
                                item.logo = getLogo(ball);
                                list.add(item);
                            }
                            // Reached only when every element parsed; a file with three valid
                            // objects posts a three-item list.
                            postValue(list);

                        } catch (Exception e) {
                            // Any failure, including one bad element, drops the whole list and
                            // posts nothing, so the screen stays as it was.
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        };

    }
}
