/*
 * Encodes and decodes Base64 by picking a java.util.Base64 encoder or decoder from bit flags that
 * callers combine with bitwise or. Encoding chooses one of three encoders. Decoding first rewrites
 * the input into the standard alphabet and then uses the standard decoder for both alphabets.
 */
package group.flowbird.mpp.utils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Base64 encoding and decoding (RFC 4648) over java.util.Base64, with the option flags the
 * callers pass.
 */
public final class Base64 {

    /** Option: no option. */
    public static final int NO_OPTIONS = 0;
    /** Option: break lines after 76 characters. */
    public static final int DO_BREAK_LINES = 8;
    /** Option: use the URL- and file-name-safe alphabet ("-" and "_"). */
    public static final int URL_SAFE = 16;

    private Base64() {
    }

    /**
     * Encodes bytes to Base64 text with the given options.
     */
    public static String encodeBytes(byte[] source, int options) throws IOException {
        if (source == null) {
            throw new NullPointerException("Cannot serialize a null array.");
        }
        final java.util.Base64.Encoder encoder;
        // URL_SAFE is tested first, so URL_SAFE | DO_BREAK_LINES gives the URL-safe alphabet on
        // one line with no breaks. The URL encoder still writes "=" padding.
        if ((options & URL_SAFE) != 0) {
            encoder = java.util.Base64.getUrlEncoder();
        } else if ((options & DO_BREAK_LINES) != 0) {
            // Lines hold at most 76 characters and are separated by a single "\n", with no
            // separator after the last line.
            encoder = java.util.Base64.getMimeEncoder(76, new byte[] {'\n'});
        } else {
            encoder = java.util.Base64.getEncoder();
        }
        return encoder.encodeToString(source);
    }

    /**
     * Encodes bytes to Base64 in the standard alphabet, returned as ASCII bytes.
     */
    public static byte[] encodeBytesToBytes(byte[] source) {
        return java.util.Base64.getEncoder().encode(source);
    }

    /**
     * Decodes Base64 text, standard or URL-safe alphabet; line breaks and spaces are ignored.
     *
     * @throws IOException when the text is not Base64
     */
    public static byte[] decode(String s) throws IOException {
        if (s == null) {
            throw new NullPointerException("Input string was null.");
        }
        // Characters outside US-ASCII become "?" in this conversion, and the decoder then rejects
        // them as not Base64.
        return decode(s.getBytes(StandardCharsets.US_ASCII));
    }

    /**
     * Decodes Base64 bytes, standard or URL-safe alphabet; line breaks and spaces are ignored.
     *
     * @throws IOException when the input is not Base64
     */
    public static byte[] decode(byte[] source) throws IOException {
        // A null array throws NullPointerException here, when its length is read.
        final StringBuilder clean = new StringBuilder(source.length);
        for (byte b : source) {
            // Masking turns a negative byte into a char from 128 to 255 rather than a
            // sign-extended value.
            final char c = (char) (b & 0xff);
            if (!Character.isWhitespace(c)) {
                // Mapping "-" to "+" and "_" to "/" lets one standard decoder read both alphabets,
                // so input that mixes the two is accepted as well.
                clean.append(c == '-' ? '+' : c == '_' ? '/' : c);
            }
        }
        try {
            return java.util.Base64.getDecoder().decode(clean.toString());
        } catch (IllegalArgumentException e) {
            // Malformed input surfaces as the declared checked IOException, with the decoder's
            // exception kept as its cause.
            throw new IOException("Bad Base64 input", e);
        }
    }
}
