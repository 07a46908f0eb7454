/*
 * Holds the common app and device fields that request objects carry, for subclasses to inherit.
 * Every value is fixed when the object is built, and this class exposes them only through getters.
 * Channel, name and version name are constants, while the version code, OS release, brand and
 * model come from BuildConfig and Build.
 */
package com.valvavo.android.answer.ut;

import android.os.Build;

import com.zalvabex.feichang.BuildConfig;

public abstract class BaseRequest {
    private String sysname = "qiuqiulepeng";
    private String token = "";
    private int vc = BuildConfig.VERSION_CODE;
    private String vn = "1.0.1";
    private String os = "Android";
    /**
     * The string joins "Android" and the release with no separator, for example "Android13".
     */
    private String osversion = os + Build.VERSION.RELEASE;
    private String channel = "oppo";
    private String acs_channel = "oppo";
    private String mobilebrand = Build.BRAND;
    private String mobilemodel = Build.MODEL;
    /**
     * Seconds since the epoch, taken once at construction, so a reused request keeps its creation
     * time.
     */
    private long optime = System.currentTimeMillis() / 1000;
    private String equipmentid = "";

    public String getAcs_channel() {
        return acs_channel;
    }


    public String getSysname() {
        return sysname;
    }

    public String getToken() {
        return token;
    }

    public int getVc() {
        return vc;
    }

    public String getVn() {
        return vn;
    }

    public String getOs() {
        return os;
    }

    public String getOsversion() {
        return osversion;
    }

    public String getChannel() {
        return channel;
    }

    public String getMobilebrand() {
        return mobilebrand;
    }

    public String getMobilemodel() {
        return mobilemodel;
    }

    public long getOptime() {
        return optime;
    }

    public String getEquipmentid() {
        return equipmentid;
    }
}
