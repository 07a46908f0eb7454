/*
 * Wraps the SharedPreferences file "QuizGameSP" in a lazily created singleton, which classes such
 * as ADFullManager and SystemServiceUtil read through. One Editor, made in the constructor, serves
 * every put, and each put or delete commits before returning. The public constants are key names;
 * the open counters read a stored count with default 1 and write back that count plus one.
 * Whichever getInstance overload runs first picks the Context the file is opened with.
 */
package com.valvavo.android.answer.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.valvavo.android.answer.AppApplication;

public class SharedPreferencesUtil {
    /**
     * Set once by either getInstance overload and then returned by both.
     */
    private static SharedPreferencesUtil sInstance;
    /**
     * Read as an int by ADFullManager, where 1 switches the preload placement.
     */
    public final static String SP_ATTRIBUTION = "SP_ATTRIBUTION";
    public final static String SP_USER_AGREEMENT_URL = "SP_USER_AGREEMENT_URL";
    public final static String SP_PRIVACY_URL = "SP_PRIVACY_URL";
    public final static String FIRST_TIME_ENTER = "first_time_enter";
    public final static String FIRST_TIME_ENTER_TIME = "first_time_enter_time";
    public final static String FIRST_TIME_RIGHT = "first_time_right";
    /**
     * Caches the value that SystemServiceUtil.getAndroidId reads from the system settings.
     */
    public final static String SP_ANDROID_ID = "SP_ANDROID_ID";
    public final static String SP_IS_SHOW_LOGIN = "SP_IS_SHOW_LOGIN";
    public final static String NEW_USER_03_SHOW_BTN = "new_user_03_show_btn";
    public final static String NEW_USER_03_SHOW_DIALOG = "new_user_03_show_dialog";
    public final static String TUOMIN_2OTI = "tuomin_20ti";
    public final static String TUOMIN_25TI = "tuomin_25ti";
    public final static String TUOMIN_35TI = "tuomin_35ti";
    public final static String TUOMIN_40TI = "tuomin_40ti";
    public final static String NEW_USER_03_GUIDE = "new_user_03_guide";
    public final static String TIPS_03_SHOW = "tips_03_show";
    public final static String QUIZ_TIPS_SWITCH = "quiz_tips_switch";
    public final static String USER_IS_LOGIN = "user_is_login";
    public final static String USER_HEAD_IMG = "user_head_img";
    public final static String USER_NIKENAME = "user_nike_name";
    public final static String USER_WITHDRAW_SHOW_DIALOG = "user_withdraw_show_dialog";
    public final static String USER_AMOUNT_COUNT = "user_amount_count";
    public final static String ANSWER_TASK = "answer_task_";
    public final static String ENVELOPES_PKG = "envelopes_pkg_";
    public final static String CONTINU_LOGIN_PUSHTIME = "continu_login_pushtime";
    public final static String ARRIVE_1000_TIME = "arrive_1000_time";
    public final static String ARRIVE_290_TIME = "arrive_290_time";
    public final static String ARRIVE_2000_TIME = "arrive_2000_time";
    public final static String ARRIVE_300_TIME = "arrive_300_time";
    public final static String ARRIVE_299_TIME = "arrive_299_time";
    public final static String ARRIVE_500_TIME = "arrive_500_time";
    public final static String ARRIVE_700_TIME = "arrive_700_time";
    public final static String CONTINU_LOGIN_DAYS = "continu_login_days";
    public final static String CONFIG_LOOK_CLAUSE = "config_look_clause";
    public final static String NOTIFI_INSIDE_SHOW_POS = "notifi_inside_show_pos";
    public final static String SP_ASK_FOR_PRAISE = "SP_ASK_FOR_PRAISE";
    public final static String SP_IS_SHOWED_PRAISE = "SP_IS_SHOWED_PRAISE";
    public final static String SP_IS_AUDIT = "SP_IS_AUDIT";
    public final static String SP_IS_WITHDRAW_SUCCESS = "SP_IS_WITHDRAW_SUCCESS";

    /**
     * Reader and the one shared Editor. Because the Editor is shared, a commit also writes edits
     * another thread has put on it but not yet committed.
     */
    private SharedPreferences sharedReadable;
    private SharedPreferences.Editor sharedWritable;

