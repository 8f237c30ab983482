/*
 * Sets precomputed text on a view and toggles it between a line-limited height and a fully
 * expanded height. The toggle measures the target height first, then either animates the height or
 * sets it directly, and leaves maxLines matching the new state.
 */
package app.util

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View.MeasureSpec.AT_MOST
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.UNSPECIFIED
import android.view.View.MeasureSpec.makeMeasureSpec
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.PrecomputedTextCompat

/**
 * A null view or null text leaves the view untouched; the metrics params come from the view so
 * that the precomputed text matches its layout settings.
 */
inline fun AppCompatTextView?.setPrecomputedText(cs: CharSequence?) {
  this?.let {
    if (cs != null) {
      setTextFuture(
        PrecomputedTextCompat.getTextFuture(cs, it.textMetricsParamsCompat, null)
      )
    }
  }
}

@JvmName("setPrecomputedTextOf")
inline fun setPrecomputedText(view: AppCompatTextView?, cs: CharSequence?) = view.setPrecomputedText(cs)

inline fun TextView.toggleExpandCollapse(
  maxLines: Int = 2,
  animate: Boolean = true,
  expandFully: Boolean = false,
  noinline onToggle: ((collapsed: Boolean) -> Unit)? = null
) {
  // Here maxLines is the parameter, which shadows the TextView property; the view counts as
  // collapsed when its line count equals that parameter.
  val collapsed = getLineCount() == maxLines
  val prevHeight = measuredHeight

  val m = if (collapsed || expandFully) {
    this.maxLines = Integer.MAX_VALUE
    makeMeasureSpec(0, UNSPECIFIED)
  } else {
    this@toggleExpandCollapse.maxLines = maxLines

    val lineIndex = if (this@toggleExpandCollapse.maxLines >= lineCount) {
      lineCount
    } else {
      this@toggleExpandCollapse.maxLines
    }

    makeMeasureSpec(
      paddingTop + layout.getLineTop(lineIndex) + paddingBottom,
      AT_MOST
    )
  }

  // The width is fixed at its current measured value so that only the height changes.
  measure(
    makeMeasureSpec(
      measuredWidth,
      EXACTLY
    ),
    m
  )

  val newHeight = measuredHeight

  if (animate) {

    ObjectAnimator.ofInt(
      this,
      "height",
      prevHeight,
      newHeight
    ).apply {
      addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(p0: Animator) = Unit

        // onToggle receives !collapsed, the inverse of the state measured at the start, and it is
        // called only here, never on the non-animated path.
        override fun onAnimationEnd(p0: Animator) {
          this@toggleExpandCollapse.maxLines = when {
            collapsed -> Integer.MAX_VALUE
            else -> maxLines
          }

          onToggle?.invoke(!collapsed)
        }

        override fun onAnimationCancel(p0: Animator) = Unit

        override fun onAnimationStart(p0: Animator) = Unit
      })

    }.start()
  } else {
    height = newHeight
    this.maxLines = when {
      collapsed -> Integer.MAX_VALUE
      else -> maxLines
    }
  }
}
