/*
 * Manages one rewarded-video slot behind the IAdVideoService interface, and also acts as the
 * playback listener it hands to TopOnATRewardVideoAd. loadRewardAd preloads an ad and stores its
 * eCPM as text, which checkAdStatus returns. showRewardedVideo stores the caller's AdData and
 * listener, then plays a cached ad or loads one first and plays it. Playback callbacks update that
 * eCPM, report show, completion and error events through AdReportedUtils, and send start, error
 * and reward results to the stored listener. When the SP_ATTRIBUTION preference equals 1, both
 * load and show use the fixed id reward_rewardvideo_skip instead of the id from AdID.
 */
package com.valrera.android.sdk.manager;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.calroza.jhadsdk.acs.JHACSLogsManager;
import com.calroza.jhadsdk.core.api.JHPreloadListener;
import com.calroza.jhadsdk.core.rewardvideo.api.JHRewardVideoListener;
import com.calroza.jhadsdk.topon.rewardvideo.TopOnATRewardVideoAd;
import com.valvavo.android.answer.ui.dialog.TextWatchAdDialog;
import com.valvavo.android.answer.utils.SPUtil;
import com.valvavo.android.answer.utils.SharedPreferencesUtil;
import com.valrera.android.sdk.bean.AdData;
import com.valrera.android.sdk.utils.AdReportedUtils;
import com.valrera.android.xsbusi.XSAdSdk;

/**
 * Passed as the JHRewardVideoListener on every show, so the callback methods below handle
 * whichever ad this object showed last.
 */
public class ADRewardManager implements IAdVideoService, JHRewardVideoListener {
    private static ADRewardManager adManager;
    private Activity mActivity;
    TopOnATRewardVideoAd mTopOnATRewardVideoAd;
    /**
     * Time in ms of the last accepted loadRewardAd call. It starts at zero, so the first call
     * always passes the throttle.
     */
    private long time;

    /**
     * Creates the single shared instance lazily, on the first call.
     */
    public static ADRewardManager getInstance() {
        if (adManager == null) {
            adManager = new ADRewardManager();
        }
        return adManager;
    }

    public void loadRewardAd(Activity context, AdData adData) {
        // ignore load requests made within 1.5 s of the previous one
        if (System.currentTimeMillis() - time < 1500)
            return;
        // Worked example: with a call accepted at 10000 ms, a call at 11000 ms (gap 1000) returns
        // early, while one at 11600 ms (gap 1600) goes ahead and becomes the new reference.
        time = System.currentTimeMillis();
        String adid = AdID.getAdID("reward_video");
        if (SharedPreferencesUtil.getInstance().getInt("SP_ATTRIBUTION", 0) == 1) {
            adid = "reward_rewardvideo_skip";
        }
        // Replaces any ad object held from an earlier load or show.
        mTopOnATRewardVideoAd = new TopOnATRewardVideoAd(context, adid);
        mTopOnATRewardVideoAd.load(new JHPreloadListener() {
            @Override
            public void onPreloadSuccess(ATAdInfo atAdInfo) {
                try {
                    // The eCPM is kept as text for checkAdStatus. Any exception while reading it
                    // is swallowed and the previous value stays.
                    adRewardEcpm = String.valueOf(atAdInfo.getEcpm());
                }catch (Throwable throwable){}
            }
            @Override
            public void onLoadNoAd() {
            }
            @Override
            public void onPreloadFail(AdError adError) {
                // A failed preload puts the eCPM back to its default text. A no-ad result leaves
                // it unchanged.
                adRewardEcpm = "0.0D";
            }
        });
    }

    private TextWatchAdDialog mDialog;

    private AdData adData;
    private XSAdSdk.OnAdShowListner listner;

    @Override
    public void preLoad() {

    }

    /**
     * Zero means no load start is recorded. The loaded callback and certain play failures reset it
     * to zero.
     */
    volatile private long loadStart = 0;

    private synchronized void onAdLoadStart() {
        if (loadStart == 0)
            loadStart = System.currentTimeMillis();
    }

    @Override
    public void showVideo(Activity activity, AdData adData, XSAdSdk.OnAdShowListner listner) {
        showRewardedVideo(activity, adData, listner);
    }

