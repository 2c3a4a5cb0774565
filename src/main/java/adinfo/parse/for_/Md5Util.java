/*
 * Hashes a string with MD5 and returns the 16-byte digest as 32 uppercase hex characters, or null
 * if the runtime lacks MD5.
 */
package adinfo.parse.for_;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * md5工具类
 */
public class Md5Util {

    public static String md5Hex(String src) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, and a null src throws
            // NullPointerException, which is not caught here.
            byte[] bytes = digest.digest(src.getBytes());
            StringBuilder builder = new StringBuilder(bytes.length * 2);

            for (byte b : bytes) {
                // Masking with 15 undoes the sign extension of a negative byte. For byte 0xAB
                // (-85), -85>>4 is -6, and -6&15 is 10, giving 'A'; -85&15 is 11, giving 'B'.
                builder.append(HEX_DIGITS[b >> 4 & 15]);
                builder.append(HEX_DIGITS[b & 15]);
            }

            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
}
