/*
 * Works out when a cached response expires and when it stops living, each as the current time plus
 * a fixed number of minutes given at construction.
 */
package group.flowbird.lordeno.sdk.cache;

import group.flowbird.lordeno.storagemanager.cache.policy.CachePolicy;

import java.util.Calendar;
import java.util.Date;

public class ResponseCachePolicy implements CachePolicy {

    private int expireDurationInMinutes;
    private int lifeDurationInMinutes;

    public ResponseCachePolicy(int expiredDuration, int lifeDuration) {
        this.expireDurationInMinutes = expiredDuration;
        this.lifeDurationInMinutes = lifeDuration;
    }

    /**
     * Calendar.add rolls hours and days over, so 50 minutes added at 23:30 gives 00:20 the next
     * day.
     */
    private Date addMinutesToDate(Date date, int minutes) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MINUTE, minutes);
        return calendar.getTime();
    }

    private Date getCurrentTime() {
        return Calendar.getInstance().getTime();
    }

    @Override
    public Date calculateExpiredDate() {
        // Taken from the clock at call time, so each call moves the date on, e.g. a 5-minute
        // duration called at 10:00 gives 10:05.
        return addMinutesToDate(getCurrentTime(), expireDurationInMinutes);
    }

    @Override
    public Date calculateLifeDate() {
        return addMinutesToDate(getCurrentTime(), lifeDurationInMinutes);
    }
}
