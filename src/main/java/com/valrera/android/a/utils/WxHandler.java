/*
 * Creates the single WeChat API object on the first getInstance call and hands out the same one
 * afterwards. Creation uses the application context, so AppApplication.onCreate must have run
 * first.
 */
package com.valrera.android.a.utils;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valvavo.android.answer.AppApplication;
import com.zalvabex.feichang.BuildConfig;

/**
 * Holds the app's one WeChat API object, for the app id BuildConfig.WX_APP_CODE.
 */
public class WxHandler {
    private static WxHandler instance;
    private final IWXAPI iwxapi;

    private WxHandler() {
        iwxapi = WXAPIFactory.createWXAPI(AppApplication.getContext(), BuildConfig.WX_APP_CODE, true);
    }

    /**
     * synchronized so that two threads arriving first at the same moment cannot create two API
     * objects.
     */
    public static synchronized WxHandler getInstance() {
        if (instance == null) {
            instance = new WxHandler();
        }
        return instance;
    }

    public IWXAPI getIWXAPI() {
        return iwxapi;
    }
}
