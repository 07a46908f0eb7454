package com.valvavo.android.answer.mo.local;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.valvavo.android.answer.AppApplication;
import com.valvavo.android.answer.ut.LogUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class DBUtil {
    public static final String QUESTION_DB_NAME = "QuestionDB.db";
    private static PackageInfo packInfo;
    /**
     * If the package lookup fails, this is "" and APK_DB_PATH becomes "/databases/".
     */
    public static final String APK_INSTALL_PATH = getApplicationDir(AppApplication.getContext());
    /**
     * Must end with "/" because callers join it to the file name without a separator, e.g. dataDir
     * + "/databases/" + "QuestionDB.db".
     */
    public static final String APK_DB_PATH = APK_INSTALL_PATH + File.separator + "databases/";

    /**
     * 把raw中的db压缩文件解压 拷贝到应用的databases文件夹中
     *
     * @param resId           raw中压缩的数据库资源id
     * @param destinationPath 目标数据库存放目录
     * @param fileName        目标数据库名称
     * @param force           是否强制删除原有数据库文件
     * @return false 表示目标数据库文件原先存在 不需要导出 true 则表示导出
     * @throws IOException
     */
    public static boolean copyRawDBToApkDb(int resId, String destinationPath, String fileName,
                                           boolean force) throws IOException {
        LogUtil.e("initQuestionData", "apkDbPath = " + destinationPath);
        File file = new File(destinationPath);
        if (file.exists() == false) {
            LogUtil.e("initQuestionData", "apkDbPath exists = false");
            file.mkdirs();
        }
        File dbFile = new File(destinationPath + fileName);
        boolean isExist = isDbFileExists(dbFile, force);
        LogUtil.e("initQuestionData", "isDbFileExists = " + isExist);
        if (!isExist) {
            // target file doesn't exist, export one from raw resource.
            InputStream is = AppApplication.getContext().getResources().openRawResource(resId);
            ZipInputStream zin = new ZipInputStream(new BufferedInputStream(is));
            ZipEntry ze = null;
            // Each entry is written under its own entry name, not fileName. The archive's entry
            // must be named fileName, or later existence checks never find it. On a read or write
            // error the streams are closed and the partly written file is removed.
            try {
                while ((ze = zin.getNextEntry()) != null) {
                    byte[] buffer = new byte[2048];
                    FileOutputStream fos = new FileOutputStream(destinationPath + ze.getName());
                    BufferedOutputStream bos = new BufferedOutputStream(fos, 2048);
                    try {
                        int count;
                        while ((count = zin.read(buffer, 0, 2048)) != -1) {
                            bos.write(buffer, 0, count);
                        }
                        bos.flush();
                    } finally {
                        bos.close();
                    }
                }
            } catch (IOException e) {
                dbFile.delete();
                throw e;
            } finally {
                zin.close();
                is.close();
            }
        }
        // True only when the archive was extracted on this call.
        return !isExist;
    }

    /**
     * Returns false both when the file is absent and when it was deleted because force was set.
     */
    private static boolean isDbFileExists(File file, boolean force) {
        boolean isExists = file.exists();
        if (isExists) {
            // when forced, delete the existing db file so it gets exported again.
            if (force) {
                file.delete();
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取应用 APP 安装目录
     *
     * @param context
     */
    public static String getApplicationDir(Context context) {
        // Cached after the first successful lookup. A failed lookup leaves it null and is retried
        // on the next call.
        if (packInfo == null) getAppInfo(context);
        if (packInfo != null && packInfo.applicationInfo != null) {
            return packInfo.applicationInfo.dataDir;
        } else {
            return "";
        }
    }

    private static void getAppInfo(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
