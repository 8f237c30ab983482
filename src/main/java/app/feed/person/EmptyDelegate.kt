/*
 * Supplies a list item whose holder inflates the empty-item layout and binds nothing, so only the
 * layout's static content shows.
 */
package app.feed.person

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.adapter.Item
import app.adapter.ItemViewHolder
import app.databinding.RvItemNewsFeedFilterOutBinding as EmptyBinding
import app.resources.Layouts

/**
 * Passes a fresh Any() as the item's data, because the holder's bindData never reads it.
 */
class EmptyDelegate : Item(Any()) {

    override fun create(parent: ViewGroup, inflater: LayoutInflater): ItemViewHolder {
         val binding = DataBindingUtil.inflate<EmptyBinding>(
             inflater, Layouts.emptyItem, parent, false)
         return EmptyViewHolder(binding)
    }

    private inner class EmptyViewHolder(binding: EmptyBinding) : ItemViewHolder(binding) {

        override fun bindData(image: Any) {
        }
    }
}
