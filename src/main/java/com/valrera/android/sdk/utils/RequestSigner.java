package com.valrera.android.sdk.utils;

import com.valvavo.android.answer.utils.MD5Utils;

/**
 * Signs request text (HttpRequestHelper.getSign): the lower-case hex MD5 of its UTF-8 bytes.
 */
public class RequestSigner {

    public static String sign(String text) throws Exception {
        return MD5Utils.encode(text);
    }
}
