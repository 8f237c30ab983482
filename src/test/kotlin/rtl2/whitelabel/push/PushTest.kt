package rtl2.whitelabel.push

import android.app.Notification
import android.app.NotificationManager
import android.app.job.JobInfo
import android.app.job.JobWorkItem
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import app.navigation.NavigationStack
import app.tracking.TrackingSync
import com.google.firebase.messaging.RemoteMessage
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowJobScheduler
import org.robolectric.shadows.ShadowLog
import rtl.whitelabel.notifications.GmsNotificationService
import rtl2.whitelabel.R
import rtl2.whitelabel.Start
import rtl2.whitelabel.StandInTest
import rtl2.whitelabel.core.config.configinnerclasses.Module
import rtl2.whitelabel.core.pushsettings.storage.PushSettingsStorage
import rtl2.whitelabel.core.utils.PreferencesManager
import rtl2.whitelabel.main.MainActivity
import rtl2.whitelabel.notifications.NotificationsJobService
import rtl2.whitelabel.splash.SplashActivity

/** Push messages and push settings, each in a new app of its own (see StartTest). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [PushTest.WorkKeepingJobScheduler::class])
class PushTest : StandInTest() {

    /** The system's job scheduler, which also keeps the work queued for a job, as the system does. */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    class WorkKeepingJobScheduler : ShadowJobScheduler.ShadowJobSchedulerImpl() {
        @Implementation
        override fun enqueue(job: JobInfo, work: JobWorkItem): Int {
            works += work
            return super.enqueue(job, work)
        }

        companion object {
            val works = mutableListOf<JobWorkItem>()
        }
    }

    @Test
    @Config(instrumentedPackages = ["push.message"])
    fun pushMessageOpensTheSplashWithItsTopic() {
        val app = RuntimeEnvironment.getApplication()
        deliver("from" to "/topics/all", "title" to "Neue Push-Themen", "body" to "Heute um 20:15",
            "deeplink" to "app://push_settings")

        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Neue Push-Themen", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Heute um 20:15", notification.extras.getString(Notification.EXTRA_TEXT))

        // A tap opens the splash with the message's topic and deep link; the app starts there.
        notification.contentIntent.send()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, opened.component?.className)
        assertEquals("all", opened.getStringExtra("topic"))
        val screen = Start.launch(opened)

        assertTrue(screen is MainActivity)
        assertEquals("push_settings", (NavigationStack.getCurrentModule() as Module).id)
    }

    @Test
    @Config(instrumentedPackages = ["push.settings"])
    fun pushSettingToggleChangesItsTopic() {
        val screen = Start.launch("app://push_settings")
        // The user has agreed to tracking.
        PreferencesManager.consentShown = true
        TrackingSync.instance.isEnabled(true)
        val toggle = rowOf(screen.window.decorView, "Highlights")!!.findViewById<CompoundButton>(R.id.switchRowToggle)!!
        assertTrue(toggle.isChecked)

        toggle.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        Thread.sleep(500)

        assertFalse(toggle.isChecked)
        // Section 1's topic "all" is off for the app and unsubscribed at the push service.
        assertFalse(PushSettingsStorage.loadSectionPushTopic(1, "all").enabled)
        // The push library's queue of topic operations ends, for "all", with an unsubscribe.
        val operations = screen.getSharedPreferences("com.google.android.gms.appid", 0)
            .getString("topic_operation_queue", "")!!.split(",")
        assertEquals("U!all", operations.last { it.endsWith("!all") })
        // The change is tracked with its named values.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg.startsWith("push_subscribe_actor") && "status=unsubscribed" in it.msg })
    }

    @Test
    @Config(instrumentedPackages = ["push.untitled"])
    fun pushMessageWithoutTitleShowsNothing() {
        deliver("from" to "/topics/all", "body" to "Heute um 20:15")

        assertTrue(WorkKeepingJobScheduler.works.isEmpty())
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        assertTrue(shadowOf(manager).allNotifications.isEmpty())
    }

    /**
     * A data message as the push service hands it to the app's messaging service; the system
     * then runs each job that the service queued, with the job's work.
     */
    private fun deliver(vararg data: Pair<String, String>) {
        val message = RemoteMessage(Bundle().apply { data.forEach { putString(it.first, it.second) } })
        Robolectric.buildService(GmsNotificationService::class.java).create().get().onMessageReceived(message)
        val jobService = Robolectric.buildService(NotificationsJobService::class.java).create().get()
        val onHandleWork = NotificationsJobService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
        onHandleWork.isAccessible = true
        WorkKeepingJobScheduler.works.forEach { onHandleWork.invoke(jobService, it.intent) }
    }

    /** The row (parent) of the visible text view showing this text. */
    private fun rowOf(view: View, text: String): ViewGroup? {
        if (view is TextView && view.text.toString() == text && view.isShown) return view.parent as ViewGroup
        if (view is ViewGroup) for (i in 0 until view.childCount) rowOf(view.getChildAt(i), text)?.let { return it }
        return null
    }
}
