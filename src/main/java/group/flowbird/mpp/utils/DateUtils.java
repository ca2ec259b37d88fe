package group.flowbird.mpp.utils;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.helpers.CodeHelpers;

import group.flowbird.mpp.R;
import group.flowbird.mpp.activities.AbstractActivity;
import group.flowbird.mpp.analytics.CrashlyticsManager;
import group.flowbird.mpp.model.DateHolder;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Utility class
 */
public abstract class DateUtils {

	/**
	 * Constructor
	 *
	 * @throws InstantiationException if someone tries to instantiate this class
	 */
	private DateUtils() throws InstantiationException {
		throw new InstantiationException("You cannot instantiate me !");
	}

	/**
	 * Left-pads the number with zeros to the given width; a longer number is never cut. For
	 * example, width 2 and the value 5 give "05".
	 */
	private static void appendZeroPadded(StringBuilder sb, int length, int i) {
		String intString = Integer.toString(i);
		int zeroCount = length - intString.length();
		for (int j = 0; j < zeroCount; j++) {
			sb.append('0');
		}
		sb.append(intString);
	}

	/**
	 * The separator is placed between quotes so that SimpleDateFormat treats it as literal text. A
	 * separator that contains a quote would break the pattern. When padWithZeros is true, the date
	 * without year is appended after a space; no zero padding is done.
	 */
	private static String formatTimeOfDay(final Date date, final boolean padWithZeros,
										  final boolean isTwentyFourHrFormat, final String minuteSeparator) {
		String timeTxt = null;
		if (date != null) {
			SimpleDateFormat formatter;
			if (isTwentyFourHrFormat) {
				formatter = new SimpleDateFormat(CodeHelpers.concatThreeStrings("H'", minuteSeparator, "'mm"), Locale.getDefault());
			} else {
				formatter = new SimpleDateFormat(CodeHelpers.concatThreeStrings("h'", minuteSeparator, "'mm' 'aa"), Locale.getDefault());
			}
			timeTxt = formatter.format(date);
			if (padWithZeros) {
				StringBuilder sb = CodeHelpers.newBuilderTwoStrings(timeTxt, " ");
				sb.append(getDate(date));
				timeTxt = sb.toString();
			}
		}
		return timeTxt;
	}

	/**
	 * Utility method to format a date according to the {@link Locale} of the device.
	 * Locale Pattern contains localized symbols as:
	 * 	  G       	=> era designator (like AD)
	 * 	  y 		=> year
	 *    M       	=> month in year
	 *    w       	=> week in year
	 *    W       	=> week in month
	 *    D       	=> day in year
	 *    d       	=> day in month
	 *    F       	=> day of week in month
	 *    E       	=> day in week
	 *    u       	=> day number of week (1 = Monday, ..., 7 = Sunday)
	 *    a       	=> am/pm marker
	 *    H       	=> hour in day (0-23)
	 *    k       	=> hour in day (1-24)
	 *    K       	=> hour in am/pm (0-11)
	 *    h       	=> hour in am/pm (1-12)
	 *    m       	=> minute in hour
	 *    s       	=> second in minute
	 *    S       	=> millisecond
	 *    z       	=> time zone
	 *    Z       	=> time zone GMT (e.g. =GMT+01:00)
	 *
	 * @param pDate The Date object to format
	 * @param pStyle The display style: pass one of DateFormat.FULL, DateFormat.LONG,
	 *                                  DateFormat.MEDIUM, DateFormat.SHORT
	 * @param pWithYear TRUE if the formatted date contains the year, FALSE if it doesn't contain it.
	 *
	 * @return A date formatted according to the Locale of the device.
	 *
	 */
	private static String formatLocalizedDate (Date pDate,
											   int pStyle,
											   boolean pWithYear) {
		final DateFormat defaultDateFormat = DateFormat.getDateInstance(pStyle, Locale.getDefault());
		String widgetDateFormatStr = ((SimpleDateFormat)defaultDateFormat).toPattern();

		// Remove the year if needed according to the parameter value
		if (!pWithYear){
			// in case of Far East languages, there can be " y" or " 'abc'y" or " 'label': y" in which case we have to remove the y character
			final String localeLangageInFarEast = widgetDateFormatStr.replaceAll("((\\s*'\\w+'\\s*)|[^\\p{Alpha}]*)y", "");
			((SimpleDateFormat)defaultDateFormat).applyPattern(localeLangageInFarEast);
		}
		return defaultDateFormat.format(pDate);
	}

