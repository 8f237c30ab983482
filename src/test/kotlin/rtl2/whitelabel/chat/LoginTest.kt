/*
 * Tests signing in and the legal documents, and holds helpers the chat tests share. signIn
 * launches the app and installs a browser so the sign-in can leave the app. It then plays that
 * browser with browse: it fetches the sign-in page, posts the user name to the page's form, and
 * hands the redirect back to AuthorizationManagementActivity, whose result goes to the profile
 * screen. waitFor and follow drive the app until something appears. ChatStandInTest adds
 * ChatSocketServer around each test, on top of StandInTest's server.
 */
package rtl2.whitelabel.chat

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import app.databinding.ChatBaseBinding
import app.databinding.TwoButtonDocumentsBinding
import app.userprofile.UserProfileFragment2
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import net.openid.appauth.AuthorizationManagementActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import rtl2.whitelabel.R
import rtl2.whitelabel.Start
import rtl2.whitelabel.StandInTest
import rtl2.whitelabel.core.LocalHosts
import rtl2.whitelabel.core.user.UserRepository
import rtl2.whitelabel.core.utils.PreferencesManager
import rtl2.whitelabel.modules.user.DocumentAcceptanceActivity
import rtl2.whitelabel.modules.user.EditProfileActivity
import stubs.server.ChatSocketServer
import stubs.server.UserRoutes

/**
 * Login through the sign-in stand-in from the profile screen, and the legal documents a
 * logged-in user is asked to accept.
 */
@RunWith(RobolectricTestRunner::class)
class LoginTest : ChatStandInTest() {

    @Test
    @Config(instrumentedPackages = ["chat.login"])
    fun loginThroughTheStandInYieldsTheUser() {
        val profile = signIn("Mia")

        assertEquals("Mia", UserRepository.getUserName())
        // A user who comes through this sign-in gets an id with the sso- prefix.
        assertTrue(UserRepository.getUserId().startsWith("sso-"))
        assertTrue(Start.texts(profile).contains("Mia"))
    }

