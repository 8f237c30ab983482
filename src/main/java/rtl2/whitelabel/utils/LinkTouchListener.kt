/*
 * Finds the clickable span under a touch on a TextView and fires it when the finger lifts. The
 * touch point is moved into layout space, then mapped to a line and a character offset, and the
 * first ClickableSpan at that offset is used. A URLSpan whose URL starts with one of the listed
 * schemes uses its own onClick. Other URLSpans open through LinkOpener.openUrl, and spans that are
 * not URLSpans use onClick.
 */
package rtl2.whitelabel.utils

import android.text.Layout
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.webview.LinkOpener

/*
Handles taps on clickable spans of a TextView. Links with external schemes
use the span's own click, other URLs are opened through LinkOpener.
 */
class LinkTouchListener : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val widget: TextView = v as TextView
        val text: CharSequence? = widget.text
        if (text is Spanned) {
            val action = event.action
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                var x = event.x.toInt()
                var y = event.y.toInt()
                // Subtracts padding and adds scroll, so a tap at x=50 with 16 left padding and no
                // scroll lands at layout x=34.
                x -= widget.totalPaddingLeft
                y -= widget.totalPaddingTop
                x += widget.scrollX
                y += widget.scrollY

                val layout: Layout = widget.layout
                val line = layout.getLineForVertical(y)
                val off: Int = layout.getOffsetForHorizontal(line, x.toFloat())

                val links = text.getSpans(off, off, ClickableSpan::class.java)
                if (links.isNotEmpty()) {
                    val link = links[0]
                    if (action == MotionEvent.ACTION_UP) {

                        if (link is URLSpan) {
                            //Allow direct linking to external apps
                            var overridden = false
                            for (scheme in schemes) {
                                if (link.url.startsWith(scheme)) {
                                    overridden = true
                                }
                            }
                            //Other links are opened through LinkOpener.
                            if (overridden) {
                                link.onClick(widget)
                            } else {
                                link.openLink(widget)
                            }

                        } else {
                            link.onClick(widget)
                        }
                    }
                    // Consumes both DOWN and UP over a link. Touches outside a link, and other
                    // actions, return false and fall through to the view.
                    return true
                }
            }
        }
        return false
    }

    private fun URLSpan.openLink(view: TextView) {
        LinkOpener.openUrl(this.url, view)
    }

    companion object {
        private val schemes = arrayOf("tel:", "mailto:", "sms:", "maps:", "geo:")
    }
}
