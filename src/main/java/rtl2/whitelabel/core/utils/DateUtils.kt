/*
 * Converts between the server's UTC timestamp strings and display strings in Berlin time, using
 * Joda-Time. Parsing helpers fall back to the current time or to null instead of throwing. Every
 * public method is static, so Java code can call it directly.
 */
package rtl2.whitelabel.core.utils

import android.util.Pair
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import java.util.Locale

/**
 * Server dates are "yyyy-MM-dd HH:mm:ss" in UTC; dates shown to the user are in Berlin time.
 */
object DateUtils {

    private const val SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss"
    private const val DATE_PATTERN = "dd.MM.yyyy"
    private const val TIME_PATTERN = "HH:mm"
    private val BERLIN: DateTimeZone = DateTimeZone.forID("Europe/Berlin")
    private val LOCALE: Locale = Locale.GERMANY

    /**
     * An unparseable or null date gives the current time; the failure is logged.
     */
    @JvmStatic
    fun parseDateAsUTC(date: String?): DateTime {
        return try {
            // withZone(UTC) reads the text as UTC and also returns the DateTime in UTC. The
            // formatter is built again on every call.
            DateTimeFormat.forPattern(SERVER_PATTERN).withZone(DateTimeZone.UTC).parseDateTime(date)
        } catch (e: Throwable) {
            loge("Cant parse date: $date", e)
            DateTime.now(DateTimeZone.UTC)
        }
    }

    /**
     * A null on either side counts as equal.
     */
    @JvmStatic
    fun compareDates(date1: String?, date2: String?): Int {
        if (date1 == null || date2 == null) return 0
        // Compares epoch millis, so the sign shows the order. A side that cannot be parsed becomes
        // now; for example, a bad date1 against a past date2 gives a positive result.
        return parseDateAsUTC(date1).millis.compareTo(parseDateAsUTC(date2).millis)
    }

    /**
     * Reads date (UTC) with inPattern and writes it in Berlin time with outPattern; null when the
     * date cannot be read.
     */
    @JvmStatic
    fun getPublishDate(date: String?, inPattern: String, outPattern: String): String? {
        return try {
            // The text is read in UTC and printed in Berlin time. Example: 10:00:00 UTC in summer
            // prints as 12:00 with the pattern HH:mm.
            DateTimeFormat.forPattern(inPattern).withZone(DateTimeZone.UTC).parseDateTime(date)
                .toString(DateTimeFormat.forPattern(outPattern).withZone(BERLIN).withLocale(LOCALE))
        } catch (e: Throwable) {
            loge("Cant parse date: $date", e)
            null
        }
    }

    @JvmStatic
    fun getPublishDate(date: String?, outPattern: String): String? =
        getPublishDate(date, SERVER_PATTERN, outPattern)

    /**
     * Date and time of a server date, in Berlin time; empty strings when it cannot be read.
     */
    @JvmStatic
    fun getDateTimePair(date: String?): Pair<String, String> =
        Pair(getPublishDate(date, DATE_PATTERN) ?: "", getPublishDate(date, TIME_PATTERN) ?: "")

    @JvmStatic
    fun getDateTimePairNow(): Pair<String, String> {
        // The clock is read once, so the date and time halves cannot fall on either side of
        // midnight.
        val now = DateTime.now(BERLIN)
        return Pair(now.toString(DATE_PATTERN, LOCALE), now.toString(TIME_PATTERN, LOCALE))
    }

    @JvmStatic
    fun getDateTimeNowPair(): Pair<String, String> = getDateTimePairNow()

    /**
     * Formats a duration in milliseconds as "mm:ss".
     */
    @JvmStatic
    fun getDuration(durationMs: Long): String = DurationUtil.formatTime(durationMs)

    /**
     * A date that cannot be parsed becomes now, which is not after now, so the result is false.
     */
    @JvmStatic
    fun isDateTimeAfterNow(date: String): Boolean = parseDateAsUTC(date).isAfterNow

    @JvmStatic
    fun getDateFormatted(date: String, pattern: String): String? = getPublishDate(date, pattern)

    /**
     * The pattern is applied in Berlin time with the German locale, so any day or month names come
     * out in German.
     */
    @JvmStatic
    fun getDateFormatted(timeMillis: Long, pattern: String): String =
        DateTime(timeMillis, BERLIN).toString(pattern, LOCALE)
}
