/*
 * Chooses which rewarded-video service plays the next ad, and keeps running eCPM statistics in
 * DataCenter. onGameStart has to run first: it saves the activity that getAdVideoService passes to
 * JHADSdk.getMaxECPMVideo, and it registers the preload slots. onVideoPlay feeds each played eCPM
 * into lifetime totals and into daily totals. checkDailyData discards the daily totals once the
 * day given by TimeService changes, and the daily getters run that check before reading. Positive
 * lifetime updates are also passed on to DeepService.
 */
package com.valrera.android.sdk.manager;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.JsonObject;
import com.calroza.jhadsdk.core.JHADSdk;
import com.valvavo.android.answer.AppApplication;
import com.valvavo.android.answer.utils.CommonUtil;
import com.valvavo.android.answer.utils.SPUtil;
import com.valvavo.android.answer.utils.SharedPreferencesUtil;
import com.valrera.android.sdk.bean.AdData;
import com.valrera.android.sdk.utils.IDT;
import com.valrera.android.sdk.utils.UnityNative;
import com.valrera.android.xsbusi.ServiceManager;
import com.valrera.android.xsbusi.XSAdSdk;
import com.valrera.android.xsbusi.database.DataCenter;
import com.valrera.android.xsbusi.service.DeepService;
import com.valrera.android.xsbusi.service.TimeService;
import com.valrera.android.xsbusi.utils.XSSDKDebug;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class AdVideoHelper {
    private static AdVideoHelper adVideoHelper;
    /**
     * Two timestamps format to the same text only within the same calendar day. This is how the
     * daily totals detect a new day.
     */
    private static final SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd");

    /**
     * Also one of the slot ids in getAdVideoService, where it maps to ADFullManager.
     */
    public static final String REWARD_VIDEO = "reward_video";


    public static final String INTERSTITIAL = "interstitial";
    public static final String BANNER_AD = "banner";
    public static final String FULL_VIDEO = "full_video";
    public static final String NATIVE_AD = "native";
    public static final String FAKE_FULL = "fakefull";

    /**
     * Lifetime keys: how many positive eCPM values were recorded, their running mean, and their
     * running sum.
     */
    private static final String KEY_ECPM_COUNT = "ECPM_COUNT";
    private static final String KEY_ECPM_AVG = "ECPM_AVG";
    private static final String KEY_ECPM_ARPU = "ECPM_ARPU";

    /**
     * Daily counterparts of the count and mean. The date key stores the yy-MM-dd day they belong
     * to.
     */
    private static final String KEY_DAILY_ECPM_COUNT = "ECPM_DAILY_COUNT";
    private static final String KEY_DAILY_ECPM_AVG = "ECPM_DAILY_AVG";
    private static final String KEY_DAILY_DATE = "ECPM_DAILY_DATE";

    /**
     * A weak reference does not keep the activity alive, so get() can return null once the
     * activity has been collected.
     */
    public static WeakReference<Activity> mainActivity;

    public void onSplashReady(Activity activity) {

    }

    /**
     * Stores the activity for later eCPM lookups, then registers preloading for four slot ids
     * before notifying XSAdSdk.
     */
    public void onGameStart(Activity activity) {
        mainActivity = new WeakReference<>(activity);
        JHADSdk.get().addPreload(activity, "reward_rewardvideo1");
        JHADSdk.get().addPreload(activity, "reward_video");
        JHADSdk.get().addPreload(activity, "reward_rewardvideo2");
        JHADSdk.get().addPreload(activity, "reward_interstitial");
        XSAdSdk.onGameStart();
    }

    /**
     * Returns null when any exception occurs. One example is a call before onGameStart, where
     * mainActivity is still null.
     */
    public IAdVideoService getAdVideoService(AdData data) {
        try {
            // With the attribution flag at 1, the eCPM comparison is skipped and the first reward
            // manager is always chosen.
            if (SharedPreferencesUtil.getInstance().getInt("SP_ATTRIBUTION", 0) == 1) {
                return ADRewardManager.getInstance();
            }
            // pick the service whose slot currently offers the highest eCPM
            List<String> slotIds = new ArrayList<>();
            slotIds.add(REWARD_VIDEO);
            slotIds.add("reward_rewardvideo2");
            slotIds.add("reward_rewardvideo1");
            // The last argument is passed as false. The returned slot id decides which service is
            // handed back.
            String adNetWorkSlotId = JHADSdk.getMaxECPMVideo(mainActivity.get(), slotIds, false);
            if (REWARD_VIDEO.equals(adNetWorkSlotId)) {
                return ADFullManager.getInstance();
            } else if ("reward_rewardvideo2".equals(adNetWorkSlotId)) {
                return ADRewardManager.getInstance();
            } else {
                // Any other result goes to ADRewardManager2, including reward_rewardvideo1 and
                // null.
                return ADRewardManager2.getInstance();
            }
        } catch (Exception e) {
            e.printStackTrace();
            XSSDKDebug.onError("ERROR_GETADSERVICE:" + JSON.toJSONString(data));
            return null;
        }
    }

    private double getServiceEcpm(IAdVideoService service) {
        double ecpm = 0;
        try {
            String adStatus = service.checkAdStatus();
            if (!TextUtils.isEmpty(adStatus))
                ecpm = Double.valueOf(adStatus);

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return ecpm;
    }

    public synchronized void onVideoPlay(double ecpm) {
        // The value is narrowed to float because DataCenter stores these statistics as floats.
        float _ecpm = (float) ecpm;
        addNewECPM(_ecpm);
        addDailyECPM(_ecpm);
    }

    /**
     * Values of zero or below change nothing. Worked example: with count 2 and mean 10, a value of
     * 16 gives count 3 and mean (10*2+16)/3 = 12, and the sum grows from 20 to 36.
     */
    private void addNewECPM(float ecpm) {
        int count = DataCenter.getInt(KEY_ECPM_COUNT, 0);
        float avg = DataCenter.getFloat(KEY_ECPM_AVG, 0);
        float arpu = DataCenter.getFloat(KEY_ECPM_ARPU, 0);
        if (ecpm > 0) {
            count++;
            avg = (avg * (count - 1) + ecpm) / count;
            arpu = arpu + ecpm;
            DataCenter.putInt(KEY_ECPM_COUNT, count);
            DataCenter.putFloat(KEY_ECPM_AVG, avg);
            DataCenter.putFloat(KEY_ECPM_ARPU, arpu);
            // DeepService gets the updated count together with the mean, and then the count
            // together with the running sum.
            ServiceManager.getService(DeepService.class).onKeyCPM(count, avg);
            ServiceManager.getService(DeepService.class).onKeyARPU(count, arpu);
        }
    }

    /**
     * Uses the same running-mean update as the lifetime totals, after first clearing any totals
     * stored for an earlier day.
     */
    private void addDailyECPM(float ecpm) {
        checkDailyData();
        int count = DataCenter.getInt(KEY_DAILY_ECPM_COUNT, 0);
        float avg = DataCenter.getFloat(KEY_DAILY_ECPM_AVG, 0);
        if (ecpm > 0) {
            count++;
            avg = (avg * (count - 1) + ecpm) / count;
            DataCenter.putInt(KEY_DAILY_ECPM_COUNT, count);
            DataCenter.putFloat(KEY_DAILY_ECPM_AVG, avg);
            // The date is written only when a positive value is recorded. Until then the stored
            // date stays old, and each check clears the daily totals again.
            DataCenter.putString(KEY_DAILY_DATE, sdf.format(new Date(ServiceManager.getService(TimeService.class).getCurrentTime())));
        }
    }

    /**
     * If no date is stored (null) or it differs from today's, the daily count and mean are
     * removed, so the getters read zero. The date key itself is left in place.
     */
    private synchronized void checkDailyData() {
        String dateDaily = sdf.format(new Date(ServiceManager.getService(TimeService.class).getCurrentTime()));
        String date = DataCenter.getString(KEY_DAILY_DATE, null);
        if (!dateDaily.equals(date)) {
            DataCenter.remove(KEY_DAILY_ECPM_COUNT);
            DataCenter.remove(KEY_DAILY_ECPM_AVG);
        }
    }

    /**
     * Runs the day check first, so totals from an earlier day read as zero.
     */
    public int getDailyECPMCount() {
        checkDailyData();
        return DataCenter.getInt(KEY_DAILY_ECPM_COUNT, 0);
    }

    public float getDailyECPMAVG() {
        checkDailyData();
        return DataCenter.getFloat(KEY_DAILY_ECPM_AVG, 0);
    }

    /**
     * Removes the date as well. The next check finds no date and treats the day as new.
     */
    public void clearDailyVideo() {
        DataCenter.remove(KEY_DAILY_DATE);
        DataCenter.remove(KEY_DAILY_ECPM_COUNT);
        DataCenter.remove(KEY_DAILY_ECPM_AVG);
    }

    /**
     * Synchronized, so concurrent first calls still create only one helper.
     */
    public static synchronized AdVideoHelper getInstance() {
        if (adVideoHelper == null) {
            adVideoHelper = new AdVideoHelper();
        }
        return adVideoHelper;
    }
    private void uploadECPMCheck(String ecpm) {
        if (TextUtils.isEmpty(UnityNative.getTdid()))
            return;

        JsonObject jsonPostBody = new JsonObject();
        jsonPostBody.addProperty("logtype", "out_app");
        jsonPostBody.addProperty("requestTime", System.currentTimeMillis());
        jsonPostBody.addProperty("event", "ecpm_check");
        jsonPostBody.addProperty("ecpm", ecpm);
        jsonPostBody.addProperty("vn", CommonUtil.getVersion(mainActivity.get()));
        jsonPostBody.addProperty("userId", UnityNative.getTdid());
        jsonPostBody.addProperty("oaid", IDT.getDeviceID(mainActivity.get()));
        jsonPostBody.addProperty("vc", CommonUtil.getCurrentVersionCode());
        jsonPostBody.addProperty("registerTime", SPUtil.getAcsRegisterTimer());
        jsonPostBody.addProperty("channel", CommonUtil.getUmChannel(AppApplication.getContext()));
        jsonPostBody.addProperty("pkg", AppApplication.getContext().getPackageName());
        String version = Build.VERSION.RELEASE;
        String model = Build.MODEL;
        String brand = Build.BRAND;
        jsonPostBody.addProperty("osRom", brand + model + version);
        jsonPostBody.addProperty("sysname", "qiuqiulepeng");
        OkHttpClient okHttpClient = new OkHttpClient();

        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"), jsonPostBody.toString());
        Request request =
                new Request.Builder()
                        .url("https://log-api.example/event/log")
                        .post(requestBody)
                        .build();
        okHttpClient
                .newCall(request)
                .enqueue(
                        new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                            }
                        });
    }
}
