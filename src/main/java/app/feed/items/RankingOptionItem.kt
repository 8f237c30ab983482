/*
 * Shows a RankingOption as a tappable image with a label. The item keeps two floats and an
 * optional click callback and hands them to each RankingOptionViewHolder it creates. The holder
 * sizes its container and installs the click listener once at construction, while
 * bindRankingOption only sets the label and loads the image with a crossfade. Because of that
 * split, rebinding a recycled holder changes only text and image.
 */
package app.feed.items

import app.databinding.ImageLabelBinding
import app.util.setSize

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import rtl2.whitelabel.common.recyclerv2.BaseViewHolder
import rtl2.whitelabel.common.recyclerv2.RecyclerItem
import rtl2.whitelabel.core.feed.data.innernewsitem.RankingOption

class RankingOptionItem(
    rankingOption: RankingOption,
    private val horizontalPadding: Float,
    private val verticalPadding: Float,
    private val onClick: ((RankingOption) -> Unit)?
) : RecyclerItem(rankingOption) {

    class RankingOptionViewHolder(
        binding: ImageLabelBinding,
        horizontalPadding: Float,
        verticalPadding: Float,
        onClick: ((RankingOption) -> Unit)?
    ) : BaseViewHolder(binding) {
        /**
         * The option takes the given width and height; floats are truncated toward zero.
         */
        init {
            binding.parentContainer.setSize(
                horizontalPadding.toInt(),
                verticalPadding.toInt()
            )
            // The listener reads the holder's data at tap time, so it reports whichever option was
            // bound last; with no callback the tap does nothing.
            binding.parentContainer.setOnClickListener {
                onClick?.invoke(data as RankingOption)
            }
        }

        override fun bindData(data: Any) {
            bindRankingOption(data as RankingOption)
        }

        fun bindRankingOption(data: RankingOption) {
            (binding as ImageLabelBinding).label.text = data.text
            Glide.with((binding as ImageLabelBinding).image)
                .load(data.image)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into((binding as ImageLabelBinding).image)
        }
    }
    fun createViewHolder(binding: ImageLabelBinding): BaseViewHolder {
        return RankingOptionViewHolder(binding, horizontalPadding, verticalPadding, onClick)
    }

    override fun getViewHolder(binding: ViewBinding): BaseViewHolder {
        return createViewHolder(binding as ImageLabelBinding)
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ImageLabelBinding {
        return ImageLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }
}
