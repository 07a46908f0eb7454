/*
 * Wraps the analytics SDK: init configures it with the channel from ChannelTools and automatic
 * page collection, and the onEvent overloads report either a bare event ID or an event name with a
 * key-value map.
 */
package com.valrera.android.a;

import android.app.Application;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.valrera.android.a.utils.ChannelTools;

import java.util.Map;

public class StatisticsHelper {

    private static final String UM_APP_KEY = "YOUR_UMENG_APP_KEY";

    /**
     * Run this before either onEvent overload, because the overloads do no setup of their own.
     */
    public static void init(Application app){
        UMConfigure.init(app, UM_APP_KEY, ChannelTools.getChannel(), UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * Both overloads report through ValreRaApplication.mApplication, not a caller's context.
     */
    public static void onEvent(String id) {
        MobclickAgent.onEvent(ValreRaApplication.mApplication, id );
    }

    public static void onEvent(String eventName, Map<String, Object> kv) {
        MobclickAgent.onEventObject(ValreRaApplication.mApplication, eventName, kv);
    }
}
