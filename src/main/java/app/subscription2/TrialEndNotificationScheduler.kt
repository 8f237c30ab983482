/*
 * Schedules and cancels a trial-end reminder alarm that broadcasts a localized title and text to
 * SubscriptionNotificationReceiver. The trigger time is stored in PreferencesManager, where 0
 * means no alarm. Cancelling resets that time to 0, and scheduling does nothing while it is 0.
 */
package app.subscription2

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.resources.ResIdsJ
import rtl2.whitelabel.core.utils.PreferencesManager
import rtl2.whitelabel.subscriptions.SubscriptionNotificationReceiver

object TrialEndNotificationScheduler {
    private fun createNotificationIntent(context: Context): PendingIntent {
        val intent = Intent(context, SubscriptionNotificationReceiver::class.java)
        intent.putExtra("title", context.getString(ResIdsJ.trialEndNotificationTitle))
        intent.putExtra("text", context.getString(ResIdsJ.trialEndNotificationText))
        // Both methods rebuild this with the same request code and receiver, so cancel matches the
        // alarm that schedule set; FLAG_UPDATE_CURRENT refreshes the extras.
        return PendingIntent.getBroadcast(context, 55, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    fun cancelTrialEndNotification(context: Context) {
        val notificationIntent = createNotificationIntent(context)
        val alarmMgr = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmMgr.cancel(notificationIntent)
        PreferencesManager.subscriptionTrialEndNotificationTime = 0
    }

    fun scheduleTrialEndNotification(context: Context) {
        val triggerAtMillis = PreferencesManager.subscriptionTrialEndNotificationTime
        if (triggerAtMillis == 0L) return

        val notificationIntent = createNotificationIntent(context)
        val alarmMgr = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // RTC_WAKEUP reads the stored value as wall-clock milliseconds and wakes the device when
        // it fires.
        alarmMgr.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, notificationIntent)
    }
}
