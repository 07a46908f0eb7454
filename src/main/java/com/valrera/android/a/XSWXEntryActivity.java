/*
 * Receives the WeChat SDK's answer to an authorization request and binds the account on the app's
 * server. onCreate hands the intent to the SDK, which calls onResp; a successful response whose
 * state matches the phone ID goes to bindWx. bindWx posts the code with device and app details to
 * login/Wxlogin. The reply either stores the returned tokens and broadcasts success, broadcasts a
 * failure with a message, or, for code -1, marks the local user state and shows a popup whose
 * button ends the process. Each bind result except that popup ends with a package-scoped broadcast
 * and finish.
 */
package com.valrera.android.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.android.common.utils.JkLogger;
import com.bytedance.applog.AppLog;
import com.google.gson.JsonObject;
import com.zalvabex.feichang.BuildConfig;
import com.zalvabex.feichang.R;
import com.valvavo.android.answer.AppApplication;
import com.valvavo.android.answer.ut.AcsAppAES;
import com.valvavo.android.answer.ut.CommonUtil;
import com.valvavo.android.answer.ut.SPUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.valrera.android.a.ma.TipPopup;
import com.valrera.android.a.utils.IDT;
import com.valrera.android.a.utils.UnityNative;
import com.valrera.android.a.utils.WxHandler;
import com.valrera.android.b.net.HttpRequestHelper;

import org.json.JSONObject;

public class XSWXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        JkLogger.e("XSWXEntryActivity --> onCreate 1 ");
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // handleIntent parses the launching intent and calls onReq or onResp on this activity;
            // if it throws, neither callback runs.
            WxHandler.getInstance().getIWXAPI().handleIntent(getIntent(), this);
        } catch (Exception e) {
        }
        JkLogger.e("XSWXEntryActivity --> onCreate " + UnityNative.getPhoneID());
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests are only logged, and nothing finishes the activity here.
        JkLogger.e("XSWXEntryActivity --> onReq " + UnityNative.getPhoneID());
    }

    @Override
    public void onResp(BaseResp baseResp) {
        JkLogger.e("onResp --> " + UnityNative.getPhoneID());
        SendAuth.Resp resp = (SendAuth.Resp) baseResp;
        JkLogger.e("onResp --> " + resp.state);
        if (baseResp.errCode != BaseResp.ErrCode.ERR_OK) {
            //异常操作
            onBindFail("微信绑定失败");
            finish();
        } else {
            JkLogger.e("onResp --> " + UnityNative.getPhoneID());
            JkLogger.e("onResp --> " + resp.state);
            // Only a response whose state equals the phone ID is bound. Any other is reported as a
            // failure.
            if (UnityNative.getPhoneID().equals(resp.state)) {
                bindWx(resp.code);
            } else {
                onBindFail("微信绑定失败");
            }
        }
    }

    /**
     * Builds a JSON body from the auth code, the stored user ID, the IDT device ID, device and OS
     * details, package, channel and version. It also adds volparam, which holds the AppLog device
     * and install IDs as a JSON string encoded by AcsAppAES.encodeData. Any exception while
     * building or posting is reported as a bind failure.
     */
    private void bindWx(String code) {
        try {
            UnityNative.OnEvent("WXBIND_ENTRY_CODE");
            JSONObject jsonObject = new JSONObject();
            String osVersion = Build.VERSION.RELEASE;
            String mobilemodel = Build.MODEL;
            String mobilebrand = Build.BRAND;
            jsonObject.put("code", code);
            jsonObject.put("userId", SPUtil.getAcsRequestUserID());
            jsonObject.put("oaid", IDT.getDeviceID(this));
            jsonObject.put("mobilebrand", mobilebrand);
            jsonObject.put("mobilemodel", mobilemodel);
            jsonObject.put("os", "Android");
            jsonObject.put("osvn", osVersion);
            jsonObject.put("pkg", getPackageName());
            jsonObject.put("channel", CommonUtil.getUmChannel(AppApplication.getContext()));
            jsonObject.put("vn", CommonUtil.getVersion(this));
            jsonObject.put("vc", BuildConfig.VERSION_CODE);
            JsonObject jsonParam = new JsonObject();
            jsonParam.addProperty("bdeviceID", AppLog.getDid());//bdeviceID
            jsonParam.addProperty("installID", AppLog.getIid());//installID
            jsonObject.put("volparam", AcsAppAES.encodeData(jsonParam.toString(), "YOUR_AES_KEY"));

            HttpRequestHelper.post("login/Wxlogin", jsonObject.toString(), new HttpRequestHelper.RequestCallback() {
                @Override
                public void onRequestOk(String response) {
                    try {
                        JSONObject result = new JSONObject(response);
                        // A code of -1 is checked before any token in the reply, and the local
                        // user state flag is stored before the popup appears.
                        if (result.optInt("code", 0) == -1) {
                            SPUtil.putLocalUserState(true);
                            onHighRisk();
                        } else {
                            // Without an access_token, the server's errmsg, which may be empty,
                            // becomes the failure message.
                            if (TextUtils.isEmpty(result.optString("access_token", ""))) {
                                String errmsg = result.optString("errmsg", "");
                                onBindFail("" + errmsg);
                            } else {
                                String access_token = result.optString("access_token");
                                String expires_in = result.optString("expires_in");
                                String refresh_token = result.optString("refresh_token");
                                String openid = result.optString("openid");
                                String scope = result.optString("scope");
                                String unionid = result.optString("unionid");
                                // The six fields are written through SPUtil before the success
                                // broadcast is sent.
                                SPUtil.putWxTokenData(access_token);
                                SPUtil.putWxRefreshTokenData(refresh_token);
                                SPUtil.putWxExpiresInData(expires_in);
                                SPUtil.putWxOpenID(openid);
                                SPUtil.putWxScopeID(scope);
                                SPUtil.putWxUnionidID(unionid);
                                onBindSuccess();
                            }
                        }
                    } catch (Exception e) {
                        // Unparseable JSON in the reply, or a failure while storing, ends here as
                        // a failure with a retry message.
                        onBindFail("微信绑定失败，请重试");
                    }
                }

                @Override
                public void onRequestError() {
                    onBindFail("微信绑定失败，请检查网络状态");
                }
            });
        } catch (Exception e) {
            onBindFail("微信绑定失败");
        }
    }

    /**
     * setPackage limits the broadcast to receivers in this app, the extra msg carries the failure
     * text, and the activity closes afterwards.
     */
    private void onBindFail(String msg){
        UnityNative.OnEvent("WXBIND_ENTRY_FAIL");
        Intent intent = new Intent("action_wx_bind_fail");
        intent.putExtra("msg", msg);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
        finish();
    }

    /**
     * Sends action_wx_bind with no extras, limited to this package, then closes the activity.
     */
    private void onBindSuccess(){
        UnityNative.OnEvent("WXBIND_ENTRY_SUCCESS");
        Intent intent = new Intent("action_wx_bind");
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
        finish();
    }

    /**
     * runOnUiThread lets this run from whichever thread the HTTP callback arrives on. The popup
     * fills the content frame, and its confirm button exits the whole process, so the activity is
     * not finished here.
     */
    private void onHighRisk(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FrameLayout content = XSWXEntryActivity.this.findViewById(android.R.id.content);
                TipPopup tipPopup = new TipPopup(XSWXEntryActivity.this, content, "出现错误，请重试");
                tipPopup.findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        System.exit(0);
                    }
                });
                content.addView(tipPopup, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        });
    }
}