    @Test
    @Config(instrumentedPackages = ["chat.editprofile"])
    fun editProfileOpensTheSignInPageThatRenamesTheUserAndTheAvatarLoads() {
        val profile = signIn("Mia") as FragmentActivity
        val uid = UserRepository.getUserId()
        // The avatar of the token's claims is stored and loaded from the server.
        assertEquals("/social.example/avatar/image/$uid", URL(UserRepository.getAvatar()).path)
        // Waits until UserRoutes reports a positive count for this uid.
        waitFor("the avatar") { UserRoutes.served(uid).takeIf { it > 0 } }

        val fragment = profile.supportFragmentManager.fragments.first { it is UserProfileFragment2 }
        // The profile menu opens a dialog. Idling lets the dialog show before its layController
        // row is tapped.
        DataBindingUtil.getBinding<ChatBaseBinding>(fragment.requireView())!!.btnProfileMenu.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.layController)!!.performClick()
        val intent = waitFor("the edit-profile screen") {
            // The sequence drains started intents until it reaches the edit screen's intent; any
            // others on the way are dropped.
            generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
                .firstOrNull { it.component?.className == EditProfileActivity::class.java.name }
        }
        val edit = Robolectric.buildActivity(EditProfileActivity::class.java, intent).setup()
        // The edit screen's content view holds a layout whose first child is the WebView whose
        // last loaded URL is read below.
        val content = edit.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        // The page, as the web view shows it: the user changes the name and saves.
        val page = browse(shadowOf(content.getChildAt(0) as WebView).lastLoadedUrl)
        // The form's action is taken from the page and the new name is posted to it, as the web
        // view would do on save.
        browse(Regex("action=\"([^\"]+)\"").find(page)!!.groupValues[1], "username=Mila")
        // The server keeps it: the page shows it when opened again.
        assertTrue(browse(shadowOf(content.getChildAt(0) as WebView).lastLoadedUrl).contains("value=\"Mila\""))
        // Back in the app, the profile shows the new name.
        edit.pause().stop().destroy()
        // Waits while the profile screen catches up with the change.
        waitFor("the new name in the profile") { Start.texts(profile).contains("Mila").takeIf { it } }
    }

    @Test
    @Config(instrumentedPackages = ["chat.documents"])
    fun acceptingADocumentIsRecordedByTheServer() {
        signIn("Mia")
        // The login runs a documents check that records its time. Waiting for it keeps that check
        // from overwriting the back-dated value set next.
        waitFor("the login's documents check") { PreferencesManager.lastLegalDocumentsCheck.takeIf { it > 0 } }
        // Four hours and more later the app is opened again.
        PreferencesManager.lastLegalDocumentsCheck = System.currentTimeMillis() - 5 * 3_600_000L
        val screen = Start.launch()
        // The launch ends on the acceptance screen instead of the main one.
        assertTrue(screen is DocumentAcceptanceActivity)
        val binding = DataBindingUtil.getBinding<TwoButtonDocumentsBinding>(
            screen.findViewById<View>(android.R.id.content).let { (it as android.view.ViewGroup).getChildAt(0) })!!
        // The accept button stays hidden until the document has been scrolled down; scrolling to y
        // = 10_000 reaches its end.
        assertEquals(View.GONE, binding.firstButton.visibility)
        binding.documentsView.scrollTo(0, 10_000)
        assertEquals(View.VISIBLE, binding.firstButton.visibility)
        // Before the click, documents 1 and 2 are both still open.
        assertEquals(listOf(1L, 2L), uncheckedDocuments())

        binding.firstButton.performClick()

        // The next document (the optional one) is shown.
        follow()
        // Document 1 is now recorded as accepted, so only document 2 is left.
        assertEquals(listOf(2L), uncheckedDocuments())
    }

    private fun uncheckedDocuments(): List<Long> {
        // Queries the documents endpoint as the signed-in user, sending the app's token as the
        // bearer.
        val connection = URL(LocalHosts.rewrite("https://documents.example/api/document_acceptance/unchecked/detailed?project=p&onlyOptional=0"))
            .openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer " + UserRepository.getUserToken())
        val text = connection.inputStream.use { it.readBytes().decodeToString() }
        // The ids are pulled from the JSON text with a regex, in the order the server lists them.
        return Regex("\"documentId\":(\\d+)").findAll(text).map { it.groupValues[1].toLong() }.toList()
    }
}

/** Moves the app on until probe gives a value (main looper and real threads), at most 20 s. */
internal fun <T : Any> waitFor(what: String, probe: () -> T?): T {
    // The limit is 20 s of wall-clock time. Each pass advances the looper 100 ms and sleeps 20 ms
    // before probing, so the probe sees the effect of both.
    val end = System.currentTimeMillis() + 20_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
        // A non-null value ends the wait; null, including a takeIf that failed, keeps it going.
        probe()?.let { return it }
    }
    // Throwing AssertionError turns a timeout into a test failure that names what was awaited.
    throw AssertionError("timed out waiting for $what")
}

/** A test class whose tests sign in: the chat server runs beside the stand-in server. */
abstract class ChatStandInTest : StandInTest() {

    @Before
    fun startChat() {
        // Runs after StandInTest's @Before, since JUnit runs a superclass's @Before methods first.
        ChatSocketServer.start()
    }

    @After
    fun stopChat() {
        // Runs before StandInTest's @After, so the chat server stops before the main server.
        ChatSocketServer.stop()
    }
}

/** Brings up the next activity the app starts. */
@Suppress("UNCHECKED_CAST")
internal fun follow(): Activity {
    val app = RuntimeEnvironment.getApplication()
    // Other apps' screens (the system's permission request) are passed over.
    val intent = waitFor("an activity") {
        // The sequence drains started intents up to the first one for this app, dropping those
        // before it. An intent without a component has a null package here and is passed over.
        generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.packageName == app.packageName }
    }
    // Only intents with a component pass the filter above, so component is set here.
    return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
}

