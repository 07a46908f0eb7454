package com.valvavo.android.answer;

import android.app.Application;
import android.content.Context;

import com.hjq.toast.ToastUtils;
import com.valvavo.android.answer.utils.SharedPreferencesUtil;

/**
 * The application class: keeps the one instance for callers without a Context, and points the
 * user agreement and privacy policy pages at the copies shipped in assets.
 */
public class AppApplication extends Application {
    private static AppApplication sIns;

    public static AppApplication getIns() {
        return sIns;
    }

    public static Context getContext() {
        return sIns;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sIns = this;
        ToastUtils.init(this);
        SharedPreferencesUtil preferences = SharedPreferencesUtil.getInstance(this);
        preferences.putString(SharedPreferencesUtil.SP_USER_AGREEMENT_URL, "file:///android_asset/user_agreement.html");
        preferences.putString(SharedPreferencesUtil.SP_PRIVACY_URL, "file:///android_asset/privacy.html");
    }
}
