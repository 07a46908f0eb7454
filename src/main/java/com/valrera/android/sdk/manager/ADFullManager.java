/*
 * Drives full-screen interstitial ads through TopOnATInterstitial and offers them as an
 * IAdVideoService, where showVideo delegates to showFullVideo. loadRewardAd preloads an ad at most
 * once per 1500 ms and keeps its eCPM as a string, which checkAdStatus returns. showFullVideo
 * stores the caller's activity, AdData and listener in fields, then shows a cached ad or loads one
 * and shows it on success. The ad SDK then calls this object's JHInterstitialListener methods,
 * which read those fields to report show, completion and error events and pass the result to the
 * listener. getInstance hands out one shared instance, so each show call replaces the listener and
 * data that later callbacks use.
 */
package com.valrera.android.sdk.manager;

import android.app.Activity;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.calroza.jhadsdk.acs.JHACSLogsManager;
import com.calroza.jhadsdk.core.api.JHPreloadListener;
import com.calroza.jhadsdk.core.interstitial.api.JHInterstitialListener;
import com.calroza.jhadsdk.topon.interstitial.TopOnATInterstitial;
import com.valvavo.android.answer.ui.dialog.TextWatchAdDialog;
import com.valvavo.android.answer.utils.SPUtil;
import com.valvavo.android.answer.utils.SharedPreferencesUtil;
import com.valrera.android.sdk.bean.AdData;
import com.valrera.android.sdk.utils.AdReportedUtils;
import com.valrera.android.xsbusi.XSAdSdk;

/**
 * @description topon代码
 */
public class ADFullManager implements IAdVideoService, JHInterstitialListener {

    /**
     * Created on the first getInstance call; every field below is shared by all callers of it.
     */
    private static ADFullManager adManager;
    private Activity mActivity;
    private TextWatchAdDialog mDialog;
    private AdData adData;
    private XSAdSdk.OnAdShowListner listner;
    /**
     * Start time kept by onAdLoadStart, where 0 means unset; the loaded callback and error codes
     * accepted by XSAdSdk.isMindError put it back to 0.
     */
    private volatile long loadStart = 0;
    private long time;
    /**
     * Last eCPM as String.valueOf of the double, e.g. 12.5 becomes "12.5"; failed loads store the
     * literal "0.0D" instead.
     */
    private String adFullEcpm = "0.0D";
    TopOnATInterstitial mTopOnATInterstitial;

    public static ADFullManager getInstance() {
        if (adManager == null) {
            adManager = new ADFullManager();
        }
        return adManager;
    }

    /**
     * 全屏视频广告预加载
     */
    public void loadRewardAd(final Activity activity, AdData adData) {
        // Example: an accepted call at 10000 ms and another at 11200 ms gives 1200 < 1500, so the
        // second returns. A rejected call leaves time unchanged, so the window counts from the
        // last accepted load, and time starting at 0 lets the first call through.
        if ((System.currentTimeMillis() - time) < 1500) { // 防止短时间内重复加载
            return;
        }
        time = System.currentTimeMillis();

        String adID = AdID.getAdID("full_video");

        // With SP_ATTRIBUTION stored as 1, the preload uses the fixed placement instead;
        // showFullVideo looks up its id without this check.
        if (SharedPreferencesUtil.getInstance().getInt(SharedPreferencesUtil.SP_ATTRIBUTION, 0) == 1) {
            adID = "reward_rewardvideo_skip";
        }

        mTopOnATInterstitial = new TopOnATInterstitial(activity, adID);
        mTopOnATInterstitial.load(new JHPreloadListener() {
            @Override
            public void onPreloadSuccess(ATAdInfo info) {
                // A null info keeps the previous eCPM.
                if (info != null) {
                    double ecpm = info.getEcpm();
                    adFullEcpm = String.valueOf(ecpm);
                }
            }

            @Override
            public void onPreloadFail(AdError errorInfo) {
                adFullEcpm = "0.0D";
            }

            @Override
            public void onLoadNoAd() {
                adFullEcpm = "0.0D";
            }
        });
    }

    /**
     * Synchronized so that the check and the write of loadStart happen together, keeping the first
     * start time until something resets it to 0.
     */
    private synchronized void onAdLoadStart() {
        if (loadStart == 0) {
            loadStart = System.currentTimeMillis();
        }
    }