	/**
	 * Return the GMT offset as a string.
	 *
	 * @param offsetMillis The difference, measured in milliseconds, between the time zone and GMT
	 *                     time zone
	 * @return The GMT offset as a string
	 *
	 */
	public static String createGmtOffsetString(int offsetMillis) {
		// Seconds in the offset are dropped. For example, -19800000 ms is -330 minutes, which
		// gives "-0530". A zero offset gives "+0000".
		int offsetMinutes = offsetMillis / 60000;
		char sign = '+';
		if (offsetMinutes < 0) {
			sign = '-';
			offsetMinutes = -offsetMinutes;
		}
		StringBuilder gmtString = new StringBuilder(5);
		gmtString.append(sign);
		appendZeroPadded(gmtString, 2, (offsetMinutes / 60));
		appendZeroPadded(gmtString, 2, (offsetMinutes % 60));

		return gmtString.toString();
	}

	/**
	 * Format an empty duration (to be used when the action reported an invalid duration !)
	 *
	 * @param pContext Use to retrieve internationalized resources
	 *
	 * @return A String representation of an empty duration (like "0h00m")
	 */
	private static String formatEmptyDuration(Context pContext) {
		// retrieve i18n of H and M
		final String mMinutesShort = DateHolder.DurationShortLongWrapper.getMinuteShort(pContext);
		final String mHoursShort = DateHolder.DurationShortLongWrapper.getHourShort(pContext);
		// The format is "0" + hour unit + "00" + minute unit. For example, units "h" and "m" give
		// "0h00m".
		return String.format("0%s00%s", mHoursShort, mMinutesShort);
	}

	/**
	 * Format the date to display to the user according to the fact that the display is in 12h or 24h mode
	 * <br><b>WARNING : </b>This function is here to respect the 12h or 24h mode set by the user
	 * as it is not done by {@link DateUtils#formatDate(Date, boolean, boolean)}
	 *
	 * @param pContext Use to check the 12h/24h mode
	 * @param pDate The date to be formatted
	 * @param pForceWithDate TRUE if you want to append the date to the string, FALSE elsewhere. When FALSE, only time part is returned (H:mm aa)
	 *
	 * @return The date as a string formatted according to the settings of the phone.
	 */
	public static String formatDate(Context pContext,
									Date pDate,
									boolean pForceWithDate) {
		// is the display in 12h or 24h mode ?
		final boolean is24h = android.text.format.DateFormat.is24HourFormat(pContext);
		return formatTimeOfDay(pDate, pForceWithDate, is24h, ":");
	}

	/**
	 * Method used to get a formated string that displayed duration and insert
	 * an apostrophe between hours and minutes if requested.
	 *
	 * @param pDate                    Use to get the amount of hours and minutes to display
	 * @param isWithDate               Use to chose if we formated or not for a date
	 * @param isTwentyFourHrFormat     Set the display in 24h format or 12h format when true or false
	 * @param pMinuteSeparatorToInsert The apostrophe to insert
	 * @return A String representation of the duration
	 */
	public static String formatDuration(final Date pDate, final boolean isWithDate,
										final boolean isTwentyFourHrFormat, final String pMinuteSeparatorToInsert) {
		return formatTimeOfDay(pDate, isWithDate, isTwentyFourHrFormat, pMinuteSeparatorToInsert);
	}

