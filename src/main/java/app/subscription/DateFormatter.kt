/*
 * Turns a Date into day.month.year text for the subscription status messages.
 */
package app.subscription

import java.text.SimpleDateFormat
import java.util.Date

object DateFormatter {
    fun formatDate(date: Date): String {
        return SimpleDateFormat("dd.MM.yyy").format(date)
    }
}
