package com.zalvabex.feichang;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.yuchi.qiuqiulepeng";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "toutiao";

  public static final String SYSTEM_NAME = "qiuqiulepeng";

  public static final String WX_APP_CODE = "YOUR_WECHAT_APP_ID";

  public static final String BUGLY_APPID = "YOUR_BUGLY_APP_ID";

  public static final String UMENG_APPID = "YOUR_UMENG_APP_KEY";

  public static final String UM_CH_CODE = "toutiao";

  public static final boolean LOG_DEBUG = false;

  public static final int VERSION_CODE = 101;

  public static final String VERSION_NAME = "1.0.1";
}
