/*
 * Static view helpers for Java and Kotlin. They set visibility, enabled state, size, margins and
 * padding, hide the keyboard and toggle full screen. Most overloads are aliases that end in a few
 * core methods, so changing setVisibility, setMargins or enterFullScreen changes every alias built
 * on them.
 */
package rtl2.whitelabel.utils

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

/**
 * View helpers. A null view is skipped, so callers can pass optional views straight through.
 */
object ViewUtils {

    @JvmStatic
    fun setVisibility(visibility: Int, vararg views: View?) {
        // Every view gets the same value. Example: setVisibility(View.INVISIBLE, a, null, b)
        // changes a and b and skips the null.
        views.forEach { it?.visibility = visibility }
    }

    @JvmStatic
    fun setViewsVisibility(visibility: Int, vararg views: View?) = setVisibility(visibility, *views)

    @JvmStatic
    fun setViewVisibility(visibility: Int, view: View?) = setVisibility(visibility, view)

    /**
     * Not visible means GONE.
     */
    @JvmStatic
    fun setVisible(visible: Boolean, vararg views: View?) = setVisibility(if (visible) View.VISIBLE else View.GONE, *views)

    /**
     * The argument order is the reverse of the vararg version; here the view comes first.
     */
    @JvmStatic
    fun setVisible(view: View?, visible: Boolean) = setVisible(visible, view)

    @JvmStatic
    fun setVisibleIf(condition: Boolean, view: View?) = setVisible(condition, view)

    @JvmStatic
    fun setViewVisible(visible: Boolean, view: View?) = setVisible(visible, view)

    @JvmStatic
    fun show(view: View?) = setVisible(true, view)

    @JvmStatic
    fun hide(view: View?) = setVisible(false, view)

    @JvmStatic
    fun showView(view: View?) = show(view)

    @JvmStatic
    fun hideView(view: View?) = hide(view)

    @JvmStatic
    fun setViewEnabled(enabled: Boolean, view: View?) {
        view?.isEnabled = enabled
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity?) {
        activity ?: return
        // The focused view is preferred, with the decor view as fallback, so a window token can
        // still be found when nothing has focus.
        hideKeyboardFrom(activity.currentFocus ?: activity.window?.decorView)
    }

    @JvmStatic
    fun hideKeyboard(view: View?) = hideKeyboardFrom(view)

    @JvmStatic
    fun hideKeyboardFrom(view: View?) {
        view ?: return
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // Flags 0 hides the keyboard even when it was opened explicitly.
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Hides the keyboard so it does not stay open over the dialog.
     */
    @JvmStatic
    fun prepareForDialog(activity: Activity?) = hideKeyboard(activity)

    /**
     * Full-screen activity, as the ad player shows.
     */
    @JvmStatic
    fun prepareActivity(activity: Activity?) = enterFullScreen(activity)

    @JvmStatic
    fun enterFullScreen(activity: Activity?) {
        // A null activity does nothing; the Activity extension in UtilsKt does the work.
        activity?.enterFullScreen()
    }

    @JvmStatic
    fun exitFullScreen(activity: Activity?) {
        activity?.exitFullScreen()
    }

    @JvmStatic
    fun enterFullscreen(activity: Activity?) = enterFullScreen(activity)

    @JvmStatic
    fun exitFullscreen(activity: Activity?) = exitFullScreen(activity)

    @JvmStatic
    fun setFullScreen(activity: Activity?) = enterFullScreen(activity)

    @JvmStatic
    fun clearFullScreen(activity: Activity?) = exitFullScreen(activity)

    @JvmStatic
    fun setWidth(view: View?, width: Int) {
        // A view without layout params is skipped, since there is nothing to change.
        val params = view?.layoutParams ?: return
        params.width = width
        // Assigning the params again triggers a new layout; changing the field alone would not.
        view.layoutParams = params
    }

    @JvmStatic
    fun setHeight(view: View?, height: Int) {
        val params = view?.layoutParams ?: return
        params.height = height
        view.layoutParams = params
    }

    /**
     * The size goes to the height, as for a spacer row.
     */
    @JvmStatic
    fun applySize(view: View?, size: Int) = setHeight(view, size)

    /**
     * dp to px for the given context, e.g. 8 at density 2.0 gives 16.
     */
    @JvmStatic
    fun resolveSize(context: Context, size: Int): Int = Math.round(size * context.resources.displayMetrics.density)

    /**
     * A margin of -1 keeps the current value of that side.
     */
    @JvmStatic
    fun setMargins(view: View?, left: Int, top: Int, right: Int, bottom: Int) {
        // Params that are not MarginLayoutParams, such as plain ViewGroup.LayoutParams, make the
        // whole call do nothing.
        val params = view?.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        // Example: setMargins(v, -1, 8, -1, 0) keeps the left and right margins, sets top to 8 and
        // bottom to 0. A real margin of -1 cannot be set through this method.
        params.setMargins(
            if (left == -1) params.leftMargin else left,
            if (top == -1) params.topMargin else top,
            if (right == -1) params.rightMargin else right,
            if (bottom == -1) params.bottomMargin else bottom
        )
        view.layoutParams = params
    }

    @JvmStatic
    fun setLayoutMargins(view: View?, left: Int, top: Int, right: Int, bottom: Int) = setMargins(view, left, top, right, bottom)

    /**
     * Only the top changes; the other sides pass -1 and keep their current values.
     */
    @JvmStatic
    fun setTopMargin(view: View?, top: Int) = setMargins(view, -1, top, -1, -1)

    /**
     * Only the given sides change.
     */
    @JvmStatic
    @JvmOverloads
    fun setVerticalMargins(view: View?, top: Int? = null, bottom: Int? = null) = setMargins(view, -1, top ?: -1, -1, bottom ?: -1)

    @JvmStatic
    fun applyMargins(view: View?, start: Int, end: Int) {
        val params = view?.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        // Start and end follow the layout direction, so in a right-to-left layout start is the
        // right side.
        params.marginStart = start
        params.marginEnd = end
        view.layoutParams = params
    }

    @JvmStatic
    fun setPadding(view: View?, left: Int, top: Int, right: Int, bottom: Int) {
        // All four paddings are replaced, including any set in XML.
        view?.setPadding(left, top, right, bottom)
    }

    /**
     * Full width, height of the loaded ad, so the ad view fits a list row.
     */
    @JvmStatic
    fun configureAdView(adView: View) {
        // Any existing params are replaced with plain ViewGroup.LayoutParams, so margins and
        // settings specific to the parent are lost.
        adView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    @JvmStatic
    fun getTextBounds(paint: Paint, text: String): Rect {
        val bounds = Rect()
        // Bounds are measured from the baseline origin, so top is usually negative.
        paint.getTextBounds(text, 0, text.length, bounds)
        return bounds
    }
}
