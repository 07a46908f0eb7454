package com.valrera.android.a.utils;

import com.valvavo.android.answer.AppApplication;
import com.valvavo.android.answer.ut.CommonUtil;

/**
 * The channel the app was packed for.
 */
public class ChannelTools {

    public static String getChannel() {
        return CommonUtil.getUmChannel(AppApplication.getContext());
    }
}
