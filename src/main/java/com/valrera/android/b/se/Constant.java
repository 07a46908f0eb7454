/*
 * Holds shared constants: reward type, source and collection codes, a shared-data name, ad field
 * keys, and the server action paths that are posted through BaseService.postRequest.
 */
package com.valrera.android.b.se;

public class Constant {

    public static final String COMMON_SHARE = "XBUSI_SHARE_DATA";

    /**
     * The numbers repeat across groups (REWARD_TYPE_VIDEO and REWARD_GET_VIDEO are both 1), so a
     * code is only meaningful within its own group.
     */
    public static final int REWARD_TYPE_DOUBLE = 0;
    public static final int REWARD_TYPE_VIDEO = 1;
    public static final int REWARD_TYPE_GET = 2;

    /**
     * Source codes use their own range, 1001 to 1006.
     */
    public static final int REWARD_SOURCE_WIN = 1001;
    public static final int REWARD_SOURCE_WIN5 = 1002;
    public static final int REWARD_SOURCE_LUCKDRAW = 1003;
    public static final int REWARD_SOURCE_CHAI = 1004;
    public static final int REWARD_SOURCE_DAILY = 1005;
    public static final int REWARD_SOURCE_ACHIVE = 1006;

    /**
     * Sets how a reward is collected: 1 means through a video, and 0 means directly.
     */
    public static final int REWARD_GET_VIDEO = 1;
    public static final int REWARD_GET_DIRECT = 0;


    public static final int LUCKDRAW_REWARD_TYPE_CASH = 1;
    public static final int LUCKDRAW_REWARD_TYPE_WITHDRAW = 2;

    /**
     * These are key names for ad fields, not the values themselves.
     */
    public static final String AD_TYPE = "ad_type";
    public static final String AD_SOURCE = "ad_source";
    public static final String AD_ID = "ad_id";

    public static final String REQUEST_HEADER_FLAG = "answerv3";
    public static final String BASE_URL = "";


    /**
     * postRequest compares the action against this literal and treats any reply to it as success
     * whatever its code.
     */
    public static final String ACTION_CHECKCONFIG = "check/conf";

    public static final String ACTION_REDPACKET_ARCHIVE = "dfdr/redpack/task/show";
    public static final String ACTION_REDPACKET_ARCHIVE_REWARD = "dfdr/redpack/task/reward";
    public static final String ACTION_REDPACKET_DATI = "dfdr/gate/reportV3";
    public static final String ACTION_REDPACKET_DATI_REWARD = "dfdr/gate/reward";
    public static final String ACTION_QA = "dfdr/kfConfig/v2";
    /**
     * DeepService uses this path for its config fetch and for its key-event refresh requests.
     */
    public static final String ACTION_DEEP = "gate/num/v4";
    public static final String ACTION_REDPACKET_CHAI = "dfdr/redpack/chai/reward";
    public static final String ACTION_LUCK_DRAW = "dfdr/receive/v1";
    public static final String ACTION_LUCK_DRAW_V2 = "dfdr/receive/v3";
    public static final String ACTION_LUCK_DRAW_CONFIG = "dtbsf/configs/v2";
    public static final String ACTION_REDPACKET_V4_CONFIG = "base/tv/config/v4";
    public static final String ACTION_TKIO_CHECK = "apush/tkio/info";
    public static final String ACTION_TKIO_PAYMENT = "dfdrAd/tkio/pay/v3";
    public static final String ACTION_WITHDRAW_RECORD = "/withdraw/list";
    public static final String ACTION_WITHDRAW_CONFIG_V5 = "dfdr/rewardExplain/v1";
    public static final String ACTION_WITHDRAW_CONFIG_V5_V2 = "dfdr/rewardExplain/v2";
    /**
     * postRequest matches this literal and, on a server error code, passes the reply JSON in place
     * of the action.
     */
    public static final String ACTION_WITHDRAW = "withdraw";
    public static final String ACTION_ACCOUNT_RESET = "dfdr/clearData/v1";
    public static final String ACTION_ACCOUNT_RESET_V2 = "dfdr/clearData/v2";
    public static final String ACTION_ANSWER_REWARD_40 = "dfdr/dtIncomeforecast";
    public static final String ACTION_GATENUM = "dfdr/gate/num/v1";
    public static final String ACTION_GET_RED_TASK = "dfdr/startRewardRedPackTask";

}
