/*
 * Shows the outcome of a user's poll or quiz response on a news item. The result type picks a
 * badge text, colour and icon for the header and a title for the answer line. When the mapper
 * gives no resource for either, that view is hidden, and without an answer the container
 * background is cleared.
 */
package app.home.items

import androidx.core.content.ContextCompat
import app.databinding.NewsItemBinding4
import app.newsfeed.ResultStyleMapper
import app.resources.FormatIds
import app.resources.StringIds
import rtl2.whitelabel.core.interactive.ResultType
import rtl2.whitelabel.core.interactive.actions.UserResponseAction
import rtl2.whitelabel.core.poll.PollQuizResultDataSource
import rtl2.whitelabel.utils.ViewUtils
import app.util.getFormattedString
import app.util.getHtmlText
import app.util.getString2

class PollQuizResultHolder(binding: NewsItemBinding4, itemNewsData: ItemNewsData) :
    ResponseViewHolder(binding, itemNewsData) {

    override fun bindUserResponse(userResponseAction: UserResponseAction) {
        // If the data source is not a PollQuizResultDataSource, the type defaults to POLL_CORRECT
        // and the answer becomes an empty string.
        val dataSource = userResponseAction.dataSource as? PollQuizResultDataSource
        val resultType = dataSource?.type ?: ResultType.POLL_CORRECT
        val resultBadge = ResultStyleMapper.getResultBadge(resultType)
        // A resource id of 0 means this result type has no badge.
        val displayBadge = resultBadge != 0
        ViewUtils.setVisible(displayBadge, binding.newsHeader.badgeView)
        if (displayBadge) {
            // Colour, text and trailing drawable are set only when the badge is shown.
            binding.newsHeader.badgeView.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    ResultStyleMapper.getResultColor(resultType)
                )
            )
            binding.newsHeader.badgeView.setText(resultBadge)
            binding.newsHeader.badgeView.setCompoundDrawablesWithIntrinsicBounds(
                null, null, ResultDrawableCache.getDrawable(resultType), null
            )
        }

        val resultTitle = ResultStyleMapper.getResultTitle(resultType)
        // A title id of 0 hides the answer line, and the branch below also clears the container
        // background.
        val displayAnswer = resultTitle != 0
        ViewUtils.setVisible(displayAnswer, binding.answerView)
        if (displayAnswer) {
            binding.container.setBackgroundResource(StringIds.answerBackground)
            // The answer format gets the result title string and the answer, and the result is
            // parsed as HTML.
            binding.answerView.text = getFormattedString(
                FormatIds.answerFormat,
                getString2(ResultStyleMapper.getResultTitle(resultType)),
                dataSource?.answer ?: ""
            ).getHtmlText()
        } else {
            // Resource 0 removes any background left by an earlier bind.
            binding.container.setBackgroundResource(0)
        }
    }
}
