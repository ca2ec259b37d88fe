/*
 * Room type converters between Date and an epoch-millisecond Long. A Date at 1,500 ms maps to
 * 1500L and back, and null passes through unchanged in both directions.
 */
package group.flowbird.lordeno.storagemanager.room_database;

import androidx.room.TypeConverter;

import java.util.Date;

class Converters {
	@TypeConverter
	public static Long dateToTimeStamp(Date value) {
		return value == null ? null : value.getTime();
	}

	@TypeConverter
	public static Date fromTimeStamp(Long value) {
		return value == null ? null : new Date(value);
	}
}
