package group.flowbird.mpp.utils;

import android.util.Log;

import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

@SuppressWarnings("UnusedDeclaration")
public class DigestUtils {

    private DigestUtils() {
        //Not called
        throw new UnsupportedOperationException("This is an utility class that should not be instantiated.");
    }

    /**
     * Encode the data as a URL-safe Base64 string, so that it can be used in an HTTP request (URL & co)
     *
     * @param pData the data to convert
     *
     * @return the string, or {@code null} if the encoding failed
     */
    public static String getBase64URLSafeString(String pData) {
        String s = null;
        try {
            // The value 16 is passed as the Base64 options flag. getBytes uses the platform
            // default charset. A null input throws a NullPointerException.
            s = Base64.encodeBytes(pData.getBytes(), 16);
        }
        catch (IOException e) {
            Log.w("DigestUtils", e);
        }
        return s;
    }

    public static String getMd5Hash(String pInput) {
        return DigestUtils.getMd5Hash(pInput, false);
    }

    /**
     * This function returns the MD5 hash of a string
     *
     * @param pInput - the string to hash
     *
     * @param pToUpper If set true, the String will be converted to uppers
     *
     * @return the hash as a hex string
     */
    public static String getMd5Hash(String pInput, boolean pToUpper) {

        // Returns "" if MD5 is missing. The bytes come from the platform default charset, so the
        // same text can hash differently across charsets.
        String out = "";

        try {
            // generate MD5 hash from input parameter
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] md5hash = md5.digest(pInput.getBytes());

            // translate the hash into hex
            BigInteger bigInt = new BigInteger(1, md5hash);
            // BigInteger drops leading zero bytes, so they are added back below to keep the
            // length at 32 characters.
            String newString = bigInt.toString(16);

            // pad with leading zeroes
            while (newString.length() < 32) {
                newString = "0" + newString;
            }

            out = (pToUpper ? newString.toUpperCase() : newString);
        }
        catch (NoSuchAlgorithmException e) {
            Log.w("DigestUtils", e);
        }

        return out;

    }
}
