/*
 * Keeps one server response bean of type T and caches it in DataCenter as JSON, keyed by the
 * string form of the type. The constructor reads the subclass's type argument and loads any cached
 * bean. checkConfigUpdate fetches a fresh bean through postRequest when isExpired allows, stores
 * it and runs the success hook; failures count down a retry budget. postRequest merges common
 * device fields with the caller's params, posts them, parses the reply into the handler's declared
 * type, syncs server time and calls one of the handler's three callbacks.
 */
package com.valrera.android.b.se;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.valvavo.android.answer.ut.AcsAppAES;
import com.valrera.android.a.utils.UnityNative;
import com.valrera.android.b.ServiceManager;
import com.valrera.android.b.database.DataCenter;
import com.valrera.android.b.mo.BaseRespBean;
import com.valrera.android.b.net.HttpRequestHelper;
import com.valrera.android.b.ut.Utils;
import com.valrera.android.b.ut.XSSDKDebug;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONObject;

public class BaseService<T extends BaseRespBean> {

    /**
     * The last accepted response; it stays null until a cache entry or a successful fetch supplies
     * one.
     */
    protected T config;
    private int retryCount = 3;
    private boolean hasReportError;
    private final Object lock = new Object();
    /**
     * For a Class argument, toString gives "class " plus the full name, and that string is the
     * DataCenter key used to read and write the cache.
     */
    public Type serviceGenericType;

    public BaseService() {
        try {
            // The subclass must name a concrete type directly in its extends clause; otherwise the
            // cast fails, the error is reported below and config stays null.
            serviceGenericType = getServiceGenericType();
            String localConfig = DataCenter.getString(serviceGenericType.toString(), null);
            if (!TextUtils.isEmpty(localConfig)) {
                config = JSON.parseObject(localConfig, serviceGenericType);
            }
        } catch (Exception e) {
            XSSDKDebug.onError("ERROR_" + this.getClass().getSimpleName() + "_init", e);
        }
    }

    public void checkConfigUpdate() {
        if (isExpired()) {
            // The handler is typed with the variable T, so postRequest resolves it back to
            // serviceGenericType when parsing.
            postRequest(getRequestAction(), getRequestParams(), new RequestHandler<T>() {

                @Override
                public void onPostRequestSuccess(String action, T config, String json) {
                    // Both the object and its raw JSON are kept, so the next construction starts
                    // from this reply.
                    BaseService.this.config = config;
                    DataCenter.putString(serviceGenericType.toString(), json);
                    onUpdateConfigSuccess();
                }

                @Override
                public void onPostRequestFail(String action, int errorType, String message) {
                    onUpdateConfigFail();
                }

                // A server-side error code neither retries nor calls a failure hook, so the update
                // simply stops here.
                @Override
                public void onPostRequestServerError(String action, String errorCode, String message) {

                }
            });
        }
    }

    protected void restoreConfig() {
        if (config != null) {
            DataCenter.putString(serviceGenericType.toString(), JSON.toJSONString(config));
        }
    }

    protected void onUpdateConfigSuccess() {
        if (isUpdateBlocked()) {
            // Wakes one thread parked in waitForUpdate; both sides synchronize on the same lock
            // object.
            synchronized (lock) {
                lock.notify();
            }
        }
    }

    /**
     * Blocks the caller until a successful update notifies the lock, and only when the subclass
     * blocks updates; any exception, interruption included, ends the wait silently.
     */
    public void waitForUpdate() {
        if (isUpdateBlocked()) {
            try {
                synchronized (lock) {
                    lock.wait();
                }
            } catch (Exception e) {
            }
        }
    }

    protected void onUpdateConfigFail() {
        // Trace from 3: a first failure leaves 2 and retries, a second leaves 1 and retries, a
        // third leaves 0 and gives up, so there are three requests in all. Each retry goes back
        // through isExpired.
        retryCount--;
        if (retryCount > 0) {
            checkConfigUpdate();
        } else {
            onUpdateConfigFailOver();
        }
    }

    protected void onUpdateConfigFailOver() {

    }

    protected boolean isUpdateBlocked() { return false; }

    protected String getRequestAction() {
        // Any subclass whose checkConfigUpdate can see an expired config must override this, or
        // the call throws.
        throw new RuntimeException();
    }

    protected Map<String, Object> getRequestParams() {
        // null means the body carries only the common fields from getRequestBaseData.
        return null;
    }

    protected boolean isExpired() {
        // By default, a fetch happens only while nothing is cached, so a stored reply is reused
        // across runs.
        return config == null;
    }

    public boolean isServiceReady() { return true; }

    protected Type getServiceGenericType() {
        if (serviceGenericType == null) {
            // Resolves the type argument of the direct superclass, then keeps it in the field for
            // later calls.
            ParameterizedType parameterizedType = (ParameterizedType) getClass().getGenericSuperclass();
            serviceGenericType = parameterizedType.getActualTypeArguments()[0];
        }
        return serviceGenericType;
    }

