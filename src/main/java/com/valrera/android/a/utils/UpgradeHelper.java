package com.valrera.android.a.utils;

import java.io.Serializable;

/**
 * Only the update info that UpgradeActivity reads from its Intent is used in this app.
 */
public class UpgradeHelper {

    public static class UpdateInfo implements Serializable {
        public String versionName;
        public String updateSize;
        public String updateTime;
        public String updateDesc;
        public boolean force;
        public String updateUrl;
        public String updateMd5;
    }
}