	/**
	 * Format an expiry date given in pattern {@code "yyyy-MM"} into pattern {@code "MM/yyyy"}.
	 *
	 * @param pExpiryDate
	 *        A String representing the expiry date as a ISO 8601 format (e.g. 2014-09)
	 *
	 * @param pContext
	 *        A context from which we are trying to retrieve a {@link Locale} to format the date. If the {@code Context} object
	 *        is an {@link AbstractActivity} the {@link Locale} is taken from its translated strings. If it is {@code null}
	 *        the Default Locale is used.
	 *
	 * @return A String representation of the expiry date in pattern {@code "MM/yyyy"} if the expiry date could be correctly
	 *  parsed with pattern {@code "yyyy-MM"} or the {@code pExpiryDate} object transmitted in argument if date could not be correctly parsed.
	 */
	public static String formatExpiryDate(final String pExpiryDate,
								   @Nullable final Context pContext) {
		// Date Variable
		Date parsedExpiryDate;

		try {
			// The expiry text is read in the default locale and written in the locale from the
			// app's own string resource. A null input makes parse throw a NullPointerException,
			// which this catch does not handle.
			final SimpleDateFormat iso8601DateFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
			// Try to parse date in argument
			parsedExpiryDate = iso8601DateFormat.parse(pExpiryDate);
		} catch (ParseException e) {
			e.printStackTrace();
			// just return what we get as parameter
			return pExpiryDate;
		}

		// Do we have date in argument ?
		if (parsedExpiryDate != null) {
			final Locale myLocale;

			// Check if a valid ctx has been passed as argument
			if (pContext != null){
				if (pContext instanceof AbstractActivity){
					// AbstractActivity can supply a translated locale string that differs from the
					// plain resource lookup.
					myLocale = new Locale(((AbstractActivity)pContext).getTranslatedString(R.string.general_locale_bo));
				}else {
					myLocale = new Locale(pContext.getString(R.string.general_locale_bo));
				}
			}else {
				myLocale = Locale.getDefault();
			}
			/* Format as MM/yyyy */
			final SimpleDateFormat theExpiryDateFormat = new SimpleDateFormat("MM/yyyy", myLocale);
			return theExpiryDateFormat.format(parsedExpiryDate);
		}

		return pExpiryDate;
	}
	/**
	 * Format the phone wheel date as you want
	 *
	 * @param pContext
	 *        pContext the context
	 * @param pDate
	 *        (required) the date object to format
	 *
	 * @return A string containing the formatted date according to the 12h/24h mode
	 */
	public static String formatWheelDate(Context pContext, Date pDate) {
		return formatWheelDate(pContext, pDate, DisplayDateTimeType.DATE_N_TIME);
	}

	/**
	 * Method used to get a formated date.
	 *
	 * @param date
	 *        A date.
	 *
	 * @return the formated date.
	 */
	public static String getDate(final Date date) {
		return getDate(date, DateFormat.FULL);
	}

	/**
	 * Try to guess the format and return the corresponding Date object from a string
	 *
	 * @param pDateString String which contains (or not) a date
	 *
	 * @return The corresponding Date obtained from the date string or null if date cannot be obtained
	 */
	@Nullable
	public static Date getDateFromString(final String pDateString) {
		return getDateFromString(pDateString, null);
	}

	@SuppressLint("DefaultLocale")
	public static String getOneElementFromISOImpl(final String payload, final String duration) {
		if ((payload == null) || (duration == null)) {
			return null;
		}

		// The element is found by its designator letter, and the number is read backwards from
		// just before it. For example, payload "P1Y2M3DT4H5M" with "Y" gives "1", "PM" gives "2"
		// and "TM" gives "5".
		String durationTrimedUpperCase = payload.trim().toUpperCase();
		// All durations must start with "P"
		if (!durationTrimedUpperCase.startsWith("P")) {
			return null;
		}
		// "P" and "T" are separators, not value elements, so they never give a value.
		if (("P".equals(duration)) || ("T".equals(duration))) {
			return null;
		}
		int start = -1;
		if ("PM".equals(duration)) {
			// Search only in the part before "T"
			start = durationTrimedUpperCase.indexOf("M");
			// If there is no "T", the whole payload is the part before "T", so any "M" is a month.
			if ((durationTrimedUpperCase.indexOf("T") >= 0) && (start > durationTrimedUpperCase.indexOf("T"))) {
				// no "M" before "T"
				start = -1;
			}
		} else if ("TM".equals(duration)) {
			// Search only in the part after "T"
			start = durationTrimedUpperCase.lastIndexOf("M");
			if ((durationTrimedUpperCase.indexOf("T") < 0) || (start < durationTrimedUpperCase.indexOf("T"))) {
				// no "M" after "T"
				start = -1;
			}
		} else { // search anywhere
			start = durationTrimedUpperCase.lastIndexOf(duration);
		}
		if (start < 0) {
			// Requested element NOT found
			return null;
		}
		// Search from back the first non-digit character
		int i = 0;
		// The backward scan stops at the first non-digit. That character always exists, because
		// the payload starts with "P", so charAt stays at index 0 or higher. A designator with no
		// digits before it returns null.
		do {
			i++;
		} while (Character.isDigit(durationTrimedUpperCase.charAt(start - i)));
		String value = durationTrimedUpperCase.substring(start - i + 1, start);
		if ("".equals(value)) {
			return null;
		}
		return value;
	}

