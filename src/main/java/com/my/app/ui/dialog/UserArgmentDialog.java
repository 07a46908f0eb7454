/*
 * Shows a full-screen agreement dialog with agree and disagree buttons, each of which dismisses it
 * and then calls the matching listener method. Its protection text comes from a string resource.
 * The parts reading 《用户协议》 and 《隐私政策》 become blue clickable spans that pass those titles to
 * ActivityManager.start.
 */
package com.my.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalvabex.feichang.R;
import com.my.app.ui.activity.ActivityManager;

public class UserArgmentDialog {
    public static void show(Context context, Listener listener) {
        Dialog dialog = new Dialog(context, R.style.AppDiaLogTheme);
        View view = View.inflate(context, R.layout.activity_user_agreement, null);
        // setCancelable(false) runs after this and clears the cancelable flag that outside touches
        // need too, so the back key does not close the dialog either and only the two buttons do.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        // 使得点击对话框外部不消失对话框
        dialog.setCancelable(false);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);

        dialog.show();
        TextView textViewAgree = view.findViewById(R.id.tv_info_protect_confirm);

        textViewAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss comes first; a null listener only closes the dialog.
                dialog.dismiss();
                if (listener != null) {
                    listener.onAgree();
                }
            }
        });

        TextView textViewDisagree = view.findViewById(R.id.textViewDisagree);
        textViewDisagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onDisagree();
                }
            }
        });

        String protectContent = context.getString(R.string.dialog_info_protect_content);
        // indexOf gives -1 when the resource lacks the phrase, and setSpan then throws, so the
        // string must contain both titles.
        int startUser = protectContent.indexOf("《用户协议》");
        int startPrivacy = protectContent.indexOf("《隐私政策》");

        SpannableString spannable = new SpannableString(protectContent);

        // Each span covers six characters, the two brackets plus four inside: a title found at
        // index 10 spans 10 to 16, end exclusive.
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ActivityManager.start(context, "用户协议");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super applies the link color and underline; the color is then replaced, leaving
                // the underline.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#587aff"));
            }
        }, startUser, startUser+6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ActivityManager.start(context, "隐私政策");
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#587aff"));
            }
        }, startPrivacy, startPrivacy+6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView textViewProtect = view.findViewById(R.id.tv_protect_content);
        textViewProtect.setText(spannable);
        // LinkMovementMethod is what routes taps on the text to the spans' onClick.
        textViewProtect.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public interface Listener {
        void onAgree();
        void onDisagree();
    }
}
