/*
 * Shows an update prompt for an UpgradeHelper.UpdateInfo passed in the launching intent, downloads
 * the APK into app-specific external storage and hands it to the system installer. The tip
 * dialog's update button leads to downLoadUpdate, which shows the loading dialog and starts a
 * NetIm download. The download callbacks are posted onto the main thread through handler, where
 * they feed progress, failure or completion back to that dialog. On Android O and later,
 * installing may first send the user to the unknown-sources settings screen, and onActivityResult
 * retries the install. The hasFinish flag, set in finish, keeps late callbacks from touching the
 * dialogs.
 */
package com.valrera.android.a;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Toast;

import com.valrera.android.a.utils.FileProvider;
import com.valrera.android.a.utils.NetIm;
import com.valrera.android.a.utils.UpgradeHelper;

import java.io.File;

public class UpgradeActivity extends Activity {

    /**
     * Request code for the unknown-sources settings screen; onActivityResult matches on it to
     * retry the install.
     */
    public static final int INSTALL_PERMISS_CODE = 101;
    /**
     * Intent extra key for a Serializable UpdateInfo; without it onCreate finishes at once.
     */
    public static final String EXTRA_UPDATEINFO = "extra_update";

    private UpgradeDialog mUpdateDialog;
    private UpgradeLoadingDialog mLoadingDialog;
    private UpgradeHelper.UpdateInfo mUpdateInfo;
    private NetIm mNetIm;
    /**
     * Set in finish and never cleared; download callbacks check it on both threads.
     */
    private boolean hasFinish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            mUpdateInfo = (UpgradeHelper.UpdateInfo) getIntent().getSerializableExtra(EXTRA_UPDATEINFO);
        }
        // A missing intent or a missing extra both leave mUpdateInfo null, so the activity closes
        // without showing anything.
        if(mUpdateInfo == null) {
            finish();
        }else {
            showUpdateTipDialog();
        }
    }

    private void showUpdateTipDialog() {
        // Built lazily once and then reused; cancelling it, which is possible only for an update
        // that is not forced, ends the activity.
        if(mUpdateDialog == null) {
            mUpdateDialog = new UpgradeDialog(this, mUpdateInfo);
            mUpdateDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();
                }
            });
            mUpdateDialog.setOnUpdateClickListener(new UpgradeDialog.OnUpdateClickListener() {
                @Override
                public void onClick() {
                    downLoadUpdate();
                }
            });
        }
        mUpdateDialog.show();
    }

    private void downLoadUpdate() {
        // Built once; later calls only re-show it and start a new download, while retry and
        // install come back here through the callback.
        if (mLoadingDialog == null) {
            mLoadingDialog = new UpgradeLoadingDialog(this, mUpdateInfo);
            mLoadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();
                }
            });
            mLoadingDialog.setLoadingDialogCallback(new UpgradeLoadingDialog.LoadingDialogCallback() {
                @Override
                public void retryLoad() {
                    download();
                }

                @Override
                public void install() {
                    installUpdate();
                }
            });
        }
        mLoadingDialog.show();
        download();
    }

    private void download(){
        // Resets the dialog to its in-progress state before each attempt, so a retry clears the
        // earlier failure text.
        mLoadingDialog.onLoadStart();
        File file = getUpdateApkFile();
        // A new NetIm is made for each attempt; finish aborts only the latest one held here.
        mNetIm = new NetIm();
        mNetIm.downloadApk(file.getAbsolutePath(), mUpdateInfo.updateUrl, mUpdateInfo.updateMd5, new NetIm.NetCallBack(){

            @Override
            public void onResultCall(final boolean result) {
                // Checked before posting to skip needless work, and again inside run, because
                // finish can happen between the post and its execution.
                if (hasFinish) return;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (hasFinish) return;
                        if (result) {
                            // Install starts right away on success; onLoadComplete also enables a
                            // button that calls installUpdate again through the callback.
                            installUpdate();
                            mLoadingDialog.onLoadComplete();
                        } else {
                            mLoadingDialog.onLoadFail();
                        }
                    }
                });

            }

            @Override
            public void onProgress(final long size, final long totalSize) {
                if (hasFinish) return;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (hasFinish) return;
                        mLoadingDialog.onLoading(size, totalSize);
                    }
                });
            }
        });
    }

    private File getUpdateApkFile(){
        // The fixed name means each download overwrites the last file, and installUpdate finds it
        // without extra state.
        return new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),"x.apk");
    }


    private void installUpdate() {
        try {
            File apk = getUpdateApkFile();
            // From Android O the per-app unknown-sources permission is needed; without it the user
            // is sent to settings, and onActivityResult retries.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !getPackageManager().canRequestPackageInstalls()) {
                toastInstallTip();
                Uri packageURI = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                startActivityForResult(intent, INSTALL_PERMISS_CODE);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_VIEW);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".update.provider", apk);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                } else {
                    intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
                }
                startActivity(intent);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Main-thread handler; download results and the settings retry are posted here, and finish
     * clears its queue.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    private void toastInstallTip() {
        Toast.makeText(this, "安装更新需要允许安装外部来源应用", Toast.LENGTH_LONG).show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK, or the permission granted in settings (which may answer RESULT_CANCELED),
        // retries the install. The retry is posted so it runs after this callback returns.
        if (requestCode == INSTALL_PERMISS_CODE && (resultCode == Activity.RESULT_OK
                || getPackageManager().canRequestPackageInstalls())) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    installUpdate();
                }
            });
        } else {
            toastInstallTip();
        }
    }

    @Override
    public void finish() {
        // Aborting the download, setting hasFinish and clearing the posted runnables together keep
        // any in-flight callback from reaching a dismissed dialog.
        try {
            if(mNetIm != null) {
                mNetIm.abort();
                mNetIm = null;
            }
            hasFinish = true;
            handler.removeCallbacksAndMessages(null);
        }catch (Exception e){
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing dialogs that are still showing keeps them from outliving the activity's
        // window.
        if(mUpdateDialog != null) {
            if(mUpdateDialog.isShowing()) {
                mUpdateDialog.dismiss();
            }
            mUpdateDialog = null;
        }
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mLoadingDialog = null;
        }
    }
}
