/*
 * Static helpers that turn timestamps in the 'yyyy-MM-dd HH:mm:ss' UTC form into Joda DateTimes,
 * Berlin-time strings and localized relative-time text. parseDate is the shared parser behind
 * compareDates, timeUntil and isInFuture. On bad input it logs and returns the current time, so
 * these callers never see a parse exception. Relative texts come from string resources, read
 * through the application controller as Context. The class is abstract with only static members,
 * so it is not instantiated.
 */
package rtl2.whitelabel.utils;

import android.content.Context;
import android.util.Pair;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.resources.StringIds;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Hours;
import org.joda.time.Minutes;
import org.joda.time.Seconds;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.ISODateTimeFormat;

import app.util.log.AppLog;
import settings.AppSettings;

import rtl2.whitelabel.AppController;

public abstract class DateUtils2 {
	
	/** Vergleicht zwei Zeiten miteinander */
	public static int compareDates(String date1, String date2) {
		// A null on either side makes the two count as equal.
		if(date1==null || date2==null) return 0;
		long t1= parseDate(date1).getMillis();
		long t2= parseDate(date2).getMillis();
		return Long.compare(t1, t2);
	}

	/** Formatiert ein Timestamp als Zeitstring in Bezug auf die aktuelle Zeit. */
	public static String timeAgo(long time) {
		// A future timestamp gives a negative duration, which formatDuration shows as zero
		// seconds.
		return formatDuration(DateTime.now().getMillis()-time);
	}
	
