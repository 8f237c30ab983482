/*
 * Updates a power poll news item once the user has answered, by rewriting the answer view in its
 * header. bindUserResponse checks the action's data source. When the source is a power poll, it
 * shows header.tvAnswer and sets its drawables, color and text.
 */
package app.home.items

import app.databinding.NewsItemBinding4 as NewsItemBinding
import app.resources.StringIds
import app.resources.TextIds
import app.util.asString
import app.util.getColor
import app.util.show
import rtl2.whitelabel.core.interactive.actions.UserResponseAction
import rtl2.whitelabel.core.powerpoll.PowerPollDataSource

/**
 * The binding parameter is already of the aliased NewsItemBinding type, which is why the casts on
 * binding in bindUserResponse hold.
 */
class PowerPollViewHolder(binding: NewsItemBinding, item: ItemNewsData) : ResponseViewHolder(binding, item) {
    override fun bindUserResponse(userResponseAction: UserResponseAction) {
        // Only a PowerPollDataSource updates the answer view; any other source leaves it as
        // previously bound.
        val d = userResponseAction.dataSource
        // All compound drawables are removed, so the answer shows plain text in the answer color.
        if (d is PowerPollDataSource) {
            (binding as NewsItemBinding).newsHeader.tvAnswer.show()
            (binding as NewsItemBinding).newsHeader.tvAnswer.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            (binding as NewsItemBinding).newsHeader.tvAnswer.setTextColor(getColor(StringIds.answerTextColor))
            (binding as NewsItemBinding).newsHeader.tvAnswer.setText(TextIds.zenneLiaAnswered.asString())
        }
    }
}
