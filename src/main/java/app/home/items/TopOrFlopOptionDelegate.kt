/*
 * Shows one top/flop option as a card with the option's image and text between a top card and a
 * flop card. The holder maps the option's state onto two flippers: voting before an answer, result
 * percentages after an answer or expiry. The vote buttons are tinted to show the chosen side. A
 * tap on the top or flop card sends the vote type and the option's id to the option's listener.
 * update reapplies a new state without reloading the image.
 */
package app.home.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import app.databinding.FlipperBinding
import app.resources.ColorIds
import app.resources.StringIds
import rtl2.whitelabel.common.recyclerv2.BaseViewHolder
import rtl2.whitelabel.common.recyclerv2.RecyclerItem
import rtl2.whitelabel.core.topOrFlop.data.TopOrFlopOptionState
import rtl2.whitelabel.core.topOrFlop.data.TopOrFlopResult
import rtl2.whitelabel.core.topOrFlop.data.TopOrFlopType
import app.theme2.ViewTints
import app.util.applyColumnSpan
import app.util.getColor
import app.util.getFormattedString

/**
 * One top/flop option cell; the column span is applied to each holder's placeholder view.
 */
class TopOrFlopOptionDelegate(
    data: TopOrFlopOptionData,
    private val columnSpan: Int
) : RecyclerItem(data) {

    /**
     * getViewHolder builds its holder through this method, passing on the delegate's columnSpan.
     */
    fun createViewHolder(binding: FlipperBinding): BaseViewHolder {
        return OptionViewHolder(binding, columnSpan)
    }

    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup): FlipperBinding {
        // Uses the parent's context and lets the RecyclerView attach the view, so attachToRoot
        // stays false.
        return FlipperBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getViewHolder(binding: ViewBinding): BaseViewHolder {
        // The binding always comes from inflateViewBinding, so this cast holds.
        return createViewHolder(binding as FlipperBinding)
    }

    class OptionViewHolder(
        override val binding: FlipperBinding,
        columnSpan: Int
    ) : BaseViewHolder(binding) {

        /**
         * The span is applied once per holder, not on each bind, so a reused holder keeps the span
         * of the delegate that created it.
         */
        init {
            binding.secondCard.applyColumnSpan(columnSpan = columnSpan)
        }

        private fun onTopClicked(data: TopOrFlopOptionData, v: View) {
            // With no listener set, taps on either card do nothing.
            data.actionListener?.invoke(TopOrFlopType.TOP, data.option.id)
        }

        private fun onFlopClicked(data:TopOrFlopOptionData, v: View) {
            data.actionListener?.invoke(TopOrFlopType.FLOP, data.option.id)
        }

        /**
         * secondImage marks top and logoImage marks flop. The chosen side gets its vote color and
         * the other gets voteDefault; with no answer, both stay default.
         */
        private fun updateVoteButtons(answer: TopOrFlopType?) {
            when (answer) {
                TopOrFlopType.TOP -> {
                    ViewTints.applyImageTint(binding.secondImage, getColor(ColorIds.voteTop))
                    ViewTints.applyImageTint(binding.logoImage, getColor(ColorIds.voteDefault))
                }
                TopOrFlopType.FLOP -> {
                    ViewTints.applyImageTint(binding.secondImage, getColor(ColorIds.voteDefault))
                    ViewTints.applyImageTint(binding.logoImage, getColor(ColorIds.voteFlop))
                }
                else -> {
                    ViewTints.applyImageTint(binding.secondImage, getColor(ColorIds.voteDefault))
                    ViewTints.applyImageTint(binding.logoImage, getColor(ColorIds.voteDefault))
                }
            }
        }

        private fun showPercentages(result: TopOrFlopResult) {
            // Missing percentages show as 0. Top goes to the third title and flop to the first,
            // matching the cards wired in bind.
            binding.thirdTitle.text = getFormattedString(StringIds.percentFormat, result.topPercent ?: 0)
            binding.firstTitle.text = getFormattedString(StringIds.percentFormat, result.flopPercent ?: 0)
        }

        private fun applyState(state: TopOrFlopOptionState) {
            // Both flippers always show the same child: the result page once expired or answered.
            if (state.expired) {
                binding.thirdFlipper.displayedChild = 1
                binding.firstFlipper.displayedChild = binding.thirdFlipper.displayedChild
            } else {
                // Before expiry, child 0 is the voting page. Child 1 shows the results as soon as
                // an answer exists.
                binding.thirdFlipper.displayedChild = if (state.answered == null) 0 else 1
                binding.firstFlipper.displayedChild = binding.thirdFlipper.displayedChild
            }
            // This runs for every state, so a holder rebound from an answered option to an
            // unanswered one loses its vote colors.
            updateVoteButtons(state.answered)
            // Without a result, the percentage texts keep what they last showed.
            state.topOrFlopResult?.let { showPercentages(it) }
        }

        /**
         * Expects TopOrFlopOptionData; any other type throws ClassCastException.
         */
        override fun bindData(data: Any) {
            bind(data as TopOrFlopOptionData)
        }

        fun bind(data: TopOrFlopOptionData) {
            // Calling into() on the same view replaces a load still pending from an earlier bind.
            Glide.with(binding.secondIcon).load(data.option.image).into(binding.secondIcon)
            binding.secondTitle.text = data.option.text
            applyState(data.state)
            // These listeners keep the data given here; update() does not re-register them.
            binding.thirdCard.setOnClickListener { onTopClicked(data, it) }
            binding.firstCard.setOnClickListener { onFlopClicked(data, it) }
        }

        /**
         * Only the state is reapplied, and image and text stay as bound. Other payload types are
         * ignored.
         */
        override fun update(payload: Any) {
            (payload as? TopOrFlopOptionData)?.let {
                // The new object becomes the holder's data before its state is shown.
                setData(it)
                applyState(it.state)
            }
        }
    }
}
