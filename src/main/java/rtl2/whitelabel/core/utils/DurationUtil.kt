/*
 * Turns millisecond spans into hour and minute parts or into a clock-style string. Both cut values
 * down to whole units.
 */
package rtl2.whitelabel.core.utils

import java.util.Locale
import java.util.concurrent.TimeUnit

object DurationUtil {

    private class SimpleDuration(override var minutes: Int, override var hours: Int) : Duration

    /**
     * Whole hours and the remaining whole minutes of a span in milliseconds.
     */
    @JvmStatic
    fun calculateDuration(durationMs: Long): Duration {
        val hours = TimeUnit.MILLISECONDS.toHours(durationMs)
        // Whole hours are subtracted. Example: 5,400,000 ms is 1 hour and 90 minutes in total,
        // which leaves 30 minutes.
        val minutes = TimeUnit.MILLISECONDS.toMinutes(durationMs) - TimeUnit.HOURS.toMinutes(hours)
        return SimpleDuration(minutes.toInt(), hours.toInt())
    }

    /**
     * Formats milliseconds as "mm:ss", or "h:mm:ss" from one hour on.
     */
    @JvmStatic
    fun formatTime(durationMs: Long): String {
        val totalSeconds = TimeUnit.MILLISECONDS.toSeconds(durationMs)
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        // Hours get no padding and no day rollover. Example: 3,725,000 ms gives 1:02:05.
        // Locale.ENGLISH keeps the digits ASCII.
        return if (hours > 0) {
            String.format(Locale.ENGLISH, "%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds)
        }
    }
}
