/*
 * Renders one numbered place slot that is either empty or filled with a RankingOption, and lets
 * the user clear a filled slot. The item passes its optional remove callback into each
 * PlaceViewHolder it creates, and both bindData and update route to bindPlaceItem, which draws the
 * filled or empty state from PlaceItemData. Clearing happens inside the holder: it reports the
 * option, sets option to null on the held data and redraws, so that data object is mutated in
 * place. Colors for both states are read once into the companion object and shared.
 */
package app.feed.items

import app.databinding.PlaceItemBinding
import app.util.getColor
import app.util.getFormattedString
import app.util.gone
import app.util.invisible
import app.util.setPrecomputedText
import app.util.visible
import app.resources.Colors
import app.resources.Strings

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import rtl2.whitelabel.common.recyclerv2.BaseViewHolder
import rtl2.whitelabel.common.recyclerv2.RecyclerItem
import rtl2.whitelabel.core.feed.data.innernewsitem.RankingOption

class PlaceItem(
    placeItemData: PlaceItemData,
    private val onRemoveClick: ((RankingOption) -> Unit)?
) : RecyclerItem(placeItemData) {

    class PlaceViewHolder(
        binding: PlaceItemBinding,
        onRemoveClick: ((RankingOption) -> Unit)?
    ) : BaseViewHolder(binding) {

        init {
            // Handle remove button clicks
            binding.ivRemoveBtn.setOnClickListener {
                (data as PlaceItemData?)?.option?.let {
                    // Runs only when the held data has an option: the callback receives it before
                    // option is set to null and the slot is redrawn empty, so a second tap does
                    // nothing. The option is cleared even when no callback was given.
                    onRemoveClick?.invoke(it)
                    (data as PlaceItemData?)?.option = null
                    (data as PlaceItemData?)?.let { placeItemData ->
                        bindPlaceItem(placeItemData)
                    }
                }
            }
        }

        override fun bindData(data: Any) {
            bindPlaceItem(data as PlaceItemData)
        }

        override fun update(payload: Any) {
            super.update(payload)
            // A PlaceItemData payload redraws the whole slot; an Int payload of -1 only rewrites
            // the place number from the held data, falling back to 0 when no data is held, and any
            // other Int is ignored.
            if (payload is PlaceItemData) {
                bindPlaceItem(payload)
            } else if (payload is Int) {
                when(payload) {
                    -1 -> {
                        (binding as PlaceItemBinding).placeText.setPrecomputedText(getFormattedString(
                            Strings.placeNumber,
                            (data as PlaceItemData?)?.position ?: 0
                        ))
                    }
                }
            }
        }

        fun bindPlaceItem(data: PlaceItemData) {
            (binding as PlaceItemBinding).placeText.text = getFormattedString(Strings.placeNumber, data.position)

            // Both branches set image visibility, text color and tint, so a recycled holder keeps
            // nothing from the slot it showed before.
            if (data.option != null) {
                Glide.with((binding as PlaceItemBinding).ivPlace)
                    .load(data.option?.image)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into((binding as PlaceItemBinding).ivPlace)
                (binding as PlaceItemBinding).ivPlace.visible()
                (binding as PlaceItemBinding).placeText.setTextColor(placeTextColor)
                (binding as PlaceItemBinding).tintView.background.setTint(placeTintColor)
            } else {
                (binding as PlaceItemBinding).ivPlace.invisible()
                (binding as PlaceItemBinding).placeText.setTextColor(emptyTextColor)
                (binding as PlaceItemBinding).tintView.background.setTint(emptyTintColor)
            }

            // The remove button's visibility depends only on showRemoveBtn, not on whether the
            // slot is filled.
            if (data.showRemoveBtn) {
                (binding as PlaceItemBinding).ivRemoveBtn.visible()
            } else {
                (binding as PlaceItemBinding).ivRemoveBtn.gone()
            }
        }
    }

    override fun getViewHolder(binding: ViewBinding): BaseViewHolder {
        return createViewHolder(binding as PlaceItemBinding)
    }

    fun createViewHolder(binding: PlaceItemBinding): BaseViewHolder {
        return PlaceViewHolder(binding, onRemoveClick)
    }

    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup): PlaceItemBinding {
        return PlaceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    /**
     * Resolved once when the class is initialized and shared by every holder, so binding never
     * re-reads them.
     */
    companion object {
        private val emptyTextColor = getColor(Colors.placeEmptyText)
        private val placeTextColor = getColor(Colors.placeFilledText)
        private val emptyTintColor = getColor(Colors.placeEmptyTint)
        private val placeTintColor = getColor(Colors.placeFilledTint)
    }
}
