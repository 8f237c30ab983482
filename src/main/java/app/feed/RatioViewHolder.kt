/*
 * Gives feed recycler items a helper that sets an image's ConstraintLayout dimension ratio from a
 * width-to-height number.
 */
package app.feed

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import rtl2.whitelabel.common.recyclerv2.RecyclerItem

abstract class RatioViewHolder(
  data: Any?
) : RecyclerItem(data) {
  protected fun applyAspectRatio(
    view: ImageView?,
    newImageRatio: Double?
  ) {
    // A null or zero ratio leaves the layout unchanged.
    if (newImageRatio == null || newImageRatio == 0.0) {
      return
    }
    var layoutParams: ConstraintLayout.LayoutParams? = null
    if (view?.layoutParams is ConstraintLayout.LayoutParams) {
      layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
    }
    // The ratio is the Double's text plus ":1", so 1.5 gives "1.5:1" and 2.0 gives "2.0:1".
    layoutParams?.dimensionRatio = newImageRatio.toString() + ":1"
    view?.setLayoutParams(layoutParams)
  }

}
