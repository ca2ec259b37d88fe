/*
 * A cache entry keyed by URL that stores a data string with two deadlines, an expiry date and a
 * life date. Both dates are computed once from a CachePolicy when the entry is created, and
 * isExpired and isLifeEnded compare them with the current clock time. The fields are final, so
 * Room rebuilds entries through the package-level four-argument constructor.
 */
package group.flowbird.lordeno.storagemanager.room_database;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import group.flowbird.lordeno.storagemanager.cache.policy.CachePolicy;

import java.util.Calendar;
import java.util.Date;

@Entity()
public class CachedData {
	@ColumnInfo(name = "url")
	@PrimaryKey
	@NonNull
	private final String mUrl;

	@ColumnInfo(name = "data")
	private final String mData;

	@ColumnInfo(name = "expired_date")
	private final Date mExpiredDate;

	@ColumnInfo(name = "life_date")
	private final Date mLifeDate;

	public CachedData(String url, String data, CachePolicy cachePolicy) {
		this(url, data, cachePolicy.calculateExpiredDate(), cachePolicy.calculateLifeDate());
	}

	private Date getCurrentDate() {
		return Calendar.getInstance().getTime();
	}

	/**
	 * The comparison is strict, so at exactly the due instant the date counts as not yet reached.
	 * A null due date, which a row with a NULL column yields, makes Date.after throw a
	 * NullPointerException.
	 */
	private boolean isDateReached(Date dueDate) {
		return getCurrentDate().after(dueDate);
	}

	public boolean isExpired() {
		return isDateReached(mExpiredDate);
	}

	public boolean isLifeEnded() {
		return isDateReached(mLifeDate);
	}

	/*pkg*/ CachedData(@NonNull String url, String data, Date expiredDate, Date lifeDate) {
		this.mUrl = url;
		this.mData = data;
		this.mExpiredDate = expiredDate;
		this.mLifeDate = lifeDate;
	}

	public String getData() {
		return this.mData;
	}

	/*pkg*/ Date getExpiredDate() {
		return mExpiredDate;
	}

	/*pkg*/ Date getLifeDate() {
		return mLifeDate;
	}

	public String getUrl() {
		return mUrl;
	}
}
