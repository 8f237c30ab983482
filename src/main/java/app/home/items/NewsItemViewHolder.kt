/*
 * Provides the base holder for news rows. It casts the bound data to ItemNewsData and applies the
 * binding all rows share: the pinned marker, the unopened label and the advertising visibility on
 * the text view. Subclasses supply these views through open getters that return null by default,
 * which skips the matching step. The bind and bind4 entry points route to bindData unless a
 * subclass overrides them.
 */
package app.home.items

import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import app.feed4.FeedHeaderBinder
import app.resources.TextIds
import app.util.hide
import app.util.setPrecomputedText
import app.util.setVisible
import app.util.show
import rtl2.whitelabel.common.recyclerv2.BaseViewHolder
import rtl2.whitelabel.core.tracking.TrackParamsProvider
import android.view.View

abstract class NewsItemViewHolder<VB : ViewBinding>(override val binding: VB) : BaseViewHolder(binding) {
    /**
     * Throws ClassCastException if the bound data is non-null and of another type.
     */
    override val data: ItemNewsData? get() = super.data as ItemNewsData?
    open fun getPinnedView(): View? = null
    open fun getTitleView(): AppCompatTextView? = null
    open fun getTextView(): TextView? = null

    /**
     * The untyped entry point casts once and dispatches to the typed overload, so subclasses only
     * override the ItemNewsData version.
     */
    override fun bindData(data: Any) = bindData(data as ItemNewsData)

    open fun bind(data: ItemNewsData) = bindData(data)

    open fun bind4(data: ItemNewsData) = bindData(data)

    open fun bindData(data: ItemNewsData) {
        getPinnedView()?.setVisible(data.feedDataItem.isPinnedItem)
        // Copied to a local once, because an open function may return a different value on each
        // call.
        val titleView = getTitleView()
        // Unopened items show the title view with the unopened label. For opened items the title
        // view is hidden entirely.
        if (!data.feedDataItem.isOpened) {
            titleView?.show()
            titleView?.setPrecomputedText(itemView.context.resources.getString(TextIds.unopenedLabel))
        } else {
            titleView?.hide()
        }
        FeedHeaderBinder.setAdvertisingVisibility(data.feedDataItem, getTextView())
    }

    /**
     * The bound feed item supplies the tracking parameters. The result is null when nothing is
     * bound.
     */
    override fun getTrackingParams(): TrackParamsProvider? {
        val data = this.data as ItemNewsData?
        return data?.feedDataItem
    }
}
