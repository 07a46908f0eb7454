/*
 * An update prompt that fills its layout from UpdateInfo and reports the update button through
 * OnUpdateClickListener. For a forced update the cancel button is hidden and the dialog cannot be
 * cancelled, so only the update path remains.
 */
package com.valrera.android.a;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalvabex.feichang.R;
import com.valrera.android.a.utils.UpgradeHelper;

public class UpgradeDialog extends Dialog implements View.OnClickListener {

    private OnUpdateClickListener mUpdateListener;

    public UpgradeDialog(Context context, UpgradeHelper.UpdateInfo updateInfo) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.dialog_layout_update_fcct);
        setUpdateInfoView(updateInfo);
    }

    /**
     * append adds each value after any text the layout already gives the view, and the ""+
     * concatenation turns a null field into the text null instead of throwing.
     */
    private void setUpdateInfoView(UpgradeHelper.UpdateInfo info){
        ((TextView)findViewById(R.id.updateVersion)).append(""+info.versionName);
        ((TextView)findViewById(R.id.updateSize)).append(""+info.updateSize);
        ((TextView)findViewById(R.id.updateTime)).append(""+info.updateTime);
        ((TextView)findViewById(R.id.updateDesc)).setText(""+info.updateDesc);
        findViewById(R.id.update).setOnClickListener(this);
        View cancel = findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        setCanceledOnTouchOutside(false);
        if(info.force) {
            cancel.setVisibility(View.GONE);
            setCancelable(false);
        }else {
            cancel.setVisibility(View.VISIBLE);
            setCancelable(true);
        }
    }

    @Override
    public void onClick(View view) {
        // The listener runs before dismiss, so UpgradeActivity opens the loading dialog as this
        // one closes; cancel instead fires the cancel listener, which finishes the activity.
        if(view.getId() == R.id.update) {
            if(mUpdateListener != null) {
                mUpdateListener.onClick();
            }
            dismiss();
        }else if(view.getId()  == R.id.cancel) {
            cancel();
        }

    }

    public void setOnUpdateClickListener(OnUpdateClickListener updateListener) {
        this.mUpdateListener = updateListener;
    }

    interface OnUpdateClickListener{
        void onClick();
    }
}