    /**
     * Example: with no stored count getOpenNotify gives 1, so the first call stores 2 and the next
     * stores 3.
     */
    public void setOpenNotify() {
        int num = getOpenNotify();
        num += 1;
        putInt("SP_OPEN_NOTIFY_TIMES", num);
    }

    public int getOpenNotify() {
        return getInt("SP_OPEN_NOTIFY_TIMES", 1);
    }

    public void setOpenNormal() {
        int num = getOpenNormal();
        num += 1;
        putInt("SP_OPEN_NORMAL_TIMES", num);
    }

    public int getOpenNormal() {
        return getInt("SP_OPEN_NORMAL_TIMES", 1);
    }

    public void setOpenShortCut() {
        int num = getOpenShortCut();
        num += 1;
        putInt("SP_OPEN_SHORTCUT_TIMES", num);
    }

    public int getOpenShortCut() {
        return getInt("SP_OPEN_SHORTCUT_TIMES", 1);
    }

    private SharedPreferencesUtil() {
        // Opens the file through AppApplication.getContext(); MODE_MULTI_PROCESS makes reads
        // reload the file when another process has changed it.
        sharedReadable = AppApplication.getContext().getSharedPreferences("QuizGameSP", Context.MODE_MULTI_PROCESS);
        sharedWritable = sharedReadable.edit();
    }

    private SharedPreferencesUtil(Context context) {
        sharedReadable = context.getSharedPreferences("QuizGameSP", Context.MODE_MULTI_PROCESS);
        sharedWritable = sharedReadable.edit();
    }

    /**
     * 单例模式，返回实例
     */
    public static SharedPreferencesUtil getInstance() {
        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads that both saw null from each building one.
        if (sInstance == null) {
            synchronized (SharedPreferencesUtil.class) {
                if (sInstance == null) {
                    sInstance = new SharedPreferencesUtil();
                }
            }
        }
        return sInstance;
    }

    /**
     * 单例模式，返回实例
     */
    public static SharedPreferencesUtil getInstance(Context context) {
        // Once an instance exists, the context argument is ignored.
        if (sInstance == null) {
            synchronized (SharedPreferencesUtil.class) {
                if (sInstance == null) {
                    sInstance = new SharedPreferencesUtil(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * 读取String
     */
    public String getString(String key) {
        // A missing key reads as an empty string rather than null.
        return sharedReadable.getString(key, "");
    }

    /**
     * 写入String
     */
    public void putString(String key, String value) {
        sharedWritable.putString(key, value);
        // commit writes synchronously on the calling thread; its boolean result is not passed on.
        sharedWritable.commit();
    }

    /**
     * 写入int
     */
    public void putInt(String key, int value) {
        sharedWritable.putInt(key, value);
        sharedWritable.commit();
    }

    public void putLong(String key, long value) {
        sharedWritable.putLong(key, value);
        sharedWritable.commit();
    }

    public void putFloat(String key, float value) {
        sharedWritable.putFloat(key, value);
        sharedWritable.commit();
    }

    /**
     * 写入布尔值
     */
    public void putBoolean(String key, boolean value) {
        sharedWritable.putBoolean(key, value);
        sharedWritable.commit();
    }

    /**
     * 读取int类型
     */
    public int getInt(String key, int defaultValue) {
        // The default comes back only when the key is missing; a key stored with another type
        // makes SharedPreferences throw ClassCastException.
        return sharedReadable.getInt(key, defaultValue);
    }

    /**
     * The primitive from getLong is boxed into the Long that callers get.
     */
    public Long getLong(String key, long defaultValue) {
        return sharedReadable.getLong(key, defaultValue);
    }

    public float getFloat(String key, float defaultValue) {
        return sharedReadable.getFloat(key, defaultValue);
    }

    /**
     * 读取boolean类型
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        return sharedReadable.getBoolean(key, defaultValue);
    }

    /**
     * 清除某一属性
     */
    public void delete(String key) {
        // Removing a key that is absent still commits, with no other effect.
        sharedWritable.remove(key);
        sharedWritable.commit();
    }

}
