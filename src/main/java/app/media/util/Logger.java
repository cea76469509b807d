/*
 * Logs exceptions under one tag and turns text into a fixed-length hex MD5 key.
 */
package app.media.util;

import android.util.Log;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class Logger {
    private static final String TAG = "Media";

    public static void log(Exception ex) {
        Log.e(TAG, ex.getMessage(), ex);
    }

    /**
     * The hex MD5 of the text, the key of an image's cached copy.
     */
    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // Sign 1 keeps the number positive, and %032x pads leading zeros, so a 16-byte digest
            // always gives 32 hex digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception ex) {
            log(ex);
            return null;
        }
    }
}
