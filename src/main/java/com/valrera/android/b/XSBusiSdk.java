/*
 * Static facade that the game calls for balances, rewards, luck draws, withdrawals, WeChat binding
 * and feature flags. Most methods read UnityNative.getABMode() on each call and route to the mode
 * 1 services (RedPacketService, LuckDrawService, WithdrawServiceV3) or the mode 2 ones
 * (RedPacketServiceV2, LuckDrawServiceV2, WithdrawServiceV4). For any other mode they do nothing
 * or return a fallback value. The red task methods are gated by isRTOpen and go to the V2/V4
 * services whatever the mode, while the flag getters read InitConfigService. Routing is only
 * consistent while getABMode returns the same mode that ServiceManager used when it registered the
 * services.
 */
package com.valrera.android.b;

import com.android.common.utils.JkLogger;
import com.valrera.android.a.ma.TrackingIOHelper;
import com.valrera.android.a.utils.UnityNative;
import com.valrera.android.a.utils.WxHandler;
import com.valrera.android.b.bridge.android.AnswerReward40Callback;
import com.valrera.android.b.bridge.android.GDTPopCallback;
import com.valrera.android.b.bridge.android.LuckDrawCallback;
import com.valrera.android.b.bridge.android.QACallback;
import com.valrera.android.b.bridge.android.RedPacketConfigCallback;
import com.valrera.android.b.bridge.android.RedTaskPopCallback;
import com.valrera.android.b.bridge.android.RedTaskReportCallback;
import com.valrera.android.b.bridge.android.RewardCallback;
import com.valrera.android.b.bridge.android.WithdrawCallback;
import com.valrera.android.b.bridge.android.WithdrawConfigCallback;
import com.valrera.android.b.bridge.android.WithdrawRecordCallback;
import com.valrera.android.b.gamemodule.WithdrawResult;
import com.valrera.android.b.mo.LocalRedTask;
import com.valrera.android.b.mo.LuckDrawReward;
import com.valrera.android.b.mo.RedPacketRewardConfig;
import com.valrera.android.b.se.GameDataService;
import com.valrera.android.b.se.InitConfigService;
import com.valrera.android.b.se.LuckDrawService;
import com.valrera.android.b.se.LuckDrawServiceV2;
import com.valrera.android.b.se.QAService;
import com.valrera.android.b.se.RedPacketService;
import com.valrera.android.b.se.RedPacketServiceV2;
import com.valrera.android.b.se.WithdrawServiceV3;
import com.valrera.android.b.se.WithdrawServiceV4;

import java.util.List;

public class XSBusiSdk {