    public void showRewardedVideo(Activity activity, AdData adData, XSAdSdk.OnAdShowListner listner) {
        // These fields are overwritten on each call, so the playback callbacks always use the
        // AdData, listener and activity from the latest show.
        this.adData = adData;
        this.listner = listner;
        mActivity = activity;
        // The show is reported under the AdID slot id even when the attribution flag picks the
        // other id just below.
        JHACSLogsManager.getInstance().reportUserShow(AdID.getAdID("reward_video"));
        String adid = AdID.getAdID("reward_video");
        if (SharedPreferencesUtil.getInstance().getInt("SP_ATTRIBUTION", 0) == 1) {
            adid = "reward_rewardvideo_skip";
        }
        mTopOnATRewardVideoAd = new TopOnATRewardVideoAd(activity, adid);
        // A cached ad plays at once. Otherwise it loads and then plays. If nothing loads, the
        // listener gets an error.
        if (mTopOnATRewardVideoAd.checkAdCaches()){
            mTopOnATRewardVideoAd.show(activity,this);
        }else{
            mTopOnATRewardVideoAd.load(new JHPreloadListener() {
                @Override
                public void onPreloadSuccess(ATAdInfo atAdInfo) {
                    mTopOnATRewardVideoAd.show(activity,ADRewardManager.this);
                }
                @Override
                public void onLoadNoAd() {
                    // The listener and AdData here are this call's parameters, captured by the
                    // anonymous class, not the fields. A load that finds no ad is reported with
                    // code 10000.
                    if (listner != null)
                        listner.error("10000", adData);
                }
                @Override
                public void onPreloadFail(AdError adError) {
                    if (listner != null)
                        listner.error(String.valueOf(adError.getCode()), adData);
                }
            });
        }

    }

    /**
     * Written by the preload and play-start callbacks, and returned by checkAdStatus.
     * Double.valueOf can parse the default text because Java accepts a trailing D suffix.
     */
    private String adRewardEcpm = "0.0D";

    @Override
    public String checkAdStatus() {
        return adRewardEcpm;
    }

    private TextWatchAdDialog getFalseDialog() {
        if (mActivity == null) {
            return null;
        }
        if (mDialog == null) {
            mDialog = new TextWatchAdDialog(mActivity);
            mDialog.setLayoutChange(2);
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
    public String getVideoType() {
        return "Reward1";
    }

    @Override
    public void clearPlay() {

    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // Clears the recorded load start once an ad has loaded.
        loadStart = 0;
    }

    @Override
    public void onRewardedVideoAdFailed(AdError adError) {
    }

    @Override
    public void onLoadNoAd() {
    }

    @Override
    public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
        // The whole block shares one catch. If reading the eCPM or the listener throws, the
        // completion flag and the show report are skipped silently.
        try {
            adRewardEcpm = String.valueOf(atAdInfo.getEcpm());
            if (listner != null) {
                // The AdData carries the network placement id before the listener sees the start.
                adData.setAdSourceId(atAdInfo.getNetworkPlacementId());
                listner.startPlay(adData);
            }
            SPUtil.putAdCompletionTimes(true);
            AdReportedUtils.videoReported("ad_show", "reward", adRewardEcpm,"",mActivity);
        }catch (Throwable throwable){}
    }

    @Override
    public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
        // Called with false at play end, paired with true at play start.
        SPUtil.putAdCompletionTimes(false);
        AdReportedUtils.videoReported("ad_play_complete", "reward", adRewardEcpm,"",mActivity);
    }

    @Override
    public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
    }

    @Override
    public void onReward(ATAdInfo atAdInfo) {
    }

    @Override
    public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
        if (listner != null)
            listner.error(String.valueOf(adError.getCode()), adData);
        // Only errors that XSAdSdk.isMindError accepts reset loadStart. The error is reported
        // either way.
        if (XSAdSdk.isMindError(String.valueOf(adError.getCode()))) {
            loadStart = 0;
        }
        AdReportedUtils.videoReported("ad_error", "reward", adRewardEcpm,adError.getDesc(),mActivity);
    }

    @Override
    public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
        // Every close is passed to the listener as rewarded (true), whether or not playback
        // reached its end.
        if (listner != null) {
            listner.reward(true, adData);
        }
    }

}
