/*
 * Bridges the ad SDK's rewarded-video callbacks to this SDK's own JHRewardVideoListener and
 * JHPreloadListener, and reports each lifecycle event to JHACSLogsManager under
 * "sdk_rewarded_video". Each instance is bound to one SourceInfo and one ATRewardVideoAd at
 * construction. Listeners are attached later through the setters and may stay null, in which case
 * only logging and reporting happen. The public has* flags limit the reward, click, completion and
 * show reports to the first occurrence per instance, while forwarding to adListener happens on
 * every callback. Load results reach both listeners; play-time events reach only adListener.
 */
package com.calroza.jhadsdk.topon.rewardvideo;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.calroza.jhadsdk.acs.JHACSLogsManager;
import com.calroza.jhadsdk.acs.model.SourceInfo;
import com.calroza.jhadsdk.common.utils.BackgroundAppManager;
import com.calroza.jhadsdk.common.utils.JHLogUtils;
import com.calroza.jhadsdk.common.utils.JHNumberFormatUtils;
import com.calroza.jhadsdk.core.JHADSdk;
import com.calroza.jhadsdk.core.api.JHPreloadListener;
import com.calroza.jhadsdk.core.rewardvideo.api.JHRewardVideoListener;
import com.calroza.jhadsdk.topon.utils.TopOnChangDataUtils;

import java.util.List;

public class TopOnRewardVideoListener implements ATRewardVideoListener {
    /**
     * Passed into every report; when null, load and play failures are not forwarded to adListener
     * and play failures are not reported at all.
     */
    private SourceInfo sourceInfo;
    private JHRewardVideoListener adListener;
    private JHPreloadListener preloadListener;
    /**
     * Queried after a load for cached ads; if null, the load report is skipped and
     * onPreloadSuccess receives null.
     */
    private ATRewardVideoAd rewardVideoAd;
    /**
     * Each flag latches true on its first matching callback and nothing here clears it, so a
     * reused instance reports each of these events only once.
     */
    public boolean hasAdClick=false;
    public boolean hasAdShow=false;
    public boolean hasReward=false;
    public boolean hasComplete=false;

    public TopOnRewardVideoListener(SourceInfo sourceInfo, ATRewardVideoAd rewardVideoAd) {
        this.sourceInfo = sourceInfo;
        this.rewardVideoAd = rewardVideoAd;
    }

    @Override
    public void onReward(ATAdInfo entity) {
        JHLogUtils.d("TopOnRewardVideoListener onReward: " + entity.getAdsourceId());
        // Only the first reward is reported, but adListener below is told about every reward.
        if(!hasReward){
            hasReward = true;
            // The numeric network firm id is mapped to a name that goes into the report.
            String netWorkFirmName = TopOnChangDataUtils.getNetWorkFirmNameById(entity.getNetworkFirmId());
            JHACSLogsManager.getInstance().reportEvent("sdk_rewarded_video", sourceInfo, "ad_video_reward", "奖励完成: ",
                    netWorkFirmName, JHADSdk.getInParApplication(), entity);
        }
        if (adListener != null) {
            adListener.onReward(entity);
        }
    }

    @Override
    public void onRewardedVideoAdClosed(ATAdInfo entity) {
        JHLogUtils.d("TopOnRewardVideoListener onRewardedVideoAdClosed: " + entity.getAdsourceId() + " ecpm:" + entity.getEcpm() + " " + entity.getTopOnPlacementId());
        if (adListener != null) {
            adListener.onRewardedVideoAdClosed(entity);
        }
    }

