/*
 * Builds the sppid request header as the MD5, via MD5Utils, of SECRET, six BaseRequest fields and
 * SECRET again, joined with no separators. Both overloads hash the same string, built from the
 * request alone.
 */
package com.valvavo.android.answer.utils;

import com.valvavo.android.answer.ut.BaseRequest;

import java.util.Map;

public class SppidUtils {

    private static final String SECRET = "YOUR_SPPID_SECRET";

    public static String getHeaderSppid(BaseRequest request,Map<String,String> map) {
        StringBuilder stringBuilder = new StringBuilder();
        // A null request hashes an empty string instead of returning null.
        if (request != null) {
            // The fields are joined in this fixed order with no separator, and a null reference is
            // appended as the text "null".
            stringBuilder
                .append(SECRET)
                .append(request.getSysname())
                .append(request.getToken())
                .append(request.getVn())
                .append(request.getVc())
                .append(request.getChannel())
                .append(request.getOptime())
                .append(SECRET);
        }

        return MD5Utils.encode(stringBuilder.toString());
    }

    public static String getHeaderSppid(BaseRequest request) {
        StringBuilder stringBuilder = new StringBuilder();
        if (request != null) {
            stringBuilder
                .append(SECRET)
                .append(request.getSysname())
                .append(request.getToken())
                .append(request.getVn())
                .append(request.getVc())
                .append(request.getChannel())
                .append(request.getOptime())
                .append(SECRET);
        }

        return MD5Utils.encode(stringBuilder.toString());
    }
}
