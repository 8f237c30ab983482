/*
 * Adds an 8 dp gap before each item except the first. The layout manager's orientation decides the
 * side.
 */
package rtl2.whitelabel.common.recyclerv2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.dpToPx

/**
 * Puts a fixed gap between the items of a linear list: before every item but the first, on the
 * left in a horizontal list and on top in a vertical one.
 */
class ItemSpacingDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // The first item (0) and a view with no adapter position (NO_POSITION, -1) get no offset.
        if (position <= 0) return
        val spacing = SPACING_DP.dpToPx().toInt()
        val layoutManager = parent.layoutManager
        // Any layout manager other than a horizontal LinearLayoutManager gets the top gap.
        if (layoutManager is LinearLayoutManager && layoutManager.orientation == RecyclerView.HORIZONTAL) {
            outRect.left = spacing
        } else {
            outRect.top = spacing
        }
    }

    companion object {
        private const val SPACING_DP = 8
    }
}