	/**
	 * Format a duration (in milliseconds) as it is displayed to the user with the following format "XXh YYYm".
	 * When 0 minute, do not display minutes part.
	 *
	 * @param pContext          Use to retrieve internationalized resources
	 * @param pDateHolder       A dateHolder object to retrieve and format its value
	 * @return A String representation of the duration (like "2h 20m", or "1h" or "20m))
	 * <br><b>Warning</b> : Does not take into account days, it must be handle else where (like display the date !)
	 */
	@NonNull
	@SuppressWarnings("ConstantConditions")
	public static String getShortNotEmptyDate(final Context pContext, final DateHolder pDateHolder) {
		String shortNotEmptyDate;
		if (pDateHolder != null) {
			shortNotEmptyDate = pDateHolder.getShortMode(pContext);
			if ((shortNotEmptyDate == null) || shortNotEmptyDate.isEmpty()) {
				shortNotEmptyDate = formatEmptyDuration(pContext);
			}
		} else {
			shortNotEmptyDate = formatEmptyDuration(pContext);
		}
		return shortNotEmptyDate;
	}

	public static String getUntilDateStr(Context context, Date endDate) {
		final String showUntilDateStr;
		final boolean is24h = android.text.format.DateFormat.is24HourFormat(context);
		showUntilDateStr = formatDate(endDate, true, is24h);
		return showUntilDateStr;
	}

