/*
 * Shows a full-screen dialog with one button that closes it and then calls the listener's onNext.
 */
package com.my.app.ui.activity.qa;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import com.zalvabex.feichang.R;

public class QDialog {
    public static void show(Context context, Listener listener) {
        View view = View.inflate(context, R.layout.dialog_qa, null);
        Dialog dialog = new Dialog(context, R.style.AppDiaLogTheme);
        // Order matters: setCancelable(false) below runs after this and clears the cancelable flag
        // that outside touches also need, so neither back nor an outside touch closes the dialog.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();

        Button button = view.findViewById(R.id._ButtonNext);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before onNext so the caller's follow-up runs with the dialog already
                // closing; a null listener just closes it.
                dialog.dismiss();

                if (listener != null) {
                    listener.onNext();
                }
            }
        });
    }

    public interface Listener {
        void onNext();
    }
}
