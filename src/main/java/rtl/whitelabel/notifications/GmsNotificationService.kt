/*
 * Receives Firebase Cloud Messaging callbacks. Each incoming message is wrapped in
 * GmsNotificationPayload and queued on NotificationsJobService with the application context. A
 * refreshed token is only written to the debug log, and only when it is not empty.
 */
package rtl.whitelabel.notifications

import android.text.TextUtils
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import rtl2.whitelabel.AppController
import rtl2.whitelabel.notifications.NotificationsJobService
import rtl2.whitelabel.utils.LogUtils

class GmsNotificationService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        NotificationsJobService.enqueue(AppController.getContext(),
            GmsNotificationPayload(remoteMessage))
    }

    override fun onNewToken(refreshedToken: String) {
        if (!TextUtils.isEmpty(refreshedToken)) {
            LogUtils.logDebug("FIREBASE token: Refreshed token: $refreshedToken")
        }
    }
}
