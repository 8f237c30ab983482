/*
 * Kotlin helpers for view visibility, size, padding and background. Many of them are aliases of
 * each other, so callers using different names all end up in show, hide or setSize.
 */
package app.util

import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

inline fun View.show() {
  visibility = View.VISIBLE
}

inline fun View.hide() {
  visibility = View.GONE
}

inline fun View.visible() = show()

/**
 * Unlike hide, INVISIBLE keeps the view's space in the layout.
 */
inline fun View.invisible() {
  visibility = View.INVISIBLE
}

inline fun View.gone() = hide()

inline fun View.makeVisible() = show()

inline fun View.makeGone() = hide()

inline fun View.setVisible(visible: Boolean) = if (visible) show() else hide()

/**
 * Without the JvmName, this top-level show(View) would have the same JVM signature as the
 * View.show extension and would not compile; Java callers see it as showOne.
 */
@JvmName("showOne")
inline fun show(view: View) = view.show()

@JvmName("hideOne")
inline fun hide(view: View) = view.hide()

inline fun hideView(view: View) = view.hide()

/**
 * Shows the view as well, so a fade from a hidden view starts at the given alpha.
 */
inline fun setFade(view: View, alpha: Float) {
  view.alpha = alpha
  view.show()
}

/**
 * Only the given sides change; a null keeps the current layout value.
 */
fun View.setSize(width: Int? = null, height: Int? = null) {
  // A view without layout params, for example one not yet added to a parent, is left unchanged.
  val params = layoutParams ?: return
  width?.let { params.width = it }
  height?.let { params.height = it }
  // The params are assigned back because setLayoutParams is what makes the view request a new
  // layout.
  layoutParams = params
}

fun ImageView.setImageSize(width: Int? = null, height: Int? = null) = setSize(width, height)

/**
 * The view takes the given width in px, e.g. one card of a row.
 */
fun View.applyColumnSpan(columnSpan: Int) = setSize(width = columnSpan)

/**
 * Each default reads the current padding, so omitted sides stay as they are; relative padding lets
 * start and end follow the layout direction.
 */
fun View.applyPadding(
  paddingStart: Int = this.paddingStart,
  paddingTop: Int = this.paddingTop,
  paddingEnd: Int = this.paddingEnd,
  paddingBottom: Int = this.paddingBottom
) = setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom)

inline fun View.setBackground(@ColorInt color: Int) = setBackgroundColor(color)

/**
 * Gives the horizontal list the height its caller passes: the teaser roll's height
 * (TeaserRollBuilder logs it as such; 150 dp for person rolls, 256 dp for the others).
 */
fun RecyclerView.applyItemSpacing(spacing: Int) {
  layoutParams = layoutParams.apply { height = spacing }
}
