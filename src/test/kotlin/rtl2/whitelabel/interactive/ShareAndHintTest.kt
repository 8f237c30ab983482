/*
 * Checks the share button of an item screen and the feature hint that points at it. Both tests
 * open the same plain text item through Screens.open. The first test reads the share intent that
 * the button starts. The second test turns a switch on in the served config before launch, then
 * looks for the hint prompt on the item screen.
 */
package rtl2.whitelabel.interactive

import android.content.Intent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import rtl2.whitelabel.BaseActivity
import rtl2.whitelabel.R
import rtl2.whitelabel.Start
import rtl2.whitelabel.StandInTest
import rtl2.whitelabel.Start.Companion.idle
import rtl2.whitelabel.interactive.Screens.open
import rtl2.whitelabel.Start.Companion.views
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt

/** The share button of an item screen and the feature hint that points at it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1600dp")
class ShareAndHintTest : StandInTest() {

    /**
     * A bare text item: no reactions and no other extras, only the title that the share text is
     * built from.
     */
    private val text = """{"id": 9108, "title": "Die neue Folge", "text": "Heute Abend geht es weiter.", "type": {"slug": "text"}}"""

    @Test
    @Config(instrumentedPackages = ["interactive.share"])
    fun shareButtonSendsTheItemWithTheAppLink() {
        val main = Start.launch() as BaseActivity
        val screen = open(main, text)

        screen.get().findViewById<View>(R.id.rightButton)!!.performClick()

        // The button starts a chooser, and the actual share intent travels inside it as
        // EXTRA_INTENT.
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The shared text is a fixed prefix, then the item's title, then the app link, separated
        // by spaces.
        assertEquals("Geteilt aus der TV App: Die neue Folge www.tvapp.example/open", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    @Config(instrumentedPackages = ["interactive.hint"])
    fun sharePostHintShowsOnAnItemScreenWhenTheConfigTurnsHintsOn() {
        // Sets welneLin among the defaults of the served config. It is set before launch, so the
        // app starts with that switch on.
        Start.serveConfig { getAsJsonObject("defaults").addProperty("welneLin", true) }
        val main = Start.launch() as BaseActivity
        val screen = open(main, text)
        // Gives the hint prompt time to be shown after the screen opens.
        idle(1_500)

        val hints = views(screen.get().window.decorView).filterIsInstance<MaterialTapTargetPrompt.PromptView>()
        // Exactly one prompt is expected, and it carries this primary text.
        assertEquals(listOf("Beitrag teilen"), hints.map { it.promptOptions.primaryText.toString() })
    }
}