    @Override
    public void onRewardedVideoAdFailed(AdError adError) {
        JHLogUtils.d("TopOnRewardVideoListener onRewardedVideoAdFailed: " + adError.getFullErrorInfo() + ",sourceInfo=" + sourceInfo);
        String errorMsg;
        // The codeId is included only when sourceInfo exists; both variants carry the SDK code,
        // description and full error text.
        if (sourceInfo != null) {
            errorMsg = "请求失败: [Topon预加载广告>广告请求失败codeId:" + sourceInfo.getCodeId() + ",sdkError:code=" + adError.getCode() + ",msg=" + adError.getDesc() + ",fullmsg=" + adError.getFullErrorInfo() + "]";
        } else {
            errorMsg = "请求失败: [Topon预加载广告>广告请求失败:sdkError:code=" + adError.getCode() + ",msg=" + adError.getDesc() + ",fullmsg=" + adError.getFullErrorInfo() + "]";
        }
        // Here the error code fills the argument that other reports use for the network name, and
        // no ad info is attached.
        JHACSLogsManager.getInstance().reportEvent("sdk_rewarded_video", sourceInfo, "ad_loaded_error", errorMsg,
                adError.getCode(), "", JHADSdk.getInParApplication(), null);
        if (adListener != null) {
            // adListener hears about a load failure only when sourceInfo is present, whereas
            // preloadListener is always told.
            if (sourceInfo != null) {
                adListener.onRewardedVideoAdFailed(adError);
            }
        }
        if (preloadListener != null) {
            preloadListener.onPreloadFail(adError);
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        JHLogUtils.d("TopOnRewardVideoListener onRewardedVideoAdLoaded");
        ATAdInfo adInfo = null;
        if (rewardVideoAd != null) {
            // Every valid cached ad's eCPM is joined with a trailing comma, so two cached ads give
            // "x,y," in the load report.
            List<ATAdInfo> adInfos = rewardVideoAd.checkValidAdCaches();
            // The top-ranked ad supplies the segmentId for the report and is the value handed to
            // onPreloadSuccess.
            adInfo = rewardVideoAd.checkAdStatus().getATTopAdInfo();
            // No load report is sent when the cache is empty, but both listeners are still
            // notified below.
            if (adInfos != null && adInfos.size() > 0) {
                StringBuilder value = new StringBuilder("");
                for (ATAdInfo info : adInfos) {
                    value.append(JHNumberFormatUtils.formatDouble(info.getEcpm())).append(",");
                }
                JHACSLogsManager.getInstance().reportEvent("sdk_rewarded_video", sourceInfo, "ad_loaded", "广告加载成功，segmentId=" + adInfo.getSegmentId(),
                        "", JHADSdk.getInParApplication(), null, value.toString());
            }
        }
        if (adListener != null) {
            adListener.onRewardedVideoAdLoaded();
        }
        if (preloadListener != null) {
            preloadListener.onPreloadSuccess(adInfo);
        }
    }

    @Override
    public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
        JHLogUtils.d("TopOnRewardVideoListener onRewardedVideoAdPlayClicked: " + entity.getAdsourceId() + " ecpm:" + entity.getEcpm() + " " + entity.getTopOnPlacementId());
        if(!hasAdClick){
            hasAdClick = true;
            String netWorkFirmName = TopOnChangDataUtils.getNetWorkFirmNameById(entity.getNetworkFirmId());
            JHACSLogsManager.getInstance().reportEvent("sdk_rewarded_video", sourceInfo, "ad_click", "广告点击: ",
                    netWorkFirmName, JHADSdk.getInParApplication(), entity);
        }
        if (adListener != null) {
            adListener.onRewardedVideoAdPlayClicked(entity);
        }
    }

    @Override
    public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
        JHLogUtils.d("TopOnRewardVideoListener onRewardedVideoAdPlayEnd: " + entity.getAdsourceId() + " ecpm:" + entity.getEcpm() + " " + entity.getTopOnPlacementId());
        if(!hasComplete){
            hasComplete = true;
            String netWorkFirmName = TopOnChangDataUtils.getNetWorkFirmNameById(entity.getNetworkFirmId());
            JHACSLogsManager.getInstance().reportEvent("sdk_rewarded_video", sourceInfo, "ad_video_complete", "播放完成: ",
                    netWorkFirmName, JHADSdk.getInParApplication(), entity);
        }
        if (adListener != null) {
            adListener.onRewardedVideoAdPlayEnd(entity);
        }
    }

    @Override
    public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
        String netWorkFirmName = TopOnChangDataUtils.getNetWorkFirmNameById(entity.getNetworkFirmId());
        // Play failures are reported only when sourceInfo exists.
        if (sourceInfo != null) {
            String prefix = "[Topon播放预加载广告>广告播放失败";
            String message = "请求失败: " + prefix + "codeId:" + sourceInfo.getCodeId() + ",sdkError:code=" + adError.getCode() + ",msg=" + adError.getDesc() + ",fullmsg=" + adError.getFullErrorInfo() + "]";
            JHACSLogsManager.getInstance().reportEvent("sdk_rewarded_video", sourceInfo, "ad_video_playfailed", message, netWorkFirmName,
                    JHADSdk.getInParApplication(), entity);
        }
        if (adListener != null) {
            if (sourceInfo != null) {
                adListener.onRewardedVideoAdPlayFailed(adError, entity);
            }
        }
    }

    @Override
    public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
        // A null entity ends the callback with no report, no forwarding and no show bookkeeping.
        if (entity == null) {
            return;
        }
        JHLogUtils.d("TopOnRewardVideoListener onRewardedVideoAdPlayStart: adSourceId=" + entity.getAdsourceId() + " ecpm=" + entity.getEcpm());
        String netWorkFirmName = TopOnChangDataUtils.getNetWorkFirmNameById(entity.getNetworkFirmId());
        if (!hasAdShow) {
            hasAdShow = true;
            JHACSLogsManager.getInstance().reportEvent("sdk_rewarded_video", sourceInfo, "ad_show", "广告展示: ",
                    netWorkFirmName, JHADSdk.getInParApplication(), entity);
        }
        if (adListener != null) {
            adListener.onRewardedVideoAdPlayStart(entity);
        }
        // Runs after adListener has been notified: it records a show for the location code and
        // tells BackgroundAppManager. String.valueOf turns a missing code into "null". Any
        // exception, including from a null sourceInfo or target map, is swallowed so the callback
        // still returns normally.
        try
        {
            JHADSdk.get().addShowPreload(String.valueOf(sourceInfo.getTarget().get("locationCode")));
            BackgroundAppManager.get().onAdShow(netWorkFirmName, sourceInfo.getSourceType(),String.valueOf(sourceInfo.getTarget().get("locationCode")),entity);
        }catch(Throwable e){

        }
    }

    /**
     * May be set or replaced at any time; the new listener receives the next callback.
     */
    public void setAdListener(JHRewardVideoListener listener) {
        this.adListener = listener;
    }

    public void setPreloadListener(JHPreloadListener preloadListener) {
        this.preloadListener = preloadListener;
    }

}
