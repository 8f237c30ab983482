package rtl2.whitelabel.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

/**
 * Image view whose height follows its width
 * with an aspect ratio of 16:9.
 */
class HDImageView @JvmOverloads constructor(
   context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, ) :
   AppCompatImageView(
      context,
      attrs,
      defStyle) {

   /**
    * The height spec is ignored: the height is always derived from the width, e.g. width 1080 px
    * gives 0.5625 × 1080 = 607.5, truncated to 607 px.
    */
   override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
      val width = View.MeasureSpec.getSize(
         widthMeasureSpec)
      val height = HEIGHT_RATIO * width
      setMeasuredDimension(width, height.toInt())
   }

   /**
    * 0.5625 is 9 / 16.
    */
   companion object {
      // The height is calculated based on fixed 16:9 aspect ratio.
      private const val HEIGHT_RATIO = 0.5625f
   }
}
