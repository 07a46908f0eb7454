/*
 * Decides when to report a key conversion event to TrackingIOHelper, based on a server config that
 * picks a mode (level, CPM or ARPU) and its thresholds. The config comes from ACTION_DEEP through
 * BaseService and is fetched again once per instance while TrackingIOHelper still needs a report.
 * Callers feed onKeyLevel, onKeyCPM or onKeyARPU, and only the call matching the current mode goes
 * on. That call logs an event, may refresh the config, then runs its threshold check against the
 * newest config, whether or not the refresh succeeded.
 */
package com.valrera.android.b.se;

import android.text.TextUtils;

import com.valrera.android.a.ma.TrackingIOHelper;
import com.valrera.android.a.utils.ChannelTools;
import com.valrera.android.a.utils.UnityNative;
import com.valrera.android.b.mo.DeepConfig;
import com.valrera.android.b.ut.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class DeepService extends BaseService<DeepConfig> {

    /**
     * Formats the activation time as year, month and day digits, which getActiveDate turns into an
     * eight-digit int for the ctime param.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
    public static final String DEEP_MODE_ARPU = "3";
    public static final String DEEP_MODE_CPM = "2";
    public static final String DEEP_MODE_LEVEL = "1";
    public static final String DEEP_MODE_NONE = "0";

    /**
     * Starts true, so each new instance fetches again even when a cached config exists; only a
     * successful update clears it.
     */
    private boolean expired = true;

    @Override
    protected boolean isExpired() {
        // Once reporting is no longer needed, the config is never fetched again through
        // checkConfigUpdate.
        return TrackingIOHelper.needReport() && expired;
    }

    @Override
    protected void onUpdateConfigSuccess() {
        super.onUpdateConfigSuccess();
        // A failed fetch leaves expired true, so a later checkConfigUpdate tries again.
        expired = false;
    }

    public String getDeepMode() {
        // A missing config, data or mode all read as DEEP_MODE_NONE, so none of the key handlers
        // go past their mode check.
        return config == null || config.data == null ||
                TextUtils.isEmpty(config.data.deepmode) ? DEEP_MODE_NONE : config.data.deepmode;
    }

    @Override
    protected Map<String, Object> getRequestParams() {
        // A new map is built on each call, so the key handlers can overwrite gateNumber without
        // affecting other requests.
        Map<String, Object> params = new HashMap<>();
        params.put("gateNumber", "");
        params.put("channel", ChannelTools.getChannel());
        params.put("version", 1);
        params.put("ctime", getActiveDate());
        return params;
    }

    private int getActiveDate() {
        return Utils.getIntValue(sdf.format(new Date(UnityNative.getActiveTime())));
    }

    public void onKeyCPM(int ltv1, float cpm) {
        if (!getDeepMode().equals(DEEP_MODE_CPM)) {
            return;
        }
        // config and config.data are non-null here because getDeepMode returns the CPM mode only
        // when both exist; a zero ltv0 or an empty cpm turns the check off.
        if (config.data.ltv0 == 0 || TextUtils.isEmpty(config.data.cpm)) {
            return;
        }
        UnityNative.OnEvent("DEEP_CPM:" + ltv1 + "_" + cpm);
        if (TrackingIOHelper.needReport()) {
            // An even ltv1 refreshes the config first (4 posts, then checks), while an odd one
            // such as 3 checks at once with the current config.
            if (ltv1 % 2 == 0) {
                Map<String, Object> params = getRequestParams();
                params.put("gateNumber", "");
                // Every callback ends in checkCPMReport, so a failed refresh still checks against
                // the older config.
                postRequest(getRequestAction(), params, new RequestHandler<DeepConfig>() {
                    @Override
                    public void onPostRequestSuccess(String action, DeepConfig config, String json) {
                        // The fresh config is persisted, but expired is left as it was.
                        DeepService.this.config = config;
                        restoreConfig();
                        checkCPMReport(ltv1, cpm);
                    }

                    @Override
                    public void onPostRequestFail(String action, int errorType, String message) {
                        checkCPMReport(ltv1, cpm);
                    }

                    @Override
                    public void onPostRequestServerError(String action, String errorCode, String message) {
                        checkCPMReport(ltv1, cpm);
                    }
                });
            } else {
                checkCPMReport(ltv1, cpm);
            }
        }
    }

    public void onKeyARPU(int ltv1, float arpu) {
        if (!getDeepMode().equals(DEEP_MODE_ARPU)) {
            return;
        }
        // Uses the same gates as the CPM path, with arpu_ltv and arpu as the thresholds.
        if (config.data.arpu_ltv == 0 || TextUtils.isEmpty(config.data.arpu)) {
            return;
        }

        UnityNative.OnEvent("DEEP_ARPU:" + ltv1 + "_" + arpu);

        if (TrackingIOHelper.needReport()) {
            if (ltv1 % 2 == 0) {
                Map<String, Object> params = getRequestParams();
                params.put("gateNumber", "");
                postRequest(getRequestAction(), params, new RequestHandler<DeepConfig>() {
                    @Override
                    public void onPostRequestSuccess(String action, DeepConfig config, String json) {
                        DeepService.this.config = config;
                        restoreConfig();
                        checkARPUReport(ltv1, arpu);
                    }

                    @Override
                    public void onPostRequestFail(String action, int errorType, String message) {
                        checkARPUReport(ltv1, arpu);
                    }

                    @Override
                    public void onPostRequestServerError(String action, String errorCode, String message) {
                        checkARPUReport(ltv1, arpu);
                    }
                });
            } else {
                checkARPUReport(ltv1, arpu);
            }
        }
    }

    private void checkARPUReport(int ltv1, float arpu) {
        // A refresh may have replaced config, so the guards of onKeyARPU are applied again.
        if (config == null || config.data == null || config.data.arpu_ltv == 0
                || TextUtils.isEmpty(config.data.arpu)) {
            return;
        }
        int minLtv = config.data.arpu_ltv;
        float minArpu = Utils.getFloatValue(config.data.arpu);
        // Both values must reach their thresholds: with arpu_ltv 2 and arpu "0.5", ltv1 3 with
        // arpu 0.6 reports 3, while arpu 0.4 reports nothing.
        if (ltv1 >= minLtv && arpu >= minArpu) {
            TrackingIOHelper.reportKeyEvent(ltv1);
        }
    }

    private void checkCPMReport(int ltv1, float cpm) {
        // A refresh may have replaced config, so the guards of onKeyCPM are applied again.
        if (config == null || config.data == null || config.data.ltv0 == 0
                || TextUtils.isEmpty(config.data.cpm)) {
            return;
        }
        int minLtv = config.data.ltv0;
        float minCpm = Utils.getFloatValue(config.data.cpm);
        // With ltv0 3 and cpm "10", ltv1 3 with cpm 12 reports 3, and ltv1 2 reports nothing.
        if (ltv1 >= minLtv && cpm >= minCpm) {
            TrackingIOHelper.reportKeyEvent(ltv1);
        }
    }

    public void onKeyLevel(int level) {
        if (!getDeepMode().equals(DEEP_MODE_LEVEL)) {
            return;
        }
        UnityNative.OnEvent("DEEP_LEVEL:" + level);
        if (TrackingIOHelper.needReport()) {
            Map<String, Object> params = getRequestParams();
            // Unlike the other modes, the real level is sent as gateNumber and the refresh runs on
            // every call.
            params.put("gateNumber", level);
            postRequest(getRequestAction(), params, new RequestHandler<DeepConfig>() {
                @Override
                public void onPostRequestSuccess(String action, DeepConfig config, String json) {
                    DeepService.this.config = config;
                    restoreConfig();
                    checkLevelReport(level);
                }

                @Override
                public void onPostRequestFail(String action, int errorType, String message) {
                    checkLevelReport(level);
                }

                @Override
                public void onPostRequestServerError(String action, String errorCode, String message) {
                    checkLevelReport(level);
                }
            });
        }
    }

    /**
     * The method is synchronized, so replies that arrive together are checked one after another; a
     * level threshold of 0 turns reporting off.
     */
    private synchronized void checkLevelReport(int level) {
        if (config == null || config.data == null  || config.data.level == 0) {
            return;
        }
        // With a threshold of 10, level 12 reports 12 and level 9 reports nothing.
        if (level >= config.data.level) {
            TrackingIOHelper.reportKeyEvent(level);
        }
    }

    @Override
    protected String getRequestAction() {
        return Constant.ACTION_DEEP;
    }
}
