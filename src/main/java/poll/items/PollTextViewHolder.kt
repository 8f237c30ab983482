/*
 * Binds a poll option to a horizontal percent view, choosing its state from the wrapper's flags
 * and animating the result bar once results are shown.
 */
package poll.items

import androidx.databinding.ViewDataBinding
import app.databinding.RvItemPollTextBinding
import rtl2.whitelabel.view.component.HorizontalPercentView.OptionState

class PollTextViewHolder(
    binding: ViewDataBinding,
    pollItemClickListener: PollOptionListener,
) : PollOptionViewHolder(binding, pollItemClickListener) {

    override fun bindItem(data: PollOptionWrapper, bindAll: Boolean) {
        val b = binding as RvItemPollTextBinding

        // Highlighted and selected gives RESULT_MAX_PERCENT, highlighted alone gives
        // RESULT_OTHERS, and anything else gives DEFAULT.
        val state: OptionState = if (data.highlighted) {
            if (data.selected) {
                OptionState.RESULT_MAX_PERCENT
            } else OptionState.RESULT_OTHERS

        } else OptionState.DEFAULT

        b.percentView.bindOption(data.option, state)

        if (data.highlighted) {
            b.percentView.setProgressAnimated(data.result.percent, true, data.enabled)
        }
    }
}