    /**
     * 获取用户的金额数
     */
    public static String getUserAmount() {
        // Fallback when the lookup or the call throws, e.g. GameDataService not registered.
        String amount = "0";
        try {
            amount = ServiceManager.getService(GameDataService.class).getAmountString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return amount;
    }

    /**
     * 获取游戏奖励
     */
    public static void getWinReward(int level, int level_score, RedPacketConfigCallback callback) {
        JkLogger.e("getWinReward --> " + UnityNative.getABMode());
        // Mode is read again for each branch; for a mode other than 1 or 2 the callback is never
        // invoked.
        if (UnityNative.getABMode() == 1) {
            ServiceManager.getService(RedPacketService.class).getWinRewardConfig(level, level_score, callback);
        } else if (UnityNative.getABMode() == 2) {
            ServiceManager.getService(RedPacketServiceV2.class).getWinRewardConfig(level, level_score, callback);
        }

    }

    /**
     * 通过红包封面id获取另外的奖励信息
     */
    public static RedPacketRewardConfig getExtraRewardConfig(int coverId, int level) {
        RedPacketRewardConfig redPacketRewardConfig = null;
        // Only mode 1 has extra reward configs; mode 2 and others return null.
        if (UnityNative.getABMode() == 1) {
            redPacketRewardConfig = ServiceManager.getService(RedPacketService.class).getExtraRewardConfig(coverId,level);
        }
        return redPacketRewardConfig;
    }

    /**
     * 领取奖励配置
     */
    public static void getRedPacketReward(String id, boolean isDouble, RewardCallback callback) {
        // Same routing as the four-argument overload, but without isFull in either mode.
        if (UnityNative.getABMode() == 1) {
            ServiceManager.getService(RedPacketService.class).getRedPacketReward(id, isDouble, callback);
        } else if (UnityNative.getABMode() == 2) {
            ServiceManager.getService(RedPacketServiceV2.class).getRedPacketReward(id,isDouble,callback);
        }

    }

    /**
     * 领取奖励配置
     */
    public static void getRedPacketReward(String id, boolean isFull, boolean isDouble, RewardCallback callback) {
        // In mode 1 isFull is not passed on; isDouble goes to the three-argument service method.
        if (UnityNative.getABMode() == 1) {
            ServiceManager.getService(RedPacketService.class).getRedPacketReward(id, isDouble, callback);
        } else if (UnityNative.getABMode() == 2) {
            ServiceManager.getService(RedPacketServiceV2.class).getRedPacketReward(id,isFull,isDouble,callback);
        }
    }

    /**
     * 获取下次抽奖分数
     *
     * @return 下次抽奖点
     */
    public static int getNextDrawPoint(int level) {
        // Integer.MAX_VALUE for an unknown mode, so a score comparison against it never reaches a
        // draw point.
        if(UnityNative.getABMode() == 1){
            return ServiceManager.getService(LuckDrawService.class).getNextDrawPoint(level);
        }
        else if(UnityNative.getABMode() == 2){
            return ServiceManager.getService(LuckDrawServiceV2.class).getNextDrawPoint(level);
        }
        else
            return Integer.MAX_VALUE;
    }

    /**
     * 获取抽奖显示信息
     */
    public static List<LuckDrawReward> getLuckDrawConfig() {
        // Returns null rather than an empty list for an unknown mode; callers must check.
        if(UnityNative.getABMode() == 1)
            return ServiceManager.getService(LuckDrawService.class).getLuckDrawConfig();
        else if(UnityNative.getABMode() == 2)
            return ServiceManager.getService(LuckDrawServiceV2.class).getLuckDrawConfig();
        else
            return null;
    }

    /**
     * 进行抽奖
     */
    public static void luckDraw(int level, LuckDrawCallback callback) {
        if(UnityNative.getABMode() == 1)
            ServiceManager.getService(LuckDrawService.class).luckDraw(level, callback);
        else if(UnityNative.getABMode() == 2)
            ServiceManager.getService(LuckDrawServiceV2.class).luckDraw(level, callback);
    }

    /**
     * 获取拆红包冷却时间
     */
    public static int getChaiCD() {
        // Integer.MAX_VALUE acts as an unreachable cooldown when no red packet service applies.
        if(UnityNative.getABMode() == 1)
            return ServiceManager.getService(RedPacketService.class).getChaiRedPacketCD();
        else if(UnityNative.getABMode() == 2)
            return ServiceManager.getService(RedPacketServiceV2.class).getChaiRedPacketCD();
        else
            return Integer.MAX_VALUE;
    }

    /**
     * 获取拆红包配置
     */
    public static void getChaiRedPacketConfig(int level, RedPacketConfigCallback callback) {
        if(UnityNative.getABMode() == 1)
            ServiceManager.getService(RedPacketService.class).getChaiRedPacketConfig(level, callback);
        else if(UnityNative.getABMode() == 2)
            ServiceManager.getService(RedPacketServiceV2.class).getChaiRedPacketConfig(level, callback);
    }

    /**
     * 获取成就任务配置
     */
    public static void getAchiveTaskRewardConfig(int level, RedPacketConfigCallback callback) {
        if(UnityNative.getABMode() == 1)
            ServiceManager.getService(RedPacketService.class).getAchiveTaskRewardConfig(level, callback);
        else if(UnityNative.getABMode() == 2)
            ServiceManager.getService(RedPacketServiceV2.class).getAchiveTaskRewardConfig(level, callback);

    }

    /**
     * 获取指定成就任务的奖励
     */
    public static float getAchiveTaskRewardValue(int taskId) {
        // 0.0f when neither mode applies.
        if(UnityNative.getABMode() == 1)
            return ServiceManager.getService(RedPacketService.class).getAchiveTaskRewardValue(taskId);
        else if(UnityNative.getABMode() == 2)
            return ServiceManager.getService(RedPacketServiceV2.class).getAchiveTaskRewardValue(taskId);
        else
            return 0.0f;
    }


    /**
     * 微信绑定
     */
    public static boolean isWXBind() {
        // Binding state comes from UnityNative registration, not from a service.
        return UnityNative.hasRegister();
    }

    public static void unbindWX() {
        UnityNative.unRegister();
    }

    public static void wxBind(WxHandler.WXLoginResultCallback callback) {
        WxHandler.getInstance().wxLogin(callback);
    }


    /**
     * No callback is made when the mode is neither 1 nor 2.
     */
    public static void getNewWithdrawConfig(WithdrawConfigCallback callback){
        if(UnityNative.getABMode() == 1)
            ServiceManager.getService(WithdrawServiceV3.class).getGameConfig(callback);
        else if(UnityNative.getABMode() == 2)
            ServiceManager.getService(WithdrawServiceV4.class).getGameConfig(callback);
    }

    public static void withdraw(int id,WithdrawCallback callback){
        if(UnityNative.getABMode() == 1)
            ServiceManager.getService(WithdrawServiceV3.class).withdraw(id,callback);
        else if(UnityNative.getABMode() == 2)
            ServiceManager.getService(WithdrawServiceV4.class).withdraw(id,callback);
    }

    /**
     * Same routing as withdraw(int, ...), passing the draw reward itself instead of an id.
     */
    public static void withdraw(LuckDrawReward luckDrawReward, WithdrawCallback callback){
        if(UnityNative.getABMode() == 1)
            ServiceManager.getService(WithdrawServiceV3.class).withdraw(luckDrawReward,callback);
        else if(UnityNative.getABMode() == 2)
            ServiceManager.getService(WithdrawServiceV4.class).withdraw(luckDrawReward,callback);
    }

    /**
     * 获取提现记录
     */
    public static void getWithdrawRecord(int page, WithdrawRecordCallback callback) {
        if(UnityNative.getABMode() == 1)
            ServiceManager.getService(WithdrawServiceV3.class).getWithdrawRecord(page,callback);
        else if(UnityNative.getABMode() == 2)
            ServiceManager.getService(WithdrawServiceV4.class).getWithdrawRecord(page,callback);
    }

    /**
     * 是否开启商业化
     */
    public static boolean isBusiOpen() {
        // Both must hold: e.g. the config enables business features but hasTKIOAttr is false, so
        // this returns false and XSBusi.getGameMainCls picks the shell class.
        return ServiceManager.getService(InitConfigService.class).isBusiOpen()
                && TrackingIOHelper.hasTKIOAttr();
    }


    /**
     * 提现模式
     * */
    public static int getWithdrawMode(){
        return ServiceManager.getService(InitConfigService.class).getWithdrawMode();
    }

    //获取抽奖红包奖励
    public static List<LuckDrawReward> getLuckyDrawRewards(){
        // Same mode routing as getLuckDrawConfig but asks the service for its reward list; null
        // for other modes.
        if(UnityNative.getABMode() == 1)
            return  ServiceManager.getService(LuckDrawService.class).getLuckDrawRewardList();
        else if(UnityNative.getABMode() == 2)
            return ServiceManager.getService(LuckDrawServiceV2.class).getLuckDrawRewardList();
        else
            return null;

    }

    //获取登录限制
    public static int getLogonLimit(){
        return ServiceManager.getService(InitConfigService.class).getLogonLimit();
    }


    public static boolean hasDTInterval(){
        return ServiceManager.getService(InitConfigService.class).hasDTInterval();
    }


    public static boolean isRTOpen(){
        return ServiceManager.getService(InitConfigService.class).isRTOpen();
    }

    /**
     * Gated on the config flag alone, not on the A/B mode; when closed the call is dropped.
     */
    public static void onRedTaskShow(int value){
        if(isRTOpen()){
            ServiceManager.getService(RedPacketServiceV2.class).onRedTaskShow(value);
        }
    }


    /**
     * Null when red tasks are closed, the same value callers must handle from the service.
     */
    public static LocalRedTask getWithdrawRedTask(){
        if(isRTOpen()){
            return ServiceManager.getService(RedPacketServiceV2.class).getWithdrawRedTask();
        }
        return null;
    }


    public static LocalRedTask getDoingRedTask(){
        if(isRTOpen()){
            return ServiceManager.getService(RedPacketServiceV2.class).getDoingRedTask();
        }
        return null;
    }


    /**
     * When red tasks are closed the callback still runs at once with null, so the caller is always
     * answered on this path.
     */
    public static void hookAppExit(RedTaskPopCallback cb){
        if(isRTOpen()){
            ServiceManager.getService(RedPacketServiceV2.class).hookAppExit(cb);
        }else{
            cb.onRedTaskPop(null);
        }
    }


    public static void reportRedTask(LocalRedTask redTask, RedTaskReportCallback callback){
        if(isRTOpen()){
            // Always passes true as the third argument from this entry point.
            ServiceManager.getService(RedPacketServiceV2.class).redTaskReport(redTask,callback,true);
        }else{
            callback.onRedTaskReportResult(null);
        }

    }

    public static void redTaskWithdraw(LocalRedTask redTask,WithdrawCallback callback){
        if(isRTOpen()){
            ServiceManager.getService(WithdrawServiceV4.class).withdraw(redTask,callback);
        }else{
            // Reports failure code -1 with a restart message instead of calling the service when
            // red tasks are closed.
            callback.onWithdrawResult(new WithdrawResult(-1, "提现失败，请重启App",false));
        }
    }





    public static boolean isAnonnOpen(){
        return ServiceManager.getService(InitConfigService.class).isAnonnOpen();
    }


    public static void checkGDTPop(GDTPopCallback gdtPopCallback){
        // No mode or isRTOpen gate; goes straight to RedPacketServiceV2.
        ServiceManager.getService(RedPacketServiceV2.class).checkGDTPop(gdtPopCallback);
    }


    public static void getQAData(QACallback qaCallback){
        // QAService is registered in every mode, so this lookup does not depend on the A/B mode.
        ServiceManager.getService(QAService.class).getQAData(qaCallback);
    }





    //buffer 广告
    public static boolean isBuffer(){
        return ServiceManager.getService(InitConfigService.class).isBuffer();
    }

    //插屏广告
    public static boolean isInsertion(){
        return ServiceManager.getService(InitConfigService.class).isInsertion();
    }

    public static boolean isTabInsertion(){
        // Each specific insertion flag counts only when the master isInsertion flag is also on;
        // e.g. tab flag true but master false gives false.
        return isInsertion() && ServiceManager.getService(InitConfigService.class).isTabInsertion();
    }

    public static boolean isDrawInsertion(){
        return isInsertion() && ServiceManager.getService(InitConfigService.class).isDrawInsertion();
    }

    public static boolean isTaskInsertion(){
        return isInsertion() && ServiceManager.getService(InitConfigService.class).isTaskInsertion();
    }

    public static boolean isAnswerInsertion(){
        return isInsertion() && ServiceManager.getService(InitConfigService.class).isAnswerInsertion();
    }



    public static void getAnswerReward(int level,AnswerReward40Callback callback){
        // Not gated by mode or isRTOpen.
        ServiceManager.getService(RedPacketServiceV2.class).getAnswerReward40(level,callback);
    }

    //脱敏数据
    public static boolean getDesensitization(){
        return ServiceManager.getService(InitConfigService.class).getDesensitization();
    }

    //是否开启弹窗优化
    public static boolean getOptimizePop(){
        return ServiceManager.getService(InitConfigService.class).getOptimizePop();
    }

    //是否开启抽奖优化
    public static boolean getOptimizeLuckyDraw(){
        return ServiceManager.getService(InitConfigService.class).getOptimizeLuckyDraw();
    }

    public static int getBigPrice(){
        // 300 when WithdrawServiceV4 is not registered, as in mode 1.
        if(ServiceManager.getService(WithdrawServiceV4.class) != null){
            return ServiceManager.getService(WithdrawServiceV4.class).getBigPrice();
        }
        return 300;
    }

    public static boolean isWithdrawalPrice(){
        return ServiceManager.getService(InitConfigService.class).isWithdrawalPrice();
    }

}
