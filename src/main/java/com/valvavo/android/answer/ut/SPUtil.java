/*
 * Every accessor goes through the shared SharedPreferencesUtil instance, which
 * AppApplication.onCreate sets up, so that must happen before any call. The keys are public so
 * other code can read the same entries. Getters without a default pass only the key, so a missing
 * key yields whatever SharedPreferencesUtil returns then. All WeChat fields are stored as strings.
 */
package com.valvavo.android.answer.ut;

import com.valvavo.android.answer.utils.SharedPreferencesUtil;

/**
 * The account values of the sign-in flows (acs register, WeChat binding), kept in the app's
 * preferences.
 */
public class SPUtil {
    public static final String SP_LOCAL_USER_STATE = "SP_LOCAL_USER_STATE";
    public static final String SP_ACS_USER_ID = "SP_ACS_USER_ID";
    public static final String SP_ACS_REGISTER_TIME = "SP_ACS_REGISTER_TIME";
    public static final String SP_ACS_SECRET = "SP_ACS_SECRET";
    public static final String SP_WX_TOKEN = "SP_WX_TOKEN";
    public static final String SP_WX_REFRESH_TOKEN = "SP_WX_REFRESH_TOKEN";
    public static final String SP_WX_EXPIRES_IN = "SP_WX_EXPIRES_IN";
    public static final String SP_WX_OPENID = "SP_WX_OPENID";
    public static final String SP_WX_SCOPE = "SP_WX_SCOPE";
    public static final String SP_WX_UNIONID = "SP_WX_UNIONID";

    /**
     * The instance is fetched on each call rather than held in a field, so this class keeps no
     * state of its own.
     */
    private static SharedPreferencesUtil sp() {
        return SharedPreferencesUtil.getInstance();
    }

    /** true marks this user as one the server flagged (login answered code -1). */
    public static void putLocalUserState(boolean state) {
        sp().putBoolean(SP_LOCAL_USER_STATE, state);
    }

    /**
     * No default is passed here, so an unregistered user gets SharedPreferencesUtil's value for a
     * missing key.
     */
    public static String getAcsRequestUserID() {
        return sp().getString(SP_ACS_USER_ID);
    }

    /** When the acs account was registered (ms), 0 before. */
    public static long getAcsRegisterTimer() {
        // 0 doubles as "not registered yet", so callers must test for it before treating the value
        // as a time.
        return sp().getLong(SP_ACS_REGISTER_TIME, 0);
    }

    public static String getAcsSecret() {
        return sp().getString(SP_ACS_SECRET);
    }

    public static String getWxOpenID() {
        return sp().getString(SP_WX_OPENID);
    }

    public static String getWxTokenData() {
        return sp().getString(SP_WX_TOKEN);
    }

    /**
     * Each WeChat field has its own key and write, so saving a new token leaves the refresh token,
     * openid and the rest as they were.
     */
    public static void putWxTokenData(String value) {
        sp().putString(SP_WX_TOKEN, value);
    }

    public static void putWxRefreshTokenData(String value) {
        sp().putString(SP_WX_REFRESH_TOKEN, value);
    }

    public static void putWxExpiresInData(String value) {
        sp().putString(SP_WX_EXPIRES_IN, value);
    }

    public static void putWxOpenID(String value) {
        sp().putString(SP_WX_OPENID, value);
    }

    public static void putWxScopeID(String value) {
        sp().putString(SP_WX_SCOPE, value);
    }

    public static void putWxUnionidID(String value) {
        sp().putString(SP_WX_UNIONID, value);
    }
}