	/** Wandelt eine UTC-Zeit in die Zeitzone Europe/Berlin um,
	 * das Format 'yyyy-MM-dd HH:mm:ss' bleibt erhalten */	
	public static String toBerlinTime(String date) {
		try {
			// Parsing pins the wall time to UTC and printing shifts it, e.g. 12:00:00 UTC becomes
			// 13:00:00 in winter and 14:00:00 under summer time.
			DateTime dt= DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")
					.withZone(DateTimeZone.UTC)
					.parseDateTime(date);
			String full=dt.toString(
					DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").withZone(DateTimeZone.forID("Europe/Berlin")));
			return full;
		} catch (Throwable t) {
			AppLog.errorWithThrowable("Cant parse date: " + date, t);
		}
		// Reached only after a parse failure, so bad input comes back exactly as given.
		return date;
	}

	public static String reformatDate(String date, String originalPattern, String newPattern) {
		try {
			// If parsing fails, date keeps its input value, and that value still goes through the
			// upper-case step below.
			DateTime dt= DateTimeFormat.forPattern(originalPattern)
					.withZone(DateTimeZone.UTC)
					.parseDateTime(date);
			date=dt.toString(
					DateTimeFormat.forPattern(newPattern).withZone(DateTimeZone.forID("Europe/Berlin")));
		} catch (Throwable t) {
			AppLog.errorWithThrowable("Cant parse date: " + date, t);
		}
		return AppSettings.getInstance().isUpperCase() ? date.toUpperCase(Locale.getDefault()) : date;
	}

	/** Liefert die zeit in Textfrom zwischen jetzt und dem übergebenen time */
	public static String timeUntil(String date) {
		try {
			DateTime now= DateTime.now(DateTimeZone.UTC);
			DateTime later= parseDate(date);
			// hoursBetween and minutesBetween truncate toward zero: 2 h 5 min 30 s ahead gives
			// h=2, m=5 and the hours-and-minutes text; 45 s ahead gives h=0, m=0, s=45 and the
			// seconds text, which takes no number.
			int h= Hours.hoursBetween(now, later).getHours();
			int m= Minutes.minutesBetween(now, later).getMinutes()%60;
			int s= Seconds.secondsBetween(now, later).getSeconds()%3600;
	        Context ctx= AppController.getController();
			if(h>0) return ctx.getString(StringIds.timeLeftHoursMinutes, h, m);
	        if(m>=1) return ctx.getString(StringIds.timeLeftMinutes, m);
	        if(s>0) return ctx.getString(StringIds.timeLeftSeconds);
	        // Past or current times leave every part at or below zero and land here, as does an
	        // unparseable date, since parseDate turns it into now.
	        return ctx.getString(StringIds.timeLeftNone);
		} catch (Throwable t) {
			// Any Throwable in the block yields an empty string instead of propagating.
			return "";
		}
    }
	
    public static String formatDuration(long duration) {
        // Each value is the whole duration in that unit, not a remainder: 90,000,000 ms gives
        // days=1 and hours=25, so the one-day text wins; 7,200,000 ms gives days=0 and hours=2.
        int days= (int)TimeUnit.MILLISECONDS.toDays(duration);
        int hours= (int)TimeUnit.MILLISECONDS.toHours(duration);
        int minutes= (int)TimeUnit.MILLISECONDS.toMinutes(duration);
        int seconds= (int)TimeUnit.MILLISECONDS.toSeconds(duration);
        Context ctx= AppController.getController();
        if(days>0) {
            if(days==1) return ctx.getString(StringIds.timeAgoOneDay);
            return ctx.getString(StringIds.timeAgoDays, days);
        }
        if(hours>0) return ctx.getString(StringIds.timeAgoHours, hours);
        if(minutes>0) return ctx.getString(StringIds.timeAgoMinutes, minutes);
        // Negative durations arrive here with a negative count and are clamped to zero seconds.
        if(seconds<0) seconds=0;
        return ctx.getString(StringIds.timeAgoSeconds, seconds);
    }

    /**
     * Uses the same cascade as formatDuration but returns the count with a singular or plural unit
     * string id, e.g. 180,000 ms gives (3, unitMinutes), 60,000 ms gives (1, unitMinute) and 0 ms
     * gives (0, unitSeconds).
     */
    public static Pair<Integer, Integer> durationParts(long duration) {
        int days= (int)TimeUnit.MILLISECONDS.toDays(duration);
        int hours= (int)TimeUnit.MILLISECONDS.toHours(duration);
        int minutes= (int)TimeUnit.MILLISECONDS.toMinutes(duration);
        int seconds= (int)TimeUnit.MILLISECONDS.toSeconds(duration);
        if(days>0) {
            if(days==1) return new Pair<>(1, StringIds.unitDay);
            return new Pair<>(days, StringIds.unitDays);
        }
        if(hours>0) {
            if(hours==1) return new Pair<>(1, StringIds.unitHour);
            return new Pair<>(hours, StringIds.unitHours);
        }
        if(minutes>0) {
            if(minutes==1) return new Pair<>(1, StringIds.unitMinute);
            return new Pair<>(minutes, StringIds.unitMinutes);
        }
        if(seconds==1) return new Pair<>(1, StringIds.unitSecond);
        return new Pair<>(seconds, StringIds.unitSeconds);
    }
	
	/** Überprüft, ob das Datum in der Zukunft liegt */
	public static boolean isInFuture(String date) {
		// An unparseable date becomes the current time, which is no longer after now when
		// isAfterNow runs, so the result is false.
		DateTime dt= parseDate(date);
		return dt.isAfterNow();
	}

	/** Parst einen String im Format 'yyyy-MM-dd HH:mm:ss' (UTC) zu einem DateTime */
	public static DateTime parseDate(String date) {
		DateTime dt;
		try {
			dt = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")
											 .withZone(DateTimeZone.UTC)
											 .parseDateTime(date);
		} catch (Throwable e) {
			// The fallback carries the default zone rather than UTC; the instant is current, but
			// the zone of the result differs from a successful parse.
			dt= DateTime.now();
			AppLog.errorWithThrowable("Cant parse date: " + date, e);
		}
		return dt;
	}

	/** Parses an ISO 8601 date/time in UTC */
	public static DateTime parseIsoDate(String date) {
		DateTime dt;
		try {
			// dateTimeParser accepts ISO forms with or without a time or offset, and withZoneUTC
			// converts the parsed instant to UTC.
			dt = ISODateTimeFormat.dateTimeParser()
					.withZoneUTC()
					.parseDateTime(date);
		} catch (Throwable e) {
			dt= DateTime.now();
			AppLog.errorWithThrowable("Cant parse date: " + date, e);
		}
		return dt;
	}

}
