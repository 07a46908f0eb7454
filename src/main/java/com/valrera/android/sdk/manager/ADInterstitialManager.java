/*
 * Preloads and shows interstitial ads through TopOnATInterstitial under the placement that AdID
 * gives for "interstitial". loadRewardAd allows one load per 1500 ms and records the eCPM;
 * showInterstitial stores the activity, AdData and listener in fields, then shows a cached ad or
 * loads and shows one. The SDK calls this object's JHInterstitialListener methods, which report
 * show, error and completion events and pass results to the stored listener. Closing an ad also
 * starts the next preload. A Handler can instead show a TextWatchAdDialog and report the ad as
 * started.
 */
package com.valrera.android.sdk.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.calroza.jhadsdk.acs.JHACSLogsManager;
import com.calroza.jhadsdk.core.api.JHPreloadListener;
import com.calroza.jhadsdk.core.interstitial.api.JHInterstitialListener;
import com.calroza.jhadsdk.topon.interstitial.TopOnATInterstitial;
import com.valvavo.android.answer.ui.dialog.TextWatchAdDialog;
import com.valvavo.android.answer.utils.SPUtil;
import com.valrera.android.sdk.bean.AdData;
import com.valrera.android.sdk.utils.AdReportedUtils;
import com.valrera.android.xsbusi.XSAdSdk;

public class ADInterstitialManager implements JHInterstitialListener {

    private String TAG = "ad_store";
    private static ADInterstitialManager adManager;
    private Activity mActivity;
    private TextWatchAdDialog mDialog;
    private AdData adData;
    private XSAdSdk.OnAdShowListner listner;
    /**
     * Time of the last load that passed the 1500 ms throttle in loadRewardAd.
     */
    private long time;
    private String adInterstitialEcpm = "0.0D";

    public static ADInterstitialManager getInstance() {
        if (adManager == null) {
            adManager = new ADInterstitialManager();
        }
        return adManager;
    }

    TopOnATInterstitial mTopOnATInterstitial;

    /**
     * 插屏广告预加载
     */
    public void loadRewardAd(final Activity activity, AdData adData) {
        // A call within 1500 ms of the last accepted one, e.g. 900 ms later, returns without
        // loading.
        if ((System.currentTimeMillis() - time) < 1500) { // 防止短时间内重复加载
            return;
        }
        time = System.currentTimeMillis();
        Log.e("DOLL", "预加载插屏 -------------------------------> " + AdID.getAdID("interstitial"));
        mTopOnATInterstitial = new TopOnATInterstitial(activity, AdID.getAdID("interstitial"));
        mTopOnATInterstitial.load(new JHPreloadListener() {
            @Override
            public void onPreloadSuccess(ATAdInfo info) {
                // The try also covers a null info, which leaves the previous eCPM in place.
                try {
                    double ecpm = info.getEcpm();
                    adInterstitialEcpm = String.valueOf(ecpm);
                } catch (Throwable throwable) {

                }
            }

            @Override
            public void onPreloadFail(AdError errorInfo) {
                adInterstitialEcpm = "0.0D";
            }

            // No fill leaves the eCPM unchanged, unlike a failed load.
            @Override
            public void onLoadNoAd() {
            }
        });
    }

    /**
     * 插屏广告播放
     */
    public void showInterstitial(Activity activity, AdData adData, XSAdSdk.OnAdShowListner listner) {
        // Later callbacks, the dialog and mHandler read these fields, so a newer call redirects
        // the events of an ad still on screen.
        this.adData = adData;
        this.listner = listner;
        mActivity = activity;
        JHACSLogsManager.getInstance().reportUserShow(AdID.getAdID("interstitial"));
        mTopOnATInterstitial = new TopOnATInterstitial(activity, AdID.getAdID("interstitial"));
        Log.e("DOLL", "展示插屏 -------------------------------> " + AdID.getAdID("interstitial"));
        boolean isReady = mTopOnATInterstitial.checkAdCaches();
        if (isReady) {
            mTopOnATInterstitial.show(activity, this);
        } else {
            mTopOnATInterstitial.load(new JHPreloadListener() {
                @Override
                public void onPreloadSuccess(ATAdInfo info) {
                    // The eCPM is not taken here; onInterstitialAdShow records it once the ad is
                    // shown.
                    mTopOnATInterstitial.show(activity, ADInterstitialManager.this);
                }

                // A failed load shows nothing and is passed to the listener as an error.
                @Override
                public void onPreloadFail(AdError errorInfo) {
                    if (listner != null)
                        listner.error(String.valueOf(errorInfo.getCode()), adData);
                }

                @Override
                public void onLoadNoAd() {
                    // No fill is reported with the fixed code "10000".
                    if (listner != null)
                        listner.error("10000", adData);
                }
            });
        }
    }


