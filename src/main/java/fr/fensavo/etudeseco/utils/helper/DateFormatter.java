package fr.fensavo.etudeseco.utils.helper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The type Date formatter.
 */
public class DateFormatter {

	private static final DateFormatter instance = new DateFormatter();

	private final Object lock = new Object();

	/**
	 * This instance formatter and lock are not used by formatDate, which builds its own formatter.
	 */
	private final DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.FRANCE);

	private DateFormatter() {
		dateFormat.setTimeZone(TimeZone.getDefault());
	}

	/**
	 * Format date string.
	 *
	 * @param date   the date
	 * @param locale the locale
	 * @return the string
	 */
	public static String formatDate(final Date date, final Locale locale) {
		// A new formatter per call avoids sharing DateFormat, which is not thread-safe; the output
		// follows the given locale.
		return DateFormat.getDateInstance(DateFormat.MEDIUM, locale).format(date);
	}

}
