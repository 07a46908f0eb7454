/*
 * Checks that both getHeaderSppid overloads return the same lowercase hex MD5 of a text built from
 * the request's values, with the same secret string at both ends. A null request gives one fixed
 * digest from both overloads.
 */
package com.valvavo.android.answer.utils;

import static org.junit.Assert.assertEquals;

import com.valvavo.android.answer.ut.BaseRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class SppidUtilsTest {

    @Test
    public void sppidIsMd5OfFieldsBetweenSecretsInBothOverloads() throws Exception {
        // An anonymous subclass keeps every field of BaseRequest at its default value, so the
        // expected text can be written out here.
        BaseRequest request = new BaseRequest() {
        };
        // The order of the pieces is what the digest depends on, and the empty piece adds nothing
        // to the text.
        String text = "YOUR_SPPID_SECRET" + "qiuqiulepeng" + "" + "1.0.1" + 101 + "oppo"
                + request.getOptime() + "YOUR_SPPID_SECRET";
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // %032x pads with leading zeros, because BigInteger drops them. A digest starting with a
        // zero byte would otherwise give fewer than 32 digits.
        String expected = String.format("%032x", new BigInteger(1, digest));

        assertEquals(expected, SppidUtils.getHeaderSppid(request));
        // An empty map gives the same digest as the overload without one.
        assertEquals(expected, SppidUtils.getHeaderSppid(request, new HashMap<>()));
    }

    @Test
    public void nullRequestHashesTheEmptyText() {
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", SppidUtils.getHeaderSppid(null));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", SppidUtils.getHeaderSppid(null, null));
    }
}
