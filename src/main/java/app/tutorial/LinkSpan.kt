/*
 * Clickable text span that opens a link on tap and draws the link bold without an underline.
 */
package app.tutorial

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.webview.LinkOpener
import rtl2.whitelabel.BaseActivity

class LinkSpan(private val url: () -> String, val context: BaseActivity): ClickableSpan() {

    override fun onClick(widget: View) {
        // url is evaluated on each click, and the callback forwards the url it receives to the
        // activity's navigate.
        LinkOpener.openUrl(url()) { url ->
            context.navigate(url)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
        ds.typeface = Typeface.DEFAULT_BOLD
    }
}