    /**
     * 假客弹窗
     *
     * @return TextWatchAdDialog
     */
    private TextWatchAdDialog getFalseDialog() {
        // Returns null until showInterstitial has set an activity.
        if (mActivity == null) {
            return null;
        }
        if (mDialog == null) {
            mDialog = new TextWatchAdDialog(mActivity);
            // Layout variant 3, where the full-screen manager passes 1.
            mDialog.setLayoutChange(3);
            mDialog.setOnListener(new TextWatchAdDialog.OnListener() {
                @Override
                public void OnClickJumpVideo() {
                    adData.setJumpAd(true);
                    if (listner != null) {
                        listner.reward(true, adData);
                    }
                }

                @Override
                public void OnClickComplete() {
                    adData.setJumpAd(false);
                    if (listner != null) {
                        listner.reward(true, adData);
                    }
                }

                @Override
                public void OnClickAdLoadFaile() {
                    if (listner != null) {
                        listner.error("10000", adData);
                    }
                }
            });
        }
        return mDialog;
    }

    @Override
    public void onInterstitialAdLoaded() {

    }

    @Override
    public void onInterstitialAdLoadFail(AdError errorInfo) {

    }

    @Override
    public void onInterstitialAdShow(ATAdInfo info) {
        // A null info throws at getEcpm, and the catch then skips the listener calls and the
        // report alike.
        try {
            Log.e("adShowtate", "插屏广告展示");
            double ecpm = info.getEcpm();
            adInterstitialEcpm = String.valueOf(ecpm);
            if (listner != null) {
                // Uses the ad source id, where the full-screen manager stores the network
                // placement id.
                adData.setAdSourceId(info.getAdsourceId());
                // The listener gets adShow before startPlay.
                listner.adShow(adData);
                listner.startPlay(adData);
            }
            SPUtil.putAdCompletionTimes(true);
            AdReportedUtils.videoReported("ad_show", "insert", adInterstitialEcpm, "", mActivity);

        } catch (Throwable throwable) {

        }
    }

    @Override
    public void onInterstitialAdClicked(ATAdInfo info) {


    }

    @Override
    public void onInterstitialAdVideoStart(ATAdInfo info) {

    }

    @Override
    public void onInterstitialAdVideoEnd(ATAdInfo info) {

    }

    @Override
    public void onInterstitialAdVideoError(AdError error) {
        try {
            // Reports the error description; any Throwable here or from the listener is swallowed.
            AdReportedUtils.videoReported("ad_error", "insert", adInterstitialEcpm, error.getDesc(), mActivity);
            if (listner != null) {
                listner.error(String.valueOf(error.getCode()), adData);
            }
        } catch (Throwable throwable) {

        }
    }

    @Override
    public void onInterstitialAdClose(ATAdInfo info) {
        // Closing counts as a reward, then starts the next preload with the last show's activity.
        // That preload is dropped if a load was accepted less than 1500 ms earlier.
        if (listner != null) {
            listner.reward(true, adData);
        }

        if (mActivity != null) {
            loadRewardAd(mActivity, adData);
        }
        // Completion is stored and reported on close, because this class records nothing when the
        // video ends.
        SPUtil.putAdCompletionTimes(false);
        AdReportedUtils.videoReported("ad_play_complete", "insert", adInterstitialEcpm, "", mActivity);

    }

    @Override
    public void onLoadNoAd() {
    }

    /**
     * Shows the fake-ad dialog and notifies the listener that the ad started
     */
    private Handler mHandler = new Handler() {
        // Handler() takes the Looper of the thread that builds this singleton, so messages are
        // handled on that thread.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Relies on showInterstitial having set mActivity and listner first; an open dialog is
            // not shown or reported again.
            if (getFalseDialog().isShowing()) {
                return;
            }
            getFalseDialog().show();
            listner.adShow(adData);
            listner.startPlay(adData);
        }
    };
}
