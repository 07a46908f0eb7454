/*
 * Manages the second rewarded-video slot, which always uses the AdID id for reward_video2, through
 * the same IAdVideoService and JHRewardVideoListener roles. loadRewardAd preloads with a 1.5 s
 * throttle and stores the eCPM text that checkAdStatus returns. showRewardedVideo keeps the
 * caller's AdData and listener in fields, then shows a cached ad or loads and shows one. The
 * playback callbacks read those fields to report start, errors and rewards, update the eCPM, and
 * log events through AdReportedUtils. Unlike the first slot, a failed ad in
 * onRewardedVideoAdFailed is also passed to the listener.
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
import com.valrera.android.sdk.bean.AdData;
import com.valrera.android.sdk.utils.AdReportedUtils;
import com.valrera.android.xsbusi.XSAdSdk;

public class ADRewardManager2 implements IAdVideoService, JHRewardVideoListener {
    private static ADRewardManager2 adManager;
    private Activity mActivity;
    TopOnATRewardVideoAd mTopOnATRewardVideoAd;
    private long time;

    /**
     * The constructor is private, so getInstance is the only way to obtain the object.
     */
    private ADRewardManager2() {
    }

    @Override
    public void preLoad() {

    }

    /**
     * Creates the single shared instance the first time it is asked for.
     */
    public static ADRewardManager2 getInstance() {
        if (adManager == null) {
            adManager = new ADRewardManager2();
        }
        return adManager;
    }
    /**
     * Holds the eCPM as text. It starts at a default that Double.valueOf reads as zero, and
     * checkAdStatus returns it unchanged.
     */
    private String adReward2Ecpm = "0.0D";

    /**
     * The first call always passes the throttle because the time field starts at zero. After that,
     * a call less than 1500 ms after the last accepted one returns without loading: a gap of 1499
     * is dropped, 1500 goes ahead.
     */
    public void loadRewardAd(Activity context, AdData adData) {
        // ignore load requests made within 1.5 s of the previous one
        if (System.currentTimeMillis() - time < 1500)
            return;
        time = System.currentTimeMillis();

        mTopOnATRewardVideoAd = new TopOnATRewardVideoAd(context, AdID.getAdID("reward_video2"));
        mTopOnATRewardVideoAd.load(new JHPreloadListener() {
            @Override
            public void onPreloadSuccess(ATAdInfo atAdInfo) {
                try {
                    // Exceptions while reading the eCPM are swallowed, keeping the earlier value.
                    adReward2Ecpm = String.valueOf(atAdInfo.getEcpm());
                }catch (Throwable throwable){}
            }
            @Override
            public void onLoadNoAd() {
            }
            @Override
            public void onPreloadFail(AdError adError) {
                // A failed preload resets the eCPM text. A no-ad result leaves it as it was.
                adReward2Ecpm = "0.0D";
            }
        });
    }

    private TextWatchAdDialog mDialog;

    private AdData adData;
    private XSAdSdk.OnAdShowListner listner;
    /**
     * Zero means no start time is recorded. The loaded callback and some errors set it back to
     * zero.
     */
    volatile private long loadStart = 0;

    private synchronized void onAdLoadStart() {
        if (loadStart == 0)
            loadStart = System.currentTimeMillis();
    }

    public void showRewardedVideo(Activity activity, AdData adData, XSAdSdk.OnAdShowListner listner) {
        // Later callbacks read these fields, so a new show redirects every pending callback to the
        // new listener and AdData.
        this.adData = adData;
        this.listner = listner;
        mActivity = activity;
        JHACSLogsManager.getInstance().reportUserShow(AdID.getAdID("reward_video2"));
        // Each show builds a new ad object, replacing the one made by loadRewardAd or an earlier
        // show.
        mTopOnATRewardVideoAd = new TopOnATRewardVideoAd(activity, AdID.getAdID("reward_video2"));
        // A cached ad plays at once. Otherwise it loads and then plays. A load with no ad, or a
        // failed load, is passed to the listener as an error.
        if (mTopOnATRewardVideoAd.checkAdCaches()){
            mTopOnATRewardVideoAd.show(activity,this);
        }else{
            mTopOnATRewardVideoAd.load(new JHPreloadListener() {
                @Override
                public void onPreloadSuccess(ATAdInfo atAdInfo) {
                    mTopOnATRewardVideoAd.show(activity,ADRewardManager2.this);
                }
                @Override
                public void onLoadNoAd() {
                    // Uses the listener parameter captured for this call. 10000 is the code sent
                    // when no ad was found.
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

    @Override
    public void showVideo(Activity activity, AdData adData, XSAdSdk.OnAdShowListner listner) {
        showRewardedVideo(activity, adData, listner);
    }

    @Override
    public String checkAdStatus() {
        return adReward2Ecpm;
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
    public void onRewardedVideoAdLoaded() {
        // Clears the recorded start time once an ad has loaded.
        loadStart = 0;
    }

    @Override
    public void onRewardedVideoAdFailed(AdError adError) {
        // The error reaches the listener first. loadStart is reset only for codes that
        // XSAdSdk.isMindError accepts, and the report is sent in every case.
        if (listner != null)
            listner.error(String.valueOf(adError.getCode()), adData);
        if (XSAdSdk.isMindError(String.valueOf(adError.getCode()))) {
            loadStart = 0;
        }
        AdReportedUtils.videoReported("ad_error", "reward", adReward2Ecpm,adError.getDesc(),mActivity);
    }

    @Override
    public void onLoadNoAd() {

    }

    @Override
    public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
        // One catch covers the whole block, so an exception stops the remaining steps without
        // reaching the caller.
        try {
            adReward2Ecpm = String.valueOf(atAdInfo.getEcpm());
            if (listner != null) {
                // The placement id goes into the AdData before the listener is told playback
                // started.
                adData.setAdSourceId(atAdInfo.getNetworkPlacementId());
                listner.startPlay(adData);
            }
            SPUtil.putAdCompletionTimes(true);
            AdReportedUtils.videoReported("ad_show", "reward", adReward2Ecpm,"",mActivity);
        }catch (Throwable throwable){}
    }

    @Override
    public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
        // The same flag is written true at play start and false here at play end.
        SPUtil.putAdCompletionTimes(false);
        AdReportedUtils.videoReported("ad_play_complete", "reward", adReward2Ecpm,"",mActivity);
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
        if (XSAdSdk.isMindError(String.valueOf(adError.getCode()))) {
            loadStart = 0;
        }
        AdReportedUtils.videoReported("ad_error", "reward", adReward2Ecpm,adError.getDesc(),mActivity);
    }


    @Override
    public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
        // Every close gives the listener a reward result of true, including closes before the end.
        if (listner != null) {
            listner.reward(true, adData);
        }
    }

    @Override
    public String getVideoType() {
        return "Reward2";
    }

    @Override
    public void clearPlay() {

    }
}
