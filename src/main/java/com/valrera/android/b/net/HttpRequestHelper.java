package com.valrera.android.b.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.android.common.utils.JkLogger;
import com.bytedance.applog.AppLog;
import com.google.gson.JsonObject;
import com.zalvabex.feichang.BuildConfig;
import com.zalvabex.feichang.R;
import com.calroza.jhadsdk.common.utils.DefaultExecutorSupplier;
import com.valvavo.android.answer.AppApplication;
import com.valvavo.android.answer.ut.AcsAppAES;
import com.valvavo.android.answer.ut.CommonUtil;
import com.valvavo.android.answer.ut.SPUtil;
import com.valvavo.android.answer.utils.SystemServiceUtil;
import com.valrera.android.a.utils.IDT;
import com.valrera.android.sdk.utils.RequestSigner;
import com.valrera.android.a.utils.UnityNative;
import com.valrera.android.sdk.utils.UtilsHelper;
import com.valrera.android.b.ServiceManager;
import com.valrera.android.b.se.GameDataService;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequestHelper {

    private static final String ConfigV2ResultJson = "{\"code\":\"0\",\"msg\":\"success\",\"data\":{\"rewards\":[{\"rewardId\":1,\"info\":\"提现额度\",\"rewardType\":2,\"rewardValue\":1},{\"rewardId\":2,\"info\":\"现金红包\",\"rewardType\":1,\"rewardValue\":0},{\"rewardId\":3,\"info\":\"提现额度\",\"rewardType\":2,\"rewardValue\":0.3},{\"rewardId\":4,\"info\":\"提现额度\",\"rewardType\":2,\"rewardValue\":0},{\"rewardId\":5,\"info\":\"提现额度\",\"rewardType\":2,\"rewardValue\":0},{\"rewardId\":6,\"info\":\"提现额度\",\"rewardType\":2,\"rewardValue\":50},{\"rewardId\":7,\"info\":\"现金红包\",\"rewardType\":1,\"rewardValue\":0},{\"rewardId\":8,\"info\":\"提现额度\",\"rewardType\":2,\"rewardValue\":400}],\"rewardLuckDrawCfg\":{\"first\":5,\"rate\":20,\"ncfg\":[{\"times\":[-1,5],\"rate\":20},{\"times\":[6,10],\"rate\":30},{\"times\":[11,-1],\"rate\":50}]}},\"timeStamp\":";
    private static final String ConfigV4ResultJson = "{\"code\":\"0\",\"msg\":\"success\",\"data\":{\"reward1Cfg\":[{\"times\":[1,1],\"reward\":[18,18]},{\"times\":[2,5],\"reward\":[6,8]},{\"times\":[6,10],\"reward\":[5,7]},{\"times\":[11,15],\"reward\":[2,5]},{\"times\":[16,20],\"reward\":[1,3]},{\"times\":[21,30],\"reward\":[1,2]},{\"times\":[31,40],\"reward\":[0.8,1.5]},{\"times\":[41,50],\"reward\":[0.6,1.5]},{\"times\":[51,90],\"reward\":[0.5,1]},{\"times\":[91,105],\"reward\":[0.3,1]},{\"times\":[106,140],\"reward\":[0.3,0.5]},{\"times\":[141,-1],\"reward\":[0.1,0.3]}],\"antiConfig\":{\"dailyCount\":150,\"antiReward\":0.01,\"doubleValue\":1},\"fullvideo\":25,\"playTime\":10,\"doublevalue\":[3,3],\"reward5Cfg\":{\"first\":5,\"rate\":5,\"reward\":[1,2],\"forceCfgs\":[{\"times\":[-1,60],\"rate\":[5,5]},{\"times\":[61,160],\"rate\":[4,5]},{\"times\":[161,-1],\"rate\":[4,4]}]},\"chaiCfg\":{\"reward\":[0.3,0.5],\"cd\":600},\"dailyTaskReward\":[0.3,0.4],\"achiveTaskReward\":[0.6,1.0,0.3,0.5,0.5,0.5,1.0,0.5,0.5,5.0,1.0,0.6,0.6,0.6,0.6,1.2,0.6,0.6,0.6,5.0,1.2,0.6,0.6,0.6,0.6,0.6,5.0,5.0,5.0,5.0]},\"timeStamp\":";
    private static final String ReV2ResultJson = "{\"code\":\"0\",\"msg\":\"success\",\"data\":{\"level\":0,\"tipBarList\":[\"1.由于微信提现支付需实名制，非实名用户账号无法支持提现，请务必将提现微信号进行实名认证。\",\"2.单笔提现金额最低0.3元，最高2000元。\",\"3.提现申请通常1～3个工作日审核到账，请您耐心等待，体谅一下客服妹子。\",\"4.0.3元是新人专享福利，每个账号可享受一次\",\"5.如发现作弊、外挂等违规手段获取奖励，非常猜题有权判定奖励无效。\",\"6.完成提现金额相应条件，方可进行提现，各提现金额完整提现条件请查看用户协议第9条。\"],\"withdrawConfigs\":[{\"id\":1,\"balance\":\"0.3\",\"info\":\"红包币余额3000\",\"redBeans\":3000,\"type\":1,\"residue\":-1,\"total\":1,\"daysUp\":0,\"tipBar1\":\"新人专享，累计答对5道题即可提现。\",\"totalDdays\":0,\"totalLevel\":0,\"daysLogin\":0},{\"id\":2,\"balance\":\"300\",\"type\":2,\"residue\":-1,\"daysUp\":0,\"tipBar1\":\"账户余额满足300元即可提现\",\"totalDdays\":3,\"totalLevel\":30,\"daysLogin\":0},{\"id\":3,\"balance\":\"500\",\"type\":2,\"residue\":-1,\"daysUp\":0,\"tipBar1\":\"账户余额满足500元即可提现\",\"totalDdays\":10,\"totalLevel\":31,\"daysLogin\":0},{\"id\":4,\"balance\":\"1000\",\"type\":2,\"residue\":-1,\"daysUp\":0,\"tipBar1\":\"账户余额满足1000元即可提现\",\"totalDdays\":15,\"totalLevel\":32,\"daysLogin\":0},{\"id\":5,\"balance\":\"2000\",\"type\":2,\"residue\":-1,\"daysUp\":0,\"tipBar1\":\"账户余额满足2000元即可提现\",\"totalDdays\":0,\"totalLevel\":35,\"daysLogin\":0}],\"balance\":\"0\",\"nextLevelTitleCount\":10,\"titleCountConfig\":\"80\"},\"timeStamp\":";
    private static final String CheckConfigResultJson = "{\"biddingOpen\":true,\"beforead\":100,\"afterad\":100,\"rewardpage\":100,\"adInterval\":0,\"interInterval\":10,\"floatOpen\":true,\"bannerOpen\":true,\"fullInterval\":40,\"splashOpen\":true,\"bonusOpen\":true,\"fakeFullInterval\":15,\"deepHours\":24,\"deepCPMHour\":24,\"busic\":\"HUAWEIN-182313,OPPON-182109,MIN-182313,VIVON-182313,YYB-182107\",\"withdrawMode\":0,\"dayOnly\":false,\"logonLimit\":0,\"abMode\":2,\"dTInterval\":false,\"RTOpen\":false,\"RTDTPop\":false,\"RTLDPop\":false,\"RTCLPop\":false,\"anonn\":true,\"rewardTip\":8,\"GDTPOP\":true,\"isBuffer\":true,\"isInsertion\":true,\"insertionConfig\":\"60_30,160_20,1000000_10\",\"isTabInsertion\":false,\"isDrawInsertion\":true,\"isTaskInsertion\":true,\"isAnswerInsertion\":true,\"channles\":\"MARKET-OPPO-01,MARKET-VIVO-01,MARKET-HUAWEI-01,MARKET-MI-01\",\"marketcity\":1,\"rnChannels\":\"OPPON-182117\",\"realName\":2,\"realCity\":1,\"OPPOTrack\":false,\"OPPORandom\":100,\"OPPOKeyEvent\":false,\"OPPOLtv\":0,\"OPPOCpm\":0,\"OPPOArpu\":0,\"OPPODayOnly\":false,\"OPPODeepHour\":0,\"avgCpm\":true,\"optimizePop\":true,\"optimizeLuckyDraw\":false,\"isWithdrawalPrice\":false,\"mediation\":0}";
    private static final String ConfigKfResultJson = "{\"code\":\"0\",\"msg\":\"success\",\"data\":[{\"dfdrKfConfigChildResList\":[{\"content\":\"答：目前仅支持微信提现\",\"question\":\"问：提现方式\"},{\"content\":\"答：如果您抽取到了抽奖机会，在时间限制内，余额满足的情况下，即可进行提现，如系统判定您账号暂时为异常账号时，则需要您满足30级才可提现\",\"question\":\"问：抽奖提现说明\"},{\"content\":\"答：一般您提交申请后，会进入后台审核，如判定您不存在任何异常行为，则会进行活动奖励发放，请您耐心等候相关结果，根据不同的行为，到账时间也各不一致。\",\"question\":\"问：提现到账时间\"}],\"questionItem\":\"提现问题\"},{\"dfdrKfConfigChildResList\":[{\"content\":\"答：您需要每天登录答题，达到才对题目数量要求，天数会自动累计，如未到达或期间中断，天数会清零。\",\"question\":\"问：如何连续登录?\"},{\"content\":\"答：TAbbar 我的->设置->退出登录\",\"question\":\"问：如何退出当前账号?\"},{\"content\":\"答：请核实您在当天/前一天是否答对了指定题目数（如：80题）\",\"question\":\"问：连续登录天数异常。\"}],\"questionItem\":\"登录问题\"},{\"dfdrKfConfigChildResList\":[{\"content\":\"答：异常情况包括但不限于使用多个设备登录同一账号，由此到账账号无法正常使用时，您需自行承担后果，巅峰答人有权保留最终解释权\",\"question\":\"问：账号异常\"},{\"content\":\"答：TAbbar 我的->右上角(设置)->ID\",\"question\":\"问：如何查看自己ID?\"},{\"content\":\"答：目前暂时不支持解绑功能，同一个微信只能在一个设备上进行登录\",\"question\":\"问：微信绑定账号问题\"}],\"questionItem\":\"账号问题\"},{\"dfdrKfConfigChildResList\":[{\"content\":\"答：在TAbbar 首页 答题页面上方可以看到 答题数 (及) 答对数\",\"question\":\"问：如何查看答题进度?\"},{\"content\":\"答：详情请参考用户协议9.3条款，提现需满足协议中的目标。\",\"question\":\"问：游戏规则是什么？\"},{\"content\":\"答：根据不同等级所需要答对的题目数也不一致。\",\"question\":\"问：答多少题可以升级？\"},{\"content\":\"答：我们已收到您的意见与反馈，我们会酌情进行调整，感谢您的参与\",\"question\":\"问：答题条件太苛刻，能否调整?\"},{\"content\":\"答：只有您在达成当天答对80题后，当天天数才会累计增加，我们已收到反馈，我们会对此进行样式调整。\",\"question\":\"问：累计登录天数有误？\"},{\"content\":\"答：我们考虑到通关率等因素，所以将题目设置难度和重复度设置的较高，后续我们会根据不同的玩家群体展示不同的题目类型及难度\",\"question\":\"问：后面存在重复题目较多？\"}],\"questionItem\":\"游戏问题\"}],\"timeStamp\":";

    /**
     * 网络请求
     */
    public static void post(String action, final String reqData, final RequestCallback callback) {
        JkLogger.e(" -------> "+action);
        if (action.endsWith("dfdrAd/tkio/pay/v3") ||action.endsWith("gate/num/v4") ){
            return;
        }

        // region 本地接口
        if (action.endsWith("check/conf")) {
            callback.onRequestOk(CheckConfigResultJson);
            return;
        }
        // endregion

        final String resUrl = action.endsWith("dfdr/gate/reportV3") ? "https://api.quizhost.example/biz/report"
                : action.endsWith("dfdr/gate/reward") ? "https://api.quizhost.example/biz/reward"
                : action.endsWith("/ballBiz/addBall") ? "https://api.quizhost.example/ballBiz/addBall"

                //登录
                : action.endsWith("dfdr/logon/user") ? "https://api.quizhost.example/loginv2/Registerv3"

                : action.endsWith("base/tv/config/v4") ? "https://api.quizhost.example/biz/config"

                : action.endsWith("dfdr/rewardExplain/v2") ? "https://api.quizhost.example/ballBiz/rewardExplain"

                : action.endsWith("dtbsf/configs/v2") ? "https://api.quizhost.example/biz/configChou"

                : action.endsWith("dfdr/redpack/chai/reward") ? "https://api.quizhost.example/biz/RewardChai"

                : action.endsWith("dfdr/redpack/task/show") ? "https://api.quizhost.example/biz/taskShow"

                : action.endsWith("dfdr/redpack/task/reward") ? "https://api.quizhost.example/biz/taskReward"

                : action.endsWith("dfdr/receive/v3") ? "https://api.quizhost.example/biz/chou"

                : action.contains("login/Wxlogin") ? "https://api.quizhost.example/login/Wxlogin"

                : action.endsWith("withdraw") ? "https://api.quizhost.example/biz/withdraw03"
                : action.contains("acs/login") ? "https://acs.loginhost.example/"

                //直接返回配置信息
                : action.endsWith("dfdr/kfConfig/v2") ? null

                : action.contains("report/event") ? "https://api.quizhost.example/report/event"
                //登录配置
                : action.contains("/login/conf") ? "https://api.quizhost.example/login/confv2"

                : "http://gateway.datahost.example/xs/";

        if (resUrl == null) {
            callback.onRequestOk(ConfigKfResultJson + System.currentTimeMillis() + "}");
            return;
        }

        String reqDataStr = reqData;

        if (resUrl.equals("https://api.quizhost.example/biz/withdraw03")) {
            JSONObject json = new JSONObject();
            try {
                json.put("mch_appid", "YOUR_WX_APP_ID");
                json.put("openid", SPUtil.getWxOpenID());
                json.put("amount", ServiceManager.getService(GameDataService.class).getAmountInt());
                json.put("desc", "提现");
                json.put("app_name", AppApplication.getContext().getString(R.string.app_name_release));
                json.put("user_name", UnityNative.getUserWxName());
                json.put("register_date", Integer.valueOf(getLongToDate(SPUtil.getAcsRegisterTimer())));
                json.put("mobile_brand", Build.BRAND);
                json.put("imei", "" + UtilsHelper.getImei(AppApplication.getContext()));
                json.put("withdraw_report", reporteDataWithdraw());
                json.put("phoneId", UnityNative.getPhoneID());
                json.put("userId", UnityNative.getPhoneID());
                json.put("pkg", AppApplication.getContext().getPackageName());
                json.put("vn", CommonUtil.getVersion(AppApplication.getContext()));
                json.put("channel", CommonUtil.getUmChannel(AppApplication.getContext()));
                json.put("vc", BuildConfig.VERSION_CODE);

                JsonObject jo = new JsonObject();
                jo.addProperty("bdeviceID", AppLog.getDid());
                jo.addProperty("installID", AppLog.getIid());
                json.put("volparam", AcsAppAES.encodeData(jo.toString(), "YOUR_AES_KEY"));

                JsonObject requery = new JsonObject();
                requery.addProperty("param", AcsAppAES.encodeData(json.toString(), "YOUR_AES_KEY"));
                reqDataStr = requery.toString();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        final String finalReqData = reqDataStr;
        // only the acs login and the default gateway append an action path to the url
        final String finalAction = resUrl.equals("https://acs.loginhost.example/") ? "acs/app/feichang/register"
                : resUrl.equals("http://gateway.datahost.example/xs/") ? action : "";
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String http_agent = "";
                    try {
                        http_agent = System.getProperty("http.agent");
                    } catch (Exception e) {
                    }

                    try {
                        if(TextUtils.isEmpty(http_agent)){

                        }


                        String realUrl = resUrl + finalAction;
                        URL url = new URL(realUrl);
                        HttpURLConnection con = (HttpURLConnection) url.openConnection();
                        con.setRequestMethod("POST");
                        con.setReadTimeout(45 * 1000);
                        con.setConnectTimeout(45 * 1000);
                        con.setRequestProperty("Connection", "keep-alive");
                        con.setRequestProperty("X-Online-Host", url.getHost());
                        con.setRequestProperty("x-ct-ETag", "answerv3");
                        con.setRequestProperty("timestamp", "" + System.currentTimeMillis());
                        con.setRequestProperty("Content-Type", "application/json");
                        con.setDoOutput(true);
                        con.setDoInput(true);
                        DataOutputStream os = new DataOutputStream(con.getOutputStream());
                        os.write(finalReqData.getBytes());
                        os.close();
                        if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            InputStream in = con.getInputStream();
                            ByteArrayOutputStream out = new ByteArrayOutputStream();
                            byte[] data = new byte[1024];
                            int count = -1;
                            while ((count = in.read(data)) != -1) {
                                out.write(data, 0, count);
                            }
                            in.close();
                            out.close();
                            String resData = new String(out.toByteArray());
                            if (callback != null) {
                                JkLogger.e("action = "+action +" --> url= "+resUrl+",=="+resData);
                                callback.onRequestOk(resData);
                            }

                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    if (callback != null) {
                        callback.onRequestError();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 请求不带有参数 json 的请求
     */
    public static void postNoJson(String action, final String reqData, final RequestCallback callback) {
        final String resUrl = action.contains("sns/userinfo") ? "https://api.weixin.qq.com/sns/userinfo?"
                : "";
        final String finalAction = action.contains("sns/userinfo") ? "access_token=" + SPUtil.getWxTokenData() + "&openid=" + SPUtil.getWxOpenID() : action;
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String http_agent = "";
                    try {
                        http_agent = System.getProperty("http.agent");
                    } catch (Exception e) {
                    }

                    try {
                        if(TextUtils.isEmpty(http_agent)){

                        }

                        String realUrl = resUrl + finalAction;
                        URL url = new URL(realUrl);
                        HttpURLConnection con = (HttpURLConnection) url.openConnection();
                        con.setRequestMethod("POST");
                        con.setReadTimeout(45 * 1000);
                        con.setConnectTimeout(45 * 1000);
                        con.setRequestProperty("Connection", "keep-alive");
                        con.setRequestProperty("X-Online-Host", url.getHost());
                        con.setRequestProperty("x-ct-ETag", "answerv3");
                        con.setRequestProperty("timestamp", "" + System.currentTimeMillis());
                        con.setDoOutput(true);
                        con.setDoInput(true);
                        DataOutputStream os = new DataOutputStream(con.getOutputStream());
                        os.write(reqData.getBytes());
                        os.close();
                        if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            InputStream in = con.getInputStream();
                            ByteArrayOutputStream out = new ByteArrayOutputStream();
                            byte[] data = new byte[1024];
                            int count = -1;
                            while ((count = in.read(data)) != -1) {
                                out.write(data, 0, count);
                            }
                            in.close();
                            out.close();
                            String resData = new String(out.toByteArray());
                            if (callback != null) {
                                callback.onRequestOk(resData);
                            }
                            return;
                        }
                    } catch (Exception e) {
                    }

                    if (callback != null) {
                        callback.onRequestError();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 拼接sign
     */
    public static String getSign(String reqData, long timestamp) {
        try {
            JSONObject json = new JSONObject(reqData);
            TreeMap<String, Object> sortedParams = new TreeMap<>();
            sortedParams.put("timestamp", timestamp);
            Iterator<String> it = json.keys();
            while (it.hasNext()) {
                String key = it.next();
                sortedParams.put(key, json.get(key));
            }
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, Object> entry : sortedParams.entrySet()) {
                sb.append(entry.getKey()).append(entry.getValue());
            }
            return RequestSigner.sign(sb.toString());
        } catch (Exception e) {
            return "wszbd";
        }
    }

    /**
     * long类型时间格式化为 yyyyMMdd
     */
    public static String getLongToDate(long time) {
        Date date = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd");
        return sf.format(date);
    }


    /***
     * 是否使用代理
     */
    public static boolean checkWifiProxy(){
        try{
            if(!isWifi()){
                return false;
            }
            String proxyAddress = System.getProperty("http.proxyHost");
            String portStr = System.getProperty("http.proxyPort");
            if(!TextUtils.isEmpty(proxyAddress)){
                Log.e("test","proxyAddress="+proxyAddress+"; proxyPort="+portStr);
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;

    }

    private static boolean isWifi(){
        ConnectivityManager cm = (ConnectivityManager) AppApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if(cm == null){
            return false;
        }
        NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return networkInfo != null && networkInfo.isConnected();
    }



    private static String reporteDataWithdraw() {
        JsonObject propery = new JsonObject();
        propery.addProperty("appCode", "qiuqiulepeng");
        propery.addProperty("vn", CommonUtil.getVersion(AppApplication.getContext()));
        propery.addProperty("userId", SPUtil.getAcsRequestUserID());
        propery.addProperty("oaid", IDT.getDeviceID(AppApplication.getContext()));
        propery.addProperty("vc", CommonUtil.getCurrentVersionCode());
        propery.addProperty("androidId", SystemServiceUtil.getAndroidId());
        propery.addProperty("adSdk", 1000);
        propery.addProperty("registerTime", SPUtil.getAcsRegisterTimer());
        propery.addProperty("deVersion", "Android" + Build.VERSION.RELEASE);
        propery.addProperty("secret", SPUtil.getAcsSecret());
        propery.addProperty("brand", Build.BRAND);
        propery.addProperty("lv", "V0");
        propery.addProperty("channel", CommonUtil.getUmChannel(AppApplication.getContext()));
        propery.addProperty("requestTime", System.currentTimeMillis());
        propery.addProperty("model", Build.MODEL);
        StringBuilder data = new StringBuilder();
        data.append("{");
        data.append("\"commonInfo\":");
        data.append(propery);
        data.append(",");
        data.append("\"action\":\"take_money\",");
        data.append("\"extendParam\":{\"event\":\"take_money\",\"money\":\"" + "0.30" + "\"}");
        data.append("}");
        return AcsAppAES.encodeData(data.toString(), "YOUR_AES_KEY");

    }

    public interface RequestCallback {
        void onRequestOk(String data);

        void onRequestError();
    }





}
