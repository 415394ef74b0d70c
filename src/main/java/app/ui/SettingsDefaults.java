package app.ui;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * How the lobby writes dates, times, durations and numbers: in English, times in the tournaments' time zone (EST).
 */
public class SettingsDefaults
{
	private static final TimeZone ZONE = TimeZone.getTimeZone("EST");

	private SettingsDefaults()
	{
	}

	private static String format(String pattern, long time)
	{
		DateFormat format = new SimpleDateFormat(pattern, Locale.US);
		format.setTimeZone(ZONE);
		return format.format(new Date(time));
	}

	/** @return e.g. "Mar 5, 2008 7:30 PM EST" */
	public static final String formatDateTime(long time)
	{
		return format("MMM d, yyyy h:mm a z", time);
	}

	/** @return e.g. "Mar 5, 2008" */
	public static final String formatDate(long time)
	{
		return format("MMM d, yyyy", time);
	}

	/** @return e.g. "7:30 PM EST" */
	public static final String formatTime(long time)
	{
		return format("h:mm a z", time);
	}

	/** @return e.g. "45 min" or "2 h 5 min" */
	public static final String formatMinutes(int minutes)
	{
		if (minutes < 60)
			return minutes + " min";
		return minutes / 60 + " h " + minutes % 60 + " min";
	}

	/** @return hours and minutes of a span of minutes, e.g. "1:05" */
	public static final String formatDuration(int minutes)
	{
		minutes = Math.max(minutes, 0);
		int m = minutes % 60;
		return minutes / 60 + ":" + (m < 10 ? "0" : "") + m;
	}

	/** @return e.g. "10,000" */
	public static final String formatNumber(int number)
	{
		return NumberFormat.getIntegerInstance(Locale.US).format(number);
	}

	/** @return the name of a blind level, its number */
	public static final String formatLevel(int level)
	{
		return Integer.toString(level);
	}
}