    /**
     * 全屏视频广告播放
     */
    public void showFullVideo(Activity activity, AdData adData, XSAdSdk.OnAdShowListner listner) {
        // The SDK callbacks and the dialog listener read these fields later, so a second call
        // before an ad ends sends that ad's events to the new listener.
        this.adData = adData;
        this.listner = listner;
        mActivity = activity;

        String adID = AdID.getAdID("full_video");

        // Reported before it is known whether an ad can be shown.
        JHACSLogsManager.getInstance().reportUserShow(adID);
        mTopOnATInterstitial = new TopOnATInterstitial(activity, adID);

        // With no cached ad, the ad shows only once the load succeeds. On failure or no fill
        // nothing is shown and the listener gets an error.
        boolean isReady = mTopOnATInterstitial.checkAdCaches();
        if (isReady) {
            mTopOnATInterstitial.show(activity, this);
        } else {
            mTopOnATInterstitial.load(new JHPreloadListener() {

                @Override
                public void onPreloadSuccess(ATAdInfo info) {
                    if (info != null) {
                        double ecpm = info.getEcpm();
                        adFullEcpm = String.valueOf(ecpm);
                    }
                    mTopOnATInterstitial.show(activity, ADFullManager.this);
                }

                @Override
                public void onPreloadFail(AdError errorInfo) {
                    adFullEcpm = "0.0D";
                    if (listner != null)
                        listner.error(String.valueOf(errorInfo.getCode()), adData);
                }

                @Override
                public void onLoadNoAd() {
                    // No fill reports the fixed code "10000" and, unlike the failure path, leaves
                    // the eCPM as it was.
                    if (listner != null)
                        listner.error("10000", adData);
                }
            });
        }
    }

    @Override
    public void preLoad() {

    }

    @Override
    public void showVideo(final Activity activity, AdData adData, XSAdSdk.OnAdShowListner listner) {
        showFullVideo(activity, adData, listner);
    }

    @Override
    public void clearPlay() {

    }

    @Override
    public String checkAdStatus() {
        return adFullEcpm;
    }

    @Override
    public String getVideoType() {
        return "Full1";
    }

    /**
     * 假客弹窗
     *
     * @return TextWatchAdDialog
     */
    private TextWatchAdDialog getFalseDialog() {
        // Without an activity from an earlier showFullVideo call there is nothing to build the
        // dialog on, so callers get null.
        if (mActivity == null) {
            return null;
        }
        // Built once and reused. Its listener reads adData and listner at click time, so clicks
        // reach the current caller, but the dialog stays bound to the activity it was first built
        // with.
        if (mDialog == null) {
            mDialog = new TextWatchAdDialog(mActivity);
            mDialog.setLayoutChange(1);
            mDialog.setOnListener(new TextWatchAdDialog.OnListener() {
                @Override
                public void OnClickJumpVideo() {
                    // Both buttons report reward true and differ only in the jumpAd flag set on
                    // the AdData.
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
                    // Clears loadStart only for codes that XSAdSdk.isMindError accepts.
                    if (XSAdSdk.isMindError("10000")) {
                        loadStart = 0;
                    }
                }
            });
        }
        return mDialog;
    }

    @Override
    public void onLoadNoAd() {
    }

    @Override
    public void onInterstitialAdLoaded() {
        loadStart = 0;

    }

    @Override
    public void onInterstitialAdLoadFail(AdError errorInfo) {

    }

    @Override
    public void onInterstitialAdShow(ATAdInfo info) {
        Log.e("adState", "展示全屏视频 ");
        // A null info skips the eCPM update, the listener and the show report.
        if (info == null) {
            return;
        }
        double ecpm = info.getEcpm();
        adFullEcpm = String.valueOf(ecpm);
        if (listner != null) {
            adData.setAdSourceId(info.getNetworkPlacementId());
            listner.startPlay(adData);
        }

        SPUtil.putAdCompletionTimes(true);
        AdReportedUtils.videoReported("ad_show", "full",adFullEcpm,"",mActivity);

    }

    @Override
    public void onInterstitialAdClicked(ATAdInfo info) {


    }

    @Override
    public void onInterstitialAdVideoStart(ATAdInfo info) {


    }

    @Override
    public void onInterstitialAdVideoEnd(ATAdInfo info) {
        SPUtil.putAdCompletionTimes(false);
        AdReportedUtils.videoReported("ad_play_complete", "full",adFullEcpm,"",mActivity);

    }

    @Override
    public void onInterstitialAdVideoError(AdError error) {
        // Any Throwable from reporting, the listener or isMindError is caught here and does not
        // reach the ad SDK; a throw in the report also skips the listener call.
        try {
            AdReportedUtils.videoReported("ad_error", "full",adFullEcpm,error.getPlatformMSG(),mActivity);

            if (listner != null) {
                listner.error(String.valueOf(error.getCode()), adData);
            }
            if (XSAdSdk.isMindError(String.valueOf(error.getCode()))) {
                loadStart = 0;
            }
        } catch (Throwable throwable) {
        }
    }

    @Override
    public void onInterstitialAdClose(ATAdInfo info) {
        // Closing reports reward true whether or not onInterstitialAdVideoEnd ran first.
        if (listner != null) {
            listner.reward(true, adData);
        }
    }
}
