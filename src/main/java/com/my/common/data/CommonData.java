package com.my.common.data;

import com.valvavo.android.answer.utils.SharedPreferencesUtil;

/**
 * Data kept across starts: the quiz level, stored in the app's SharedPreferences.
 */
public class CommonData {
    private static final String SP_LEVEL = "SP_LEVEL";
    private static final CommonData sInstance = new CommonData();

    public static CommonData getInstance() {
        return sInstance;
    }

    /**
     * The stored quiz level; 1 when nothing is stored.
     */
    public int getLevel() {
        return SharedPreferencesUtil.getInstance().getInt(SP_LEVEL, 1);
    }

    public void setLevel(int level) {
        SharedPreferencesUtil.getInstance().putInt(SP_LEVEL, level);
    }
}
