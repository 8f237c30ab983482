package rtl2.whitelabel

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.startup.InitializationProvider
import app.config.AppConfig
import com.google.firebase.provider.FirebaseInitProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import config.FeaturesConfig
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import rtl2.whitelabel.core.CoreController
import stubs.server.StandInServer

/**
 * The start: `mvn -q -o test -Dtest=Start [-Ddeeplink=app://<module id>]`. Robolectric creates the
 * real AppController from the manifest; the manifest's launcher activity (or, with a deep link, the
 * activity that takes the VIEW intent) is launched, every activity the app starts is launched in
 * turn, and once the app has settled the texts on screen are printed and a screenshot is saved
 * (target/start.png, or -Dscreenshot=<file>), on a common phone's screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = Start.PHONE_SCREEN)
class Start {

    @Test
    fun start() {
        StandInServer.start()
        val screen = launch(System.getProperty("deeplink"))
        println("Screen: ${screen.javaClass.name}")
        texts(screen).forEach { println("  $it") }
        val file = File(System.getProperty("screenshot") ?: "target/start.png")
        screenshot(screen, file)
        println("Screenshot: ${file.absolutePath}")
    }

    companion object {
        /** A common phone's screen (411 x 891 dp, xxhdpi), for the start and the tests that need a whole screen. */
        const val PHONE_SCREEN = "w411dp-h891dp-xxhdpi"

        /** The app has settled when no activity has been started for this long. */
        private const val QUIET_MILLIS = 6_000L
        private const val TIMEOUT_MILLIS = 60_000L

        /**
         * Launches the app as from the home screen (or from a VIEW intent for the deep link),
         * follows it until it settles and returns the activity in front.
         */
        fun launch(deeplink: String? = null): Activity {
            val app = RuntimeEnvironment.getApplication()
            val intent = if (deeplink != null) {
                Intent(Intent.ACTION_VIEW, Uri.parse(deeplink))
            } else {
                Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            }
            intent.setPackage(app.packageName)
            return launch(intent)
        }

        /** Launches the app from this intent (a notification's, say) and follows it as above. */
        fun launch(intent: Intent): Activity {
            val app = RuntimeEnvironment.getApplication()
            // As on a device, the manifest's providers run before the first activity (Robolectric
            // leaves them out): Firebase's (initOrder 100) sets up the app's Firebase instance,
            // the start-up provider ties the process lifecycle to the activities.
            Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
            Robolectric.setupContentProvider(InitializationProvider::class.java)

            val controllers = mutableListOf(start(intent))
            val stopped = mutableSetOf<ActivityController<Activity>>()
            val begin = System.currentTimeMillis()
            var lastStart = begin
            while (System.currentTimeMillis() - begin < TIMEOUT_MILLIS) {
                // The app's own timers run on the main looper's clock, its network and
                // coroutine work on real threads: both move on here.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
                val next = shadowOf(app).nextStartedActivity
                // Another app's screen (the system's permission request) has no activity here.
                if (next != null && (next.component?.packageName ?: next.`package`) != app.packageName) continue
                if (next != null) {
                    // As on a device: the screen in front pauses, the new one comes up, then the
                    // old one stops.
                    val front = controllers.lastOrNull { !it.get().isDestroyed && it !in stopped }
                    front?.pause()
                    controllers += start(next)
                    front?.stop()?.let { stopped += it }
                    lastStart = System.currentTimeMillis()
                    continue
                }
                controllers.filter { it.get().isFinishing && !it.get().isDestroyed }.forEach { it.close() }
                if (System.currentTimeMillis() - lastStart > QUIET_MILLIS) break
            }
            shadowOf(Looper.getMainLooper()).idle()
            return controllers.last { !it.get().isDestroyed }.get()
        }

        @Suppress("UNCHECKED_CAST")
        private fun start(intent: Intent): ActivityController<Activity> {
            val app = RuntimeEnvironment.getApplication()
            val name = intent.component?.className
                ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
                ?: error("no activity for $intent")
            val activityClass = Class.forName(name) as Class<Activity>
            return Robolectric.buildActivity(activityClass, intent).setup()
        }

        /** Has the stand-in server serve its config file with this change. */
        fun serveConfig(change: JsonObject.() -> Unit) {
            val config = JsonParser.parseString(StandInServer.configFile()).asJsonObject
            config.change()
            StandInServer.setConfig(config.toString())
        }

        /** Turns on the news page (the NEWS module's feed) in the features config. */
        fun enableNewsPage() {
            CoreController.featuresConfig = object : FeaturesConfig {
                override fun getAppName(): String = AppConfig.INSTANCE.appName
                override fun getAdType() = AppConfig.INSTANCE.adType
                override fun isNewsPageEnabled() = true
            }
        }

        /** Lets the main looper's clock and the app's network threads move on. */
        fun idle(millis: Long) {
            val end = System.currentTimeMillis() + millis
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
            }
        }

        /** The screen in front after a tap: the activity it started, or the same one. */
        @Suppress("UNCHECKED_CAST")
        fun front(current: Activity): Activity {
            idle(2_000)
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return current
            val screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
            idle(2_000)
            return screen
        }

        /** The view and every view under it. */
        fun views(view: View): List<View> =
            listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

        /** Taps the shown text as a finger would: the nearest view around it that takes clicks. */
        fun tap(screen: Activity, text: String) {
            var view: View? = views(screen.window.decorView).first { it is TextView && it.isShown && it.text.toString() == text }
            while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
            view!!.performClick()
        }

        /** The dialogs showing now. */
        fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }

        /** The texts of the visible views of the activity and of the dialogs over it, in order. */
        fun texts(activity: Activity): List<String> {
            val texts = mutableListOf<String>()
            fun walk(view: View) {
                if (!view.isShown) return
                if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
                if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
            }
            walk(activity.window.decorView)
            dialogs().forEach { dialog -> dialog.window?.decorView?.let { walk(it) } }
            return texts
        }

        /** Draws the activity, and the dialogs centred over it, into a PNG file. */
        fun screenshot(activity: Activity, file: File) {
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            root.draw(canvas)
            dialogs().mapNotNull { it.window?.decorView }.filter { it.width > 0 }.forEach {
                canvas.save()
                canvas.translate((root.width - it.width) / 2f, (root.height - it.height) / 2f)
                it.draw(canvas)
                canvas.restore()
            }
            file.absoluteFile.parentFile?.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}

/** A test class whose tests boot the app: the stand-in server runs around each test. */
abstract class StandInTest {

    @org.junit.Before
    fun startStandIn() {
        StandInServer.start()
    }

    @org.junit.After
    fun stopStandIn() {
        StandInServer.setConfig(null)
        rtl2.whitelabel.core.config.ConfigsRepository.stopLoading()
        StandInServer.stop()
    }
}