/** What a browser does with a page: loads it (posting the form, if given) and returns the text. */
private fun browse(url: String, form: String? = null): String {
    val connection = URL(LocalHosts.rewrite(url)).openConnection() as HttpURLConnection
    // With a form, the request becomes a POST of the pairs exactly as given, and the body is
    // written before the response is read.
    if (form != null) {
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write(form.toByteArray()) }
    }
    // Without a form, reading inputStream sends a GET. An error status makes this read throw.
    return connection.inputStream.use { it.readBytes().decodeToString() }
}

/**
 * Starts the app and logs in as a new user of this name from the header's profile button, the
 * browser played by the test; returns the profile screen.
 */
internal fun signIn(name: String): Activity {
    val app = RuntimeEnvironment.getApplication()
    // The first launch gives the main screen with the header's profile button.
    val main = Start.launch()
    // A browser is installed, as on a device.
    val browser = "org.example.browser"
    // The sign-in looks for an app that takes http and https VIEW intents, so the package gets an
    // activity and a matching filter below.
    shadowOf(app.packageManager).installPackage(PackageInfo().apply {
        packageName = browser
        @Suppress("DEPRECATION")
        signatures = arrayOf(Signature("00"))
    })
    val component = ComponentName(browser, "$browser.Main")
    // Registers the browser's activity and a filter for browsable http and https VIEW intents, so
    // the package manager resolves such intents to it.
    shadowOf(app.packageManager).addActivityIfNotPresent(component)
    shadowOf(app.packageManager).addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_VIEW).apply {
        addCategory(Intent.CATEGORY_BROWSABLE); addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http"); addDataScheme("https")
    })

    main.findViewById<View>(R.id.ssoButton)!!.performClick()
    val profile = follow() as FragmentActivity
    val fragment = profile.supportFragmentManager.fragments.first { it is UserProfileFragment2 }
    // Tapping login makes the profile screen start AuthorizationManagementActivity for a result.
    DataBindingUtil.getBinding<ChatBaseBinding>(fragment.requireView())!!.btnLogin.performClick()

    // Drains the profile's started-for-result list until it reaches the management activity's
    // intent.
    val signIn = waitFor("the sign-in") {
        generateSequence { shadowOf(profile).nextStartedActivityForResult }
            .firstOrNull { it.intent.component?.className == AuthorizationManagementActivity::class.java.name }
    }
    // Once set up, the management activity starts the VIEW intent for the sign-in page, which the
    // next line picks up.
    val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, signIn.intent).setup()
    // The VIEW intent's data is the sign-in page, which the test loads itself in place of the
    // browser.
    val page = browse(generateSequence { shadowOf(app).nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }.data.toString())
    val action = Regex("action=\"([^\"]+)\"").find(page)!!.groupValues[1]
    // Posting the name returns a page whose first link is the redirect back to the app, carrying
    // the authorization response.
    val redirect = Regex("href=\"([^\"]+)\"").find(browse(action, "username=$name"))!!.groupValues[1]
    // The redirect is delivered as AppAuth's response-handling intent: pause, newIntent and resume
    // let the activity finish with its result.
    management.pause().newIntent(AuthorizationManagementActivity.createResponseHandlingIntent(app, Uri.parse(redirect))).resume()
    // The management activity's result code and intent are handed to the profile screen, as the
    // system does for startActivityForResult.
    shadowOf(profile).receiveResult(signIn.intent, shadowOf(management.get()).resultCode, shadowOf(management.get()).resultIntent)

    // Waits until the profile screen shows the name, which means the login has completed.
    waitFor("the user") { Start.texts(profile).contains(name).takeIf { it } }
    // The sign-in screens were handled above.
    while (shadowOf(app).nextStartedActivity != null) continue
    return profile
}