	/**
	 * Check if both dates are the same day of a year
	 * <p>
	 * Important : To avoid mixing different chronology method callings, set both dates to Locale timezone!
	 *
	 * @param cal1
	 *            Calendar 1
	 *
	 * @param cal2
	 *            Calendar 2
	 *
	 * @return boolean
	 */
	public static boolean isSameDay(Calendar cal1, Calendar cal2) {
		if (cal1 == null || cal2 == null) {
			throw new IllegalArgumentException("The dates must not be null");
		}
		// The era, year and day of year are compared in each calendar's own time zone; calendars
		// in different zones can give a wrong answer.
		return (cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA)
				&& cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1
				.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR));
	}

	public static boolean isToday(Date date) {
		// Compares against the current time in the default time zone.
		return isSameDay(date, Calendar.getInstance().getTime());
	}

	/**
	 * Turn a number of seconds into an ISO 8601 duration string
	 * PnYnMnDTnHnM
	 * @param seconds the number of seconds
	 * @return the duration string
	 */
	public static String iso860DurationStringFromSeconds(long seconds) {
		int elementDuration;
		long durationRemaining = seconds;
		StringBuilder sb = CodeHelpers.newBuilderString("P");

		// Years are counted as 365 days and months as 30 days, so this is not calendar exact. For
		// example, 90061 seconds gives "P1DT1H1M". Leftover seconds are dropped, and 0 seconds
		// gives just "P". Durations of 2^31 years or more overflow the int cast.
		elementDuration = (int) (durationRemaining / (365 * 86400));
		durationRemaining = durationRemaining - (elementDuration * (365 * 86400));
		if (elementDuration > 0) {
			sb.append(elementDuration);
			sb.append("Y");
		}

		elementDuration = (int) (durationRemaining / (30 * 86400));
		durationRemaining = durationRemaining - (elementDuration * (30 * 86400));
		if (elementDuration > 0) {
			sb.append(elementDuration);
			sb.append("M");
		}
		elementDuration = (int) (durationRemaining / 86400);
		durationRemaining = durationRemaining - (elementDuration * 86400);
		if (elementDuration > 0) {
			sb.append(elementDuration);
			sb.append("D");
		}
		StringBuilder timePart = new StringBuilder();
		int hoursDuration = (int) (durationRemaining / 3600);
		durationRemaining = durationRemaining - (hoursDuration * 3600);
		if (hoursDuration > 0) {
			timePart.append("T");
			timePart.append(hoursDuration);
			timePart.append("H");
		}
		elementDuration = (int) (durationRemaining / 60);
		if (elementDuration > 0) {
			// the "T" separator is not written yet when there are no hours
			if (hoursDuration < 1) {
				timePart.append("T");
			}
			timePart.append(elementDuration);
			timePart.append("M");
		}
		//noinspection ConstantConditions
		if (timePart.length()>0) {
			sb.append(timePart);
		}
		return sb.toString();
	}

	/**
	 * Long term tickets will always be displayed with a full date, i.e. DAY/MONTH/YEAR formatting.
	 * Returns an Android Date formatter to which you pass a Date Time and get back DAY/MONTH/YEAR formatted Date Time String.
	 */
	public static String longTermTicketDateFormatDate(Context context, Date date)
	{
		// The flag value is a combination of android.text.format.DateUtils FORMAT_* bits. Commas
		// are removed from the result afterwards.
		return android.text.format.DateUtils.formatDateTime(context, date.getTime(), 524310).replace(",", "");
	}

	/**
	 * Creates the full date string (DAY/MONTH/YEAR hh:mm) for long term tickets history from the given Date.
	 */
	public static String longTermTicketDateFormatHistory(Context context, Date date, boolean shouldUse24HourFormat)
	{
		return longTermTicketDateFormatDate(context, date) + " " + formatDate(date, false, shouldUse24HourFormat);
	}

	/**
	 * Format the duration as you want
	 *
	 * @param pDate
	 *        (required) the date object to format
	 * @param isWithDate
	 *        Need to append the date to the string
	 * @param isTwentyFourHrFormat
	 *        Need to switch the display between 12h and 24h format
	 * @param pMinuteSeparatorToInsert
	 *        (required) The apostrophe to insert
	 * @param pSuffixToAppend
	 *        The string suffix to append to the duration
	 *
	 * @return A Text representing the duration followed by the suffix.
	 */
	public static String formatDuration(final Date pDate, final boolean isWithDate,
										 final boolean isTwentyFourHrFormat, final String pMinuteSeparatorToInsert, final String pSuffixToAppend) {
		return CodeHelpers.concatStrings(formatTimeOfDay(pDate, isWithDate, isTwentyFourHrFormat, pMinuteSeparatorToInsert), pSuffixToAppend);
	}

	/**
	 * Used to display the date as you want in the phone wheel
	 * @param pContext the current context
	 * @param pDate the date to be formatted
	 * @param pDisplayDateTimeType    Display the DateTime or the time only
	 */
	public static String formatWheelDate(final Context pContext, final Date pDate,
										 final DisplayDateTimeType pDisplayDateTimeType) {
		SimpleDateFormat timeFormatter;
		String dateTxt = "";
		// The default case is listed before DATE_N_TIME on purpose, so a new enum value falls
		// through into it and timeFormatter is always set. A null type throws a
		// NullPointerException in the switch.
		switch (pDisplayDateTimeType) {
			default:
			case DATE_N_TIME: {
				if (android.text.format.DateFormat.is24HourFormat(pContext)) {
					// Date and time mode uses an unpadded hour, while TIME_ONLY pads it to two
					// digits.
					timeFormatter = new SimpleDateFormat("H':'mm", Locale.getDefault());
				} else {
					timeFormatter = new SimpleDateFormat("h':'mm' 'aa", Locale.getDefault());
				}
				/* The date is displayed on a second line */
				dateTxt = "\n".concat(formatLocalizedDate(pDate, DateFormat.MEDIUM, true));
			}
			break;
			case TIME_ONLY: {
				if (android.text.format.DateFormat.is24HourFormat(pContext)) {
					timeFormatter = new SimpleDateFormat("HH':'mm", Locale.getDefault());
				} else {
					timeFormatter = new SimpleDateFormat("hh':'mm' 'aa", Locale.getDefault());
				}

			}
			break;
		}

		return timeFormatter.format(pDate)
				.concat(dateTxt);
	}

	/**
	 * Method used to get a formated date without the year, with a specific style (please see
	 * {@link java.text.DateFormat}.
	 *
	 * @param date
	 *            A date.
	 * @param style
	 *            An integer.
	 *
	 * @return the formated date.
	 */
	public static String getDate(final Date date, final int style) {
		return formatLocalizedDate(date, style, false);
	}

	/**
	 * Try to guess the format and return the corresponding Date object from a string and takes timezone into account if provided
	 * <p>
	 * Tries to parse default format first (yyyy-MM-dd'T'HH:mm:ss'Z'), then more simple dates.
	 *
	 * @param pDateString
	 *            String which contains (or not) a date
	 *
	 * @param pTimeZoneId
	 *            timezone id to take into account for the new created date. If set, the offset of this timezone is added to the parsed date.
	 * @return The corresponding Date obtained from the date string or null if date cannot be obtained
	 */
	@Nullable
	public static Date getDateFromString(@Nullable final String pDateString, @Nullable final String pTimeZoneId) {
		// example date : yyyy-MM-ddTHH:mm:ssZ
		SimpleDateFormat customDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
		Date internalDate = null;

		try {
			internalDate = customDateFormat.parse(pDateString);
		} catch (Exception exception) {
			// ignored, try the next format
		}

		// device dates can be in format 20000315T05:15:00
		if (internalDate == null) {
			customDateFormat =
					new SimpleDateFormat("yyyyMMdd'T'HH:mm:ss", Locale.getDefault());
			try {
				internalDate = customDateFormat.parse(pDateString);
			} catch (Exception exception) {
				// ignored, try the next format
			}
		}

		if (internalDate == null)  // try "yyyy-MM-dd'T'HH:mm:ss'.'SSS'Z'"
		{
			customDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.'SSS'Z'", Locale.getDefault());
			try {
				internalDate = customDateFormat.parse(pDateString);
			} catch (Exception exception) {
				// ignored, try the next format
			}
		}

		if (internalDate == null) // try "yyyy-MM-dd'T'HH:mm:ss"
		{
			customDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
			try {
				internalDate = customDateFormat.parse(pDateString);
			} catch (Exception exception) {
				// ignored, try the next format
			}
		}

		if (internalDate == null) // real test for simple dates
		{
			customDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
			try {
				internalDate = customDateFormat.parse(pDateString);
			} catch (Exception exception) {
				// Only failure of the plain "yyyy-MM-dd" format is logged and reported, even
				// though one more format is still tried after it.
				BkLog.e("DateUtils", "I can't parse " + pDateString + ", sorry", exception);
				CrashlyticsManager.report("The date responsible for that issue : " + pDateString);
			}
		}

		if (internalDate == null) // "MMMMM dd, yyyy"
		{
			customDateFormat = new SimpleDateFormat("MMMMM dd, yyyy", Locale.getDefault());
			try {
				internalDate = customDateFormat.parse(pDateString);
			} catch (Exception exception) {
				// ignored, no format left
			}
		}
		// The text is parsed as device-local time, and then the zone's offset at that instant is
		// added. For example, "...10:00:00Z" with a zone at +1h ends up 11:00 on the same clock.
		if ((internalDate != null) && (pTimeZoneId != null)) {
			final TimeZone timeZone = TimeZone.getTimeZone(pTimeZoneId);
			final long msFromEpochGmt = internalDate.getTime();
			final int offsetFromUtc = timeZone.getOffset(internalDate.getTime());
			internalDate = new Date(msFromEpochGmt + offsetFromUtc);
		}
		return internalDate;
	}

	/**
	 * Format the date as you want.
	 *
	 * @param pDate
	 *        (required) the date to format
	 * @param padWithZeroes
	 *        (required) should append date to the string
	 * @param isTwentyFourHrFormat
	 *        (required) Should display in 24H format
	 *
	 * @return A Text representing the date formatted
	 *
	 */
	public static String formatDate(final Date pDate, final boolean padWithZeroes,
									final boolean isTwentyFourHrFormat) {
		return formatTimeOfDay(pDate, padWithZeroes, isTwentyFourHrFormat, ":");
	}

	/**
	 * Check if both dates are the same day of a year.
	 *
	 * @param pDate1 The first date to be compared
	 * @param pDate2 The second date to be compared
	 * @return boolean
	 */
	public static boolean isSameDay(final Date pDate1, final Date pDate2) {
		if ((pDate1 == null) || (pDate2 == null)) {
			throw new IllegalArgumentException("The dates must not be null");
		}
		final Calendar calendarDate1 = Calendar.getInstance();
		calendarDate1.setTime(pDate1);

		final Calendar calendarDate2 = Calendar.getInstance();
		calendarDate2.setTime(pDate2);

		return isSameDay(calendarDate1, calendarDate2);
	}

	/**
	 * Used as parameter to choose to display the date and time or just the time
	 *
	 */
	public enum DisplayDateTimeType {

		DATE_N_TIME,
		TIME_ONLY
	}
}
