/*
 * LinearLayoutManager that lays out extra space beyond the visible area, so items are prepared
 * before they scroll in.
 */
package rtl2.whitelabel.common.recyclerv2

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PreCachingLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    private var extraLayoutSpace = -1
    private val context: Context

    fun setExtraLayoutSpace(extraLayoutSpace: Int) {
        this.extraLayoutSpace = extraLayoutSpace
    }

    override fun getExtraLayoutSpace(state: RecyclerView.State): Int {
        // Only a positive value set through setExtraLayoutSpace is used; the initial -1 or a 0
        // gives the default of 600.
        return if (extraLayoutSpace > 0) {
            extraLayoutSpace
        } else {
            DEFAULT_EXTRA_LAYOUT_SPACE
        }
    }

    companion object {
        private const val DEFAULT_EXTRA_LAYOUT_SPACE = 600
    }

    init {
        this.context = context
    }
}
