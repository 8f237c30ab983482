/*
 * Shows one ranked option as a row whose colors mark whether its position matches. The item wraps
 * ItemData, which pairs the option with its position and the positionMatches flag; getViewHolder
 * builds an ItemViewHolder from the inflated RankingItemBinding, and bindData casts the held data
 * back to ItemData and draws it in bindItem. The matched and unmatched color sets are resolved
 * once in the companion object.
 */
package app.feed.items

import app.databinding.RankingItemBinding
import app.util.getColor
import app.util.setPrecomputedText
import app.util.getFormattedString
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

class RankingItem(
    rankingOption: ItemData,
) : RecyclerItem(rankingOption) {

    /**
     * positionMatches selects the color set in bindItem, and position feeds the formatted title.
     */
    data class ItemData(
        val rankingOption: RankingOption,
        val position: Int,
        val positionMatches: Boolean
    )

    class ItemViewHolder(
        binding: RankingItemBinding
    ) : BaseViewHolder(binding) {

        fun bindItem(data: ItemData) {
            // Both branches set title, subtitle and background colors, so a recycled holder never
            // keeps the other state's colors; for example, binding positionMatches false after
            // true restores all three unselected colors.
            if (data.positionMatches) {
                (binding as RankingItemBinding).title.setTextColor(selectedTitleColor)
                (binding as RankingItemBinding).subtitle.setTextColor(selectedSubtitleColor)
                (binding as RankingItemBinding).background.setBackgroundColor(selectedBackgroundColor)
            } else {
                (binding as RankingItemBinding).title.setTextColor(unselectedTitleColor)
                (binding as RankingItemBinding).subtitle.setTextColor(unselectedSubtitleColor)
                (binding as RankingItemBinding).background.setBackgroundColor(unselectedBackgroundColor)
            }
            // The image crossfades in, the title shows the position through
            // Strings.rankingPosition rather than the option text, and the option text goes into
            // the subtitle.
            Glide.with((binding as RankingItemBinding).image).load(data.rankingOption.image).transition(
                DrawableTransitionOptions.withCrossFade()).into((binding as RankingItemBinding).image)
            (binding as RankingItemBinding).title.setPrecomputedText(
                getFormattedString(
                    Strings.rankingPosition,
                    data.position
                )
            )
            (binding as RankingItemBinding).subtitle.setPrecomputedText(data.rankingOption.text)
        }

        override fun bindData(data: Any) {
            bindItem(data as ItemData)
        }
    }

    override fun getViewHolder(binding: ViewBinding): BaseViewHolder {
        return createViewHolder(binding as RankingItemBinding)
    }

    fun createViewHolder(binding: RankingItemBinding): BaseViewHolder {
        return ItemViewHolder(binding)
    }

    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup): RankingItemBinding {
        return RankingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    /**
     * Unselected and matched pairs for title, subtitle and background, read once and shared by
     * every holder.
     */
    companion object {
        private val unselectedTitleColor = getColor(Colors.rankingTitle)
        private val selectedTitleColor = getColor(Colors.rankingTitleMatched)
        private val unselectedSubtitleColor = getColor(Colors.rankingSubtitle)
        private val selectedSubtitleColor = getColor(Colors.rankingSubtitleMatched)
        private val unselectedBackgroundColor = getColor(Colors.rankingBackground)
        private val selectedBackgroundColor = getColor(Colors.rankingBackgroundMatched)
    }
}
