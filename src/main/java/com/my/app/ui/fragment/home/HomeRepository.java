/*
 * Supplies the home category list and maps team names to drawable ids. getDatas returns a LiveData
 * that builds four fixed categories on a worker thread and posts them once it becomes active.
 * getLogo and getImage compare a team name by exact string equality against ten names, return the
 * matching mipmap id, and fall back to a default for anything else.
 */
package com.my.app.ui.fragment.home;

import androidx.lifecycle.LiveData;

import com.zalvabex.feichang.R;

import java.util.ArrayList;
import java.util.List;

public class HomeRepository {
    private static final String TAG = "HomeRepository";

    /**
     * Checks run in order by calling equals on the constant, so a null team matches nothing and
     * gets the default instead of throwing. Names must match exactly, trailing 队 included; for
     * example "芝加哥公牛" gets the default.
     */
    public int getLogo(String team){
        if ("亚特兰大老鹰队".equals(team)){
            return R.mipmap.image_logo_ytllyd;
        }
        if ("夏洛特黄蜂队".equals(team)){
            return R.mipmap.image_logo_xlthfd;
        }
        if ("布鲁克林篮网队".equals(team)){
            return R.mipmap.image_logo_blkllwd;
        }
        if ("纽约尼克斯队".equals(team)){
            return R.mipmap.image_logo_nynksd;
        }
        if ("费城76人队".equals(team)){
            return R.mipmap.image_logo_fc76rd;
        }
        if ("印第安纳步行者队".equals(team)){
            return R.mipmap.image_logo_ydanbxzd;
        }
        if ("多伦多猛龙队".equals(team)){
            return R.mipmap.image_logo_dldmld;
        }
        if ("底特律活塞队".equals(team)){
            return R.mipmap.image_logo_dtlhsd;
        }
        if ("克利夫兰骑士队".equals(team)){
            return R.mipmap.image_logo_klflqsd;
        }
        if ("芝加哥公牛队".equals(team)){
            return R.mipmap.image_logo_zjggnd;
        }
        // The fallback is the id getImage returns for 亚特兰大老鹰队, not one of the image_logo_ ids.
        return R.mipmap.image_ytldlyd;
    }

    /**
     * Uses the same ten names in the same order as getLogo, but returns the image_ resource.
     * Unmatched or null names return image_ytldlyd.
     */
    public int getImage(String team){
        if ("亚特兰大老鹰队".equals(team)){
            return R.mipmap.image_ytldlyd;
        }
        if ("夏洛特黄蜂队".equals(team)){
            return R.mipmap.image_xlthfd;
        }
        if ("布鲁克林篮网队".equals(team)){
            return R.mipmap.image_blkllwd;
        }
        if ("纽约尼克斯队".equals(team)){
            return R.mipmap.image_nynksd;
        }
        if ("费城76人队".equals(team)){
            return R.mipmap.image_fc76rd;
        }
        if ("印第安纳步行者队".equals(team)){
            return R.mipmap.image_ydanvxzd;
        }
        if ("多伦多猛龙队".equals(team)){
            return R.mipmap.image_dldmld;
        }
        if ("底特律活塞队".equals(team)){
            return R.mipmap.image_dtlhsd;
        }
        if ("克利夫兰骑士队".equals(team)){
            return R.mipmap.image_klflqsd;
        }
        if ("芝加哥公牛队".equals(team)){
            return R.mipmap.image_zjggnd;
        }
        return R.mipmap.image_ytldlyd;
    }


    /**
     * Each call returns a new LiveData, so every switchMap trigger gets its own instance. onActive
     * fires on each change to having an active observer, and the list is rebuilt each time.
     */
    public LiveData<List<Adapter.Item>> getDatas(){
        return new LiveData<List<Adapter.Item>>() {
            @Override
            protected void onActive() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            List<Adapter.Item> items = new ArrayList<>();
                            // This order is the display order: in HomeFragment's two-column grid,
                            // 经典 and 搞笑 form the first row. Each name becomes the "category" extra
                            // when tapped.
                            items.add(new Adapter.Item("经典", R.mipmap.image_text_jd));
                            items.add(new Adapter.Item("搞笑", R.mipmap.image_text_gx));
                            items.add(new Adapter.Item("趣味", R.mipmap.image_text_qw));
                            items.add(new Adapter.Item("动物", R.mipmap.image_text_dw));
                            // postValue is needed because run executes off the main thread.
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
