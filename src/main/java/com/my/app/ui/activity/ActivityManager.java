/*
 * Opens a screen chosen by a fixed label. Each of the two document labels opens H5Activity with a
 * URL read from SharedPreferencesUtil and that label as its title. The feedback label opens
 * FeedbackActivity.
 */
package com.my.app.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.my.app.ui.activity.feedback.FeedbackActivity;
import com.my.app.ui.activity.h5.H5Activity;
import com.valvavo.android.answer.utils.SharedPreferencesUtil;

public class ActivityManager {

    public static void start(Context context, String msg) {

        // The literal is on the left of equals, so a null msg matches no branch, and any unknown
        // label starts nothing.
        if ("用户协议".equals(msg)) {
            Intent intent = new Intent(context, H5Activity.class);
            String userAgreementUrl = SharedPreferencesUtil.getInstance().getString("SP_USER_AGREEMENT_URL");
            intent.putExtra("url", userAgreementUrl);
            intent.putExtra("title", "用户协议");
            context.startActivity(intent);
        } else if ("隐私政策".equals(msg)) {
            Intent intent = new Intent(context, H5Activity.class);
            String privacyPolicyUrl = SharedPreferencesUtil.getInstance().getString("SP_PRIVACY_URL");
            intent.putExtra("url", privacyPolicyUrl);
            intent.putExtra("title", "隐私政策");
            context.startActivity(intent);
        } else if ("问题反馈".equals(msg)) {
            Intent intent = new Intent(context, FeedbackActivity.class);
            context.startActivity(intent);
        }

    }

}
