/*
 * Checks a build channel against fixed names to return a flag, and reads an A/B test value stored
 * in shared preferences.
 */
package com.valvavo.android.answer.ut;

import android.content.Context;

public class AppUtils {

    /**
     * "toutiao" and "kuaishou" always return true; "oppo" and "vivo" return true only when isDebug
     * is false. So (true, "oppo") gives false, and any other channel gives false.
     */
    public static boolean isAlive(boolean isDebug,String channel) {
        if ("toutiao".equals(channel) ||
                "kuaishou".equals(channel) ||
                !isDebug && ("oppo".equals(channel) || "vivo".equals(channel))) {
            return true;
        }
        return false;
    }

    //ab 测试
    private static final String SP_AB_ALIVE_TEST = "SP_AB_ALIVE_TEST";

    public static int getAbAliveTest(Context mContext) {
        // -1 is passed as the fallback for when no value is stored.
        return UtilsSharePre.getPreferenceInt(mContext, SP_AB_ALIVE_TEST, -1);
    }

}
