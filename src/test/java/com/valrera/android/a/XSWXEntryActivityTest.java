/*
 * Tests how XSWXEntryActivity handles a WeChat auth reply under Robolectric. reply() packs a
 * SendAuth.Resp the way the WeChat SDK sends it, checks that the started intent resolves to
 * XSWXEntryActivity, and runs that activity. The activity's login request goes to a WxLoginServer,
 * which TestSupport.route reaches for LOGIN_HOST. Tests then check broadcasts, the server's last
 * request, stored preferences and whether the activity finishes. setUp must store the Android ID
 * before any reply, because the posted "oaid" and the server's blockDevice both match "device-1".
 */
package com.valrera.android.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.valrera.android.a.utils.UnityNative;
import com.valrera.android.b.net.TestSupport;
import com.valrera.android.b.net.WxLoginServer;
import com.valvavo.android.answer.ut.SPUtil;
import com.valvavo.android.answer.utils.SharedPreferencesUtil;
import com.zalvabex.feichang.BuildConfig;
import com.zalvabex.feichang.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class XSWXEntryActivityTest {
    private static final String LOGIN_HOST = "api.quizhost.example";
    private Application app;
    private WxLoginServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Robolectric's device has no Android ID: give it one.
        SharedPreferencesUtil.getInstance().putString(SharedPreferencesUtil.SP_ANDROID_ID, "device-1");
        // The server is created first because the route needs the port it was given.
        server = new WxLoginServer();
        TestSupport.route(LOGIN_HOST, server.getPort());
    }

    @After
    public void tearDown() {
        server.stop();
        // Clearing the route stops a later test from reaching this test's closed port.
        TestSupport.unroute(LOGIN_HOST);
    }

    /** Sends the auth reply the way WeChat does, to <package>.wxapi.WXEntryActivity, and starts what it names. */
    private XSWXEntryActivity reply(int errCode, String code, String state) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = state;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        // The appid is the app's own BuildConfig value, so the reply is addressed to this app's
        // registration.
        args.content = "weixin://sendresp?appid=" + BuildConfig.WX_APP_CODE;
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(app, args));
        // The SDK starts the activity itself; Robolectric records that start instead of running
        // it.
        Intent intent = shadowOf(app).getNextStartedActivity();
        // ActivityInfo.targetActivity is filled only for an activity-alias, so this proves the
        // manifest alias the SDK targets points at XSWXEntryActivity.
        assertEquals(XSWXEntryActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.targetActivity);
        // setup() drives create, start and resume, so the activity has handled the reply before
        // the test inspects it.
        return Robolectric.buildActivity(XSWXEntryActivity.class, intent).setup().get();
    }

    /**
     * Polls until a broadcast is recorded and returns the first one. A test that replies twice
     * must therefore clear broadcasts in between. The package check shows the broadcast is limited
     * to the app.
     */
    private Intent awaitBroadcast() throws InterruptedException {
        com.my.app.TestSupport.waitFor(() -> !shadowOf(app).getBroadcastIntents().isEmpty());
        Intent intent = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(app.getPackageName(), intent.getPackage());
        return intent;
    }

    private static String pref(String key) {
        return SharedPreferencesUtil.getInstance().getString(key);
    }

    @Test
    public void errorReplyBroadcastsFailAndCloses() throws Exception {
        // A cancelled reply carries no code: it must fail, close the activity and never reach the
        // server, so the last request stays null.
        XSWXEntryActivity activity = reply(BaseResp.ErrCode.ERR_USER_CANCEL, null, UnityNative.getPhoneID());
        Intent intent = awaitBroadcast();
        assertEquals("action_wx_bind_fail", intent.getAction());
        assertEquals("微信绑定失败", intent.getStringExtra("msg"));
        assertTrue(activity.isFinishing());
        assertNull(server.getLastRequest());
    }

    @Test
    public void replyOfThisPhoneBindsAndStoresTokens() throws Exception {
        XSWXEntryActivity activity = reply(BaseResp.ErrCode.ERR_OK, "c1", UnityNative.getPhoneID());
        assertEquals("action_wx_bind", awaitBroadcast().getAction());
        // The reply thread finishes the activity just after it broadcasts.
        com.my.app.TestSupport.waitFor(activity::isFinishing);
        // These are the fields of the posted body: "oaid" is the Android ID from setUp, device
        // fields come from Build, and "vn"/"vc" must be the fixed 1.0.1 and 101.
        JSONObject posted = server.getLastRequest();
        assertEquals("c1", posted.getString("code"));
        assertEquals("device-1", posted.getString("oaid"));
        assertEquals(Build.BRAND, posted.getString("mobilebrand"));
        assertEquals(Build.MODEL, posted.getString("mobilemodel"));
        assertEquals("Android", posted.getString("os"));
        assertEquals(Build.VERSION.RELEASE, posted.getString("osvn"));
        assertEquals(app.getPackageName(), posted.getString("pkg"));
        assertEquals("1.0.1", posted.getString("vn"));
        assertEquals(101, posted.getInt("vc"));
        assertFalse(posted.getString("volparam").isEmpty());
        // The test server derives each token from the code, e.g. code "c1" gives "AT_c1" and
        // "OPENID_c1", so these checks prove the stored values came from this answer.
        assertEquals("AT_c1", SPUtil.getWxTokenData());
        assertEquals("RT_c1", pref(SPUtil.SP_WX_REFRESH_TOKEN));
        assertEquals("7200", pref(SPUtil.SP_WX_EXPIRES_IN));
        assertEquals("OPENID_c1", SPUtil.getWxOpenID());
        assertEquals("snsapi_userinfo", pref(SPUtil.SP_WX_SCOPE));
        assertEquals("UNIONID_c1", pref(SPUtil.SP_WX_UNIONID));
    }

    @Test
    public void answerWithoutTokenFailsWithServerMessage() throws Exception {
        reply(BaseResp.ErrCode.ERR_OK, "c1", UnityNative.getPhoneID());
        awaitBroadcast();
        // The first bind's broadcast is cleared so awaitBroadcast returns the second reply's
        // result.
        shadowOf(app).clearBroadcastIntents();
        // Emptying the token lets the final check show that the rejected second use of "c1" stores
        // nothing. The server's own message, "code been used", is passed through as "msg".
        SPUtil.putWxTokenData("");
        reply(BaseResp.ErrCode.ERR_OK, "c1", UnityNative.getPhoneID());
        Intent intent = awaitBroadcast();
        assertEquals("action_wx_bind_fail", intent.getAction());
        assertEquals("code been used", intent.getStringExtra("msg"));
        assertEquals("", SPUtil.getWxTokenData());
    }

    @Test
    public void riskAnswerStoresUserStateAndShowsPopup() throws Exception {
        // Blocking the Android ID from setUp makes the server answer as a risk case. The activity
        // then shows a dialog with bt_confirm, sets the local user state, sends no broadcast and
        // stays open.
        server.blockDevice("device-1");
        XSWXEntryActivity activity = reply(BaseResp.ErrCode.ERR_OK, "c1", UnityNative.getPhoneID());
        com.my.app.TestSupport.waitFor(() -> activity.findViewById(R.id.bt_confirm) != null);
        assertTrue(SharedPreferencesUtil.getInstance().getBoolean(SPUtil.SP_LOCAL_USER_STATE, false));
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void noAnswerFailsWithNetworkMessage() throws Exception {
        // With the server stopped, the route still points at its closed port, so the connection
        // fails and the network message is sent.
        server.stop();
        reply(BaseResp.ErrCode.ERR_OK, "c1", UnityNative.getPhoneID());
        assertEquals("微信绑定失败，请检查网络状态", awaitBroadcast().getStringExtra("msg"));
    }

    @Test
    public void replyOfAnotherStateIsNotBoundAndFails() {
        // A state other than this phone's ID is rejected before binding, so no WXBIND_ENTRY_CODE
        // is logged. The fail broadcast is read without waiting, so it was sent before setup()
        // returned.
        XSWXEntryActivity activity = reply(BaseResp.ErrCode.ERR_OK, "c1", "another-phone");
        assertTrue(ShadowLog.getLogsForTag("UnityNative").stream().noneMatch(l -> l.msg.equals("WXBIND_ENTRY_CODE")));
        assertEquals("action_wx_bind_fail", shadowOf(app).getBroadcastIntents().get(0).getAction());
        assertTrue(activity.isFinishing());
    }
}
