/*
 * Computes per-item offsets from the adapter position and from grid span data. The two setters
 * configure state that is read on each layout pass.
 */
package app.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for lists and grids: spacing goes between neighbouring items (rows, and columns when
 * the span count is above 1), groupSpacing on the outer left and right edges. Items from the
 * gallery start position on run edge to edge.
 */
class SpacingItemDecoration(
    private val spacing: Int,
    private val groupSpacing: Int
) : RecyclerView.ItemDecoration() {

    private var spanCount = 1

    private var galleryStartPosition = -1

    fun setSpanCount(spanCount: Int) {
        this.spanCount = spanCount
    }

    fun setGalleryStartPosition(position: Int) {
        galleryStartPosition = position
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        if (position > 0) outRect.top = spacing
        // The range test is false for -1, so the gallery rule is off until a start is set. With a
        // start of 5, positions 5 and up get only the top offset.
        if (galleryStartPosition in 0..position) return

        val layoutParams = view.layoutParams
        val spanSize: Int
        val spanIndex: Int
        if (layoutParams is GridLayoutManager.LayoutParams) {
            spanSize = layoutParams.spanSize
            spanIndex = layoutParams.spanIndex
        } else {
            // Without grid layout params, the item is treated as spanning every column, so it
            // always gets groupSpacing on both sides.
            spanSize = spanCount
            spanIndex = 0
        }
        // Full-width rows get the outer spacing on both sides; grid cells share the inner gap.
        outRect.left = if (spanIndex == 0) groupSpacing else spacing / 2
        // Example with spanCount 2, spacing 16 and groupSpacing 24: the left cell gets 24 left and
        // 8 right, the right cell 8 left and 24 right, and a full-width row 24 on both sides.
        outRect.right = if (spanIndex + spanSize >= spanCount) groupSpacing else spacing / 2
    }
}
