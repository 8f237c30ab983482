/*
 * Checks under Robolectric that HtmlUtils.fromHtmlTrimmed drops the markup's tags and trims the
 * result to the bare words. A plain Application stands in for the app's own, so none of the app's
 * start-up runs.
 */
package rtl2.whitelabel

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rtl2.whitelabel.utils.HtmlUtils

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BuildTest {
    @Test
    fun htmlTextIsTrimmedOnTheAndroidRuntime() {
        assertEquals("Hallo Welt", HtmlUtils.fromHtmlTrimmed("<p>Hallo <b>Welt</b></p>", true).toString())
    }
}
