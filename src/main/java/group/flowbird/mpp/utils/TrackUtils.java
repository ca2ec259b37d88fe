/*
 * Parses an amount string and divides it by 100, so "1250" gives 12.5 and unparsable input gives
 * 0.
 */
package group.flowbird.mpp.utils;

public class TrackUtils {
    public static float getAmountInTrackFormat(String amount) {
        try {
            return Float.valueOf(amount) / 100;
        } catch (Exception e) {
            return 0;
        }
    }
}
