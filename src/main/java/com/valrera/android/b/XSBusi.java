/*
 * Entry points the host app calls to start the SDK and forward lifecycle events. init stores the
 * application context and two activity class names, then builds the ServiceManager singleton,
 * which registers the services. The other methods hand off to a service or AdVideoHelper and catch
 * any exception, reporting it through XSSDKDebug.onError, so a missing service or a failure inside
 * one does not reach the caller.
 */
package com.valrera.android.b;

import android.app.Activity;
import android.content.Context;

import com.valrera.android.a.ma.AdVideoHelper;
import com.valrera.android.b.se.GameDataService;
import com.valrera.android.b.se.TimeService;
import com.valrera.android.b.ut.XSSDKDebug;

public class XSBusi {

    public static Context context;

    private static String GAME_MAIN_CLS = "";

    private static String SHELL_MAIN_CLS = "";

    public static final String SDK_VERSION = "2";

    public static void init(Context context, String GAME_MAIN_CLS, String SHELL_MAIN_CLS) {
        try {
            // Keeps the application context rather than the passed-in one, so the static field
            // does not hold on to an Activity.
            XSBusi.context = context.getApplicationContext();
            XSBusi.GAME_MAIN_CLS = GAME_MAIN_CLS;
            XSBusi.SHELL_MAIN_CLS = SHELL_MAIN_CLS;
            // Only builds the singleton and registers services; config checks start later through
            // checkService.
            ServiceManager.getInstance();
        } catch (Exception e) {
            XSSDKDebug.onError("ERROR_XSBusi_init", e);
        }
    }

    public static String getGameMainCls() {
        // Returns the game class when isBusiOpen is true and the shell class otherwise. There is
        // no try/catch, so an exception from isBusiOpen reaches the caller.
        return XSBusiSdk.isBusiOpen() ? GAME_MAIN_CLS : SHELL_MAIN_CLS;
    }

    public static String getShellMainCls() {
        return SHELL_MAIN_CLS;
    }

    public static void checkService() {
        try {
            ServiceManager.getInstance().checkService();
        } catch (Exception e) {
            XSSDKDebug.onError("ERROR_XSBusi_checkService", e);
        }
    }

    public static void onActivityCreate(Activity activity) {
        try {
            // Compares with the stored game class name directly, not with getGameMainCls, so it
            // matches whatever isBusiOpen returns.
            if (activity.getClass().getName().equals(GAME_MAIN_CLS)) {
                AdVideoHelper.getInstance().onGameStart(activity);
            }
        } catch (Exception e) {
            XSSDKDebug.onError("ERROR_XSBusi_onActivityCreate", e);
        }

    }

    public static void onGamePause() {
        try {
            // If TimeService was not registered, getService returns null and the resulting
            // exception is caught and reported.
            ServiceManager.getService(TimeService.class).onGameTimePause();

        } catch (Exception e) {
            XSSDKDebug.onError("ERROR_XSBusi_onGamePause", e);
        }
    }

    public static void onGameResume() {
        try {
            ServiceManager.getService(TimeService.class).onGameTimeResume();
        } catch (Exception e) {
            XSSDKDebug.onError("ERROR_XSBusi_onGameResume", e);

        }
    }

    public static void syncUserAccount(String openId) {
        try {
            ServiceManager.getService(GameDataService.class).init(openId);
        } catch (Exception e) {
            XSSDKDebug.onError("ERROR_XSBusi_syncUserAccount", e);
        }
    }

    public static void onSplashReady(Activity act) {
        try {
            AdVideoHelper.getInstance().onSplashReady(act);
        } catch (Exception e) {
            XSSDKDebug.onError("ERROR_XSBusi_onSplashReady", e);
        }
    }

}
