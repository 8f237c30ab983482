package rtl2.whitelabel.modules.user

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.WebView

/*
 * This is our own extension of the webView class because
 * there is no native support for detecting when a user
 * has reached the bottom of a webView
 * we add onScroll callbacks and then detect if the bottom has been reached
 * in this custom webView class.
 */
class DocumentsWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {

    /**
     * Interface definition for a callback to be invoked when the webView
     * scrolled to bottom is reached
     */
    interface BottomReachedListener {
        /**
         * Called in onScrollChanged when webview has been scrolled
         * to the bottom.
         * @param v The View.
         */
        fun onBottomReached(v: View)
    }

    private var bottomReachedListener: BottomReachedListener? = null
    private var allowedDifference = 0

    /**
     * Shares its backing field with setOnBottomReachedListener but leaves allowedDifference
     * unchanged. allowedDifference starts at 0, so the exact bottom is required until it is set.
     */
    var mOnBottomReachedListener: BottomReachedListener?
        get() = bottomReachedListener
        set(listener) {
            bottomReachedListener = listener
        }

    /**
     * Register a callback to be invoked when this webView is scrolled to bottom.
     * @param listener The callback that will run
     * @param allowedDifference The difference allowed between the last scrolled point and the bottom
     */
    fun setOnBottomReachedListener(listener: BottomReachedListener?, allowedDifference: Int) {
        bottomReachedListener = listener
        this.allowedDifference = allowedDifference
    }

    override fun onScrollChanged(left: Int, top: Int, oldLeft: Int, oldTop: Int) {
        if (bottomReachedListener != null) {
            // Distance between the end of the content and the bottom edge of the visible area. For
            // example, range 3000, top 2170 and height 800 give 30, which fires with an allowance
            // of 40.
            val difference = computeVerticalScrollRange() - (top + height)
            if (difference <= allowedDifference) {
                // Fires on every scroll event within the allowance, so the listener can run many
                // times.
                bottomReachedListener!!.onBottomReached(this)
            }
        }
        // The parent is notified after the bottom check.
        super.onScrollChanged(left, top, oldLeft, oldTop)
    }
}