    public JSONObject getRequestBaseData(){
        JSONObject map = new JSONObject();
        // A JSONException stops the filling early, and the partly filled object is still returned.
        try {
            map.put("phoneId", UnityNative.getPhoneID());
            map.put("mobileInfo", UnityNative.GetDeviceInfo());
            map.put("flag", UnityNative.GetRandomId());
            map.put("ab", UnityNative.GetUAParam());
            long timestamp = System.currentTimeMillis();
            map.put("timestamp", timestamp);
            // The token is the millisecond timestamp passed through AcsAppAES.encodeData, so it
            // differs on each call.
            map.put("token", AcsAppAES.encodeData("" + timestamp, "TOKEN_AES_KEY_16"));

        } catch (Exception e) {
        }
        return map;
    }

    /**
     * postRequest reads the first generic interface of the implementing class, so a handler must
     * implement this directly with a concrete type or T as its argument.
     */
    interface RequestHandler<TK> {
        void onPostRequestSuccess(String action, TK config, String json);
        void onPostRequestFail(String action, int errorType, String message);
        void onPostRequestServerError(String action, String errorCode, String message);

    }

    public <TK extends BaseRespBean> void postRequest(final String action, Map<String, Object> requestParams, final RequestHandler<TK> requestHandler) {
        JSONObject requestBody = getRequestBaseData();
        // Caller params go in after the common fields, so a matching key replaces the common
        // value.
        if(requestParams != null && !requestParams.isEmpty()){
            try {
                for (Map.Entry<String, Object> entry : requestParams.entrySet()) {
                    requestBody.put(entry.getKey(), entry.getValue());
                }
            } catch (Exception e) {
                // The failure is logged, and the request is still sent with whatever entries were
                // added.
                UnityNative.OnEvent("ERROR_POSTREQUEST_PARAMS_" + action);
            }
        }
        HttpRequestHelper.post(action, requestBody.toString(), new HttpRequestHelper.RequestCallback() {
            @Override
            public void onRequestOk(String json) {
                try {
                    // handlers typed with the unresolved variable "T" fall back to the service's own type
                    Type type = ((ParameterizedType) requestHandler.getClass().getGenericInterfaces()[0]).getActualTypeArguments()[0];
                    // For example, DeepService's RequestHandler<DeepConfig> parses as DeepConfig,
                    // while checkConfigUpdate's handler typed with T parses as serviceGenericType.
                    BaseRespBean respBean = JSON.parseObject(json, type.toString().equals("T") ? serviceGenericType : type);
                    if (respBean != null) {
                        // Server time is synced from every reply that parses, including replies
                        // with a failing code.
                        ServiceManager.getService(TimeService.class).syncServerTime(respBean.timeStamp);
                    }
                    if (respBean != null) {
                        // Code "0" means success, and any reply to check/conf counts as success
                        // whatever its code.
                        if ("0".equals(respBean.code) || "check/conf".equals(action)) {
                            requestHandler.onPostRequestSuccess(action, (TK) respBean, json);
                        } else {
                            if("withdraw".equals(action)){
                                // For withdraw, the raw reply JSON is passed in the action
                                // argument's place.
                                requestHandler.onPostRequestServerError(json, respBean.code, respBean.msg);
                                
                            }else{
                                requestHandler.onPostRequestServerError(action, respBean.code, respBean.msg);
                            }
                        }
                    } else {
                        requestHandler.onPostRequestFail(action, REQUEST_ERROR_DATAERROR, "数据处理异常");
                    }
                } catch (Exception e) {
                    try {
                        requestHandler.onPostRequestFail(action, REQUEST_ERROR_DATAERROR, "数据处理异常");
                        UnityNative.OnEvent("ERROR_POSTREQUEST_DATA_" + action);
                    } catch (Exception e1) {
                    }
                }
            }

            @Override
            public void onRequestError() {
                try {
                    // A transport-level failure is reported to the handler with the network error
                    // code.
                    requestHandler.onPostRequestFail(action, REQUEST_ERROR_NETWORK, "请检查您的网络链接");
                } catch (Exception e) {
                }
            }
        });
    }

    protected boolean isToday(long time) {
        TimeService timeService = ServiceManager.getService(TimeService.class);
        // Uses TimeService's current time, which postRequest keeps synced from reply timestamps.
        return Utils.isSameDay(timeService.getCurrentTime(), time);
    }

    public static final int REQUEST_ERROR_NETWORK = 1;//网络错误
    public static final int REQUEST_ERROR_DATAERROR = 2;//数据错误

    protected void reportConfigError() {
        // Reports at most once per service instance.
        if (!hasReportError) {
            hasReportError = true;
            UnityNative.OnEvent("CONFIG_ERROR_" + getClass().getSimpleName());
        }
    }
}
