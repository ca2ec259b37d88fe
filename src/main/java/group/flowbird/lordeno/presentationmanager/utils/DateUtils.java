/*
 * Two UTC timestamps in epoch milliseconds: the current instant and a fixed reference date.
 */
package group.flowbird.lordeno.presentationmanager.utils;

import java.util.Calendar;
import java.util.TimeZone;

public class DateUtils {

    /**
     * Current time in milliseconds since the epoch (UTC).
     */
    public static long getZuluTimeL() {
        return Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
    }

    /**
     * 2000-01-01T00:00:00Z in milliseconds since the epoch.
     */
    public static long getDefaultRefDate2000() {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // clear() zeroes every field, milliseconds included, which set() below leaves alone; the
        // result is 946684800000.
        calendar.clear();
        calendar.set(2000, Calendar.JANUARY, 1, 0, 0, 0);
        return calendar.getTimeInMillis();
    }
}
