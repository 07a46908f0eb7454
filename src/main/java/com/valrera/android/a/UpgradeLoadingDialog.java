/*
 * A download progress dialog that UpgradeActivity drives through four state methods: onLoadStart
 * resets it, onLoading shows sizes and a percent, onLoadFail turns the button into a retry, and
 * onLoadComplete turns it into an install action. Those last two replace the button's click
 * handler each time and forward the click to LoadingDialogCallback. The close view cancels the
 * dialog. For a forced update the close view is hidden and back-cancel is off.
 */
package com.valrera.android.a;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalvabex.feichang.R;
import com.valrera.android.a.utils.UpgradeHelper;

import java.text.DecimalFormat;

public class UpgradeLoadingDialog extends Dialog {

    private Context mContext;
    private TextView tvSize;
    private ProgressBar pbLoading;
    private Button btUpdate;
    private UpgradeHelper.UpdateInfo mUpdateInfo;
    /**
     * Two fixed decimals for megabyte figures, for example 1.50.
     */
    private DecimalFormat format = new DecimalFormat("0.00");

    private LoadingDialogCallback mCallback;
    private View loadingSpan;
    private TextView errorTip;
    private View closeView;

    public UpgradeLoadingDialog(Context context, UpgradeHelper.UpdateInfo mUpdateInfo) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.dialog_layout_loading_fcct);
        mContext= context;
        this.mUpdateInfo = mUpdateInfo;
        tvSize = findViewById(R.id.tvSize);
        pbLoading = findViewById(R.id.loading);
        btUpdate = findViewById(R.id.update);
        loadingSpan = findViewById(R.id.loadingSpan);
        errorTip = findViewById(R.id.errorTip);
        closeView = findViewById(R.id.close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpgradeLoadingDialog.this.cancel();
            }
        });
        setCanceledOnTouchOutside(false);
        if(this.mUpdateInfo.force) {
            setCancelable(false);
            closeView.setVisibility(View.GONE);
        }else {
            setCancelable(true);
            closeView.setVisibility(View.VISIBLE);
        }
    }

    public void setLoadingDialogCallback(LoadingDialogCallback callback) {
        this.mCallback = callback;
    }

    /**
     * The button stays disabled while loading, so a click listener left by an earlier fail or
     * complete call cannot fire until one of them runs again.
     */
    public void onLoadStart() {
        tvSize.setText("");
        pbLoading.setProgress(0);
        loadingSpan.setVisibility(View.VISIBLE);
        errorTip.setVisibility(View.INVISIBLE);
        btUpdate.setEnabled(false);
        btUpdate.setText("安装更新");
    }

    /**
     * Bytes become megabytes by dividing by 1024 twice. For 5242880 of 10485760 bytes, the text is
     * 5.00MB/10.00MB and the rounded progress is 50.
     */
    public void onLoading(long current, long total) {
        String currentSize = format.format(current / 1024.f / 1024.f) + "MB";
        String totalSize = format.format(total / 1024.f / 1024.f) + "MB";
        tvSize.setText(currentSize + "/" + totalSize);
        int progress = Math.round(current * 100.f / total);
        pbLoading.setProgress(progress);
        loadingSpan.setVisibility(View.VISIBLE);
        errorTip.setVisibility(View.INVISIBLE);
        btUpdate.setEnabled(false);
        btUpdate.setText("安装更新");
    }

    /**
     * The button now calls retryLoad; UpgradeActivity answers by calling onLoadStart and starting
     * a new download.
     */
    public void onLoadFail() {
        loadingSpan.setVisibility(View.INVISIBLE);
        errorTip.setVisibility(View.VISIBLE);
        errorTip.setText("下载失败，请检查您的网络后重试。");
        btUpdate.setEnabled(true);
        btUpdate.setText("重试");
        btUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mCallback!= null) {
                    mCallback.retryLoad();
                }
            }
        });
    }

    /**
     * The install click goes to UpgradeActivity.installUpdate, which opens the installer again for
     * the file already downloaded.
     */
    public void onLoadComplete() {
        loadingSpan.setVisibility(View.INVISIBLE);
        errorTip.setVisibility(View.VISIBLE);
        errorTip.setText("下载完成");
        btUpdate.setEnabled(true);
        btUpdate.setText("安装更新");
        btUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mCallback!= null) {
                    mCallback.install();
                }
            }
        });
    }

    public interface LoadingDialogCallback {
        void retryLoad();
        void install();
    }
}
