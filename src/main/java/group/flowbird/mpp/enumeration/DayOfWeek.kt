/*
 * Week days as single-bit flags with label resources. They convert to and from an integer mask,
 * and to a readable list in which consecutive days collapse into ranges.
 */
package group.flowbird.mpp.enumeration

import androidx.annotation.StringRes
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import java.util.EnumSet

enum class DayOfWeek(val value: Int, @StringRes val titleId: Int) {
	Monday(0x01, R.string.general_week_day_monday_label),
	Tuesday(0x02, R.string.general_week_day_tuesday_label),
	Wednesday(0x04, R.string.general_week_day_wednesday_label),
	Thursday(0x08, R.string.general_week_day_thursday_label),
	Friday(0x10, R.string.general_week_day_friday_label),
	Saturday(0x20, R.string.general_week_day_saturday_label),
	Sunday(0x40, R.string.general_week_day_sunday_label);

	companion object {
		/**
		 * Walks the set in enum order, Monday first. A run of consecutive days is written as
		 * "first - last", and gaps are separated by ", ". For example, {Monday, Tuesday, Thursday}
		 * gives "Monday - Tuesday, Thursday" and {Monday, Wednesday} gives "Monday, Wednesday",
		 * using translated labels. An empty set gives an empty string.
		 */
		fun getFormattedString(context: AbstractActivity, set: EnumSet<DayOfWeek>): String {
			val sb = StringBuilder()
			if (set.isNotEmpty()) {
				val lastDataIndex = set.size - 1
				var lastDayOfWeek: DayOfWeek? = null
				var index = 0
				var oneDayStatus = true
				while (true) {
					val tempIndex = index++
					lastDayOfWeek = set.elementAt(tempIndex)
					if (tempIndex == lastDataIndex) {
						if (tempIndex != 0) {
							if (oneDayStatus) {
								sb.append(" - ")
							} else {
								sb.append(", ")
							}
						}
						sb.append(context.getTranslatedText(lastDayOfWeek.titleId))
						break
					}
					if (tempIndex == 0) {
						sb.append(context.getTranslatedText(lastDayOfWeek.titleId))
					}

					val nextDayOfWeek = set.elementAt(index)
					// Whether the current day closes a range of consecutive days
					val previousOneDayStatus = oneDayStatus
					// Doubling works because each flag is the previous day's flag shifted left by
					// one bit, so Saturday's 0x20 doubles to Sunday's 0x40. Sunday never links
					// back to Monday.
					oneDayStatus = lastDayOfWeek.value * 2 == nextDayOfWeek.value

					if (!oneDayStatus) {
						if (tempIndex != 0 && previousOneDayStatus) {
							sb.append(" - ").append(context.getTranslatedText(lastDayOfWeek.titleId))
						}
						sb.append(", ").append(context.getTranslatedText(nextDayOfWeek.titleId))
						if (index == lastDataIndex) {
							break
						}
					}
					if (tempIndex == lastDataIndex) {
						break
					}
				}

			}
			return sb.toString()
		}

		/**
		 * Monday to Friday are always included. continue skips a weekend day whose flag is false,
		 * so getDays(false, false) yields Monday to Friday.
		 */
		fun getDays(isWithSaturday: Boolean, isWithSunday: Boolean): EnumSet<DayOfWeek> {
			var result = 0x0

			for (day in values()) {
				result = result or when (day) {
					Sunday -> day.value.takeIf { isWithSunday } ?: continue
					Saturday -> day.value.takeIf { isWithSaturday } ?: continue
					else -> day.value
				}
			}

			return valueToSet(result)
		}

		/**
		 * Bits outside the seven day flags are ignored, and 0 gives an empty set. For example,
		 * 0x41 gives Monday and Sunday.
		 */
		fun valueToSet(value: Int): EnumSet<DayOfWeek> {
			val daysSet = EnumSet.noneOf(DayOfWeek::class.java)
			EnumSet.allOf(DayOfWeek::class.java).forEach {
				if ((it.value and value) != 0) {
					daysSet.add(it)
				}
			}
			return daysSet
		}
	}
}
