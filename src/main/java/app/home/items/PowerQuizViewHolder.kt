/*
 * Shows a power quiz result in the header's answer view. The view gets an end-side icon and a text
 * colour chosen by the result type, plus text formatted from the correct-answer count and the
 * total-answer count.
 */
package app.home.items

import app.databinding.NewsItemBinding4 as NewsItemBinding
import app.newsfeed.ResultStyleMapper
import app.resources.TextIds
import app.util.getColor
import app.util.getFormattedString
import app.util.setPrecomputedText
import app.util.show
import rtl2.whitelabel.core.interactive.actions.UserResponseAction
import rtl2.whitelabel.core.poll.PowerQuizResultDataSource

class PowerQuizViewHolder(binding: NewsItemBinding, item: ItemNewsData) : ResponseViewHolder(binding, item) {
    override fun bindUserResponse(userResponseAction: UserResponseAction) {
        // Any other data source type leaves the answer view untouched.
        val d = userResponseAction.dataSource as? PowerQuizResultDataSource
        if (d != null) {
            (binding as NewsItemBinding).newsHeader.tvAnswer.show()
            (binding as NewsItemBinding).newsHeader.tvAnswer.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ResultDrawableCache.getDrawable(d.getType()),
                null
            )
            (binding as NewsItemBinding).newsHeader.tvAnswer.setTextColor(getColor(ResultStyleMapper.getResultColor(d.getType())))
            (binding as NewsItemBinding).newsHeader.tvAnswer.setPrecomputedText(
                getFormattedString(TextIds.quizResult, d.getCorrectAnsers(), d.getAllAnswers())
            )
        }
    }
}
