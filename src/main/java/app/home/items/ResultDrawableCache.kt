/*
 * Loads the icon drawable for each ResultType once, on first use of the object, and keeps them in
 * a SparseArray keyed by enum ordinal so later lookups do no resource loading.
 */
package app.home.items

import android.graphics.drawable.Drawable
import android.util.SparseArray
import androidx.core.content.ContextCompat
import app.newsfeed.ResultStyleMapper
import rtl2.whitelabel.core.interactive.ResultType
import app.util.getAppContext

object ResultDrawableCache {

    private val drawables = SparseArray<Drawable>()

    init {
        ResultType.values().forEach { putDrawable(drawables, it) }
    }

    private fun putDrawable(cache: SparseArray<Drawable>, resultType: ResultType) {
        ResultStyleMapper.getResultIcon(resultType).let {
            // An icon id of 0 stores nothing, so that type has no entry.
            if (it != 0) cache.put(resultType.ordinal, ContextCompat.getDrawable(getAppContext(), it))
        }
    }

    fun getDrawable(resultType: ResultType): Drawable {
        return drawables[resultType.ordinal]
    }
}
