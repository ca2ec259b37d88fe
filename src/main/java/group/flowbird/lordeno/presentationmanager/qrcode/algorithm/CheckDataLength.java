/*
 * Base class that gives the default and MyFare algorithms a shared length guard. Any input longer
 * than MAX_CHAR (2953) characters throws a RuntimeException before encoding starts.
 */
package group.flowbird.lordeno.presentationmanager.qrcode.algorithm;

class CheckDataLength {

    private static final int MAX_CHAR = 2953;

    void checkLength(String dataToEncode) {
        if (dataToEncode.length() > MAX_CHAR) {
            throw new RuntimeException("Too big to fit in a QrCode");
        }
    }
}
