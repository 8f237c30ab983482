/*
 * Extends the base news holder so that rows carrying a user's response draw it after the shared
 * binding. Each subclass decides how a response is rendered.
 */
package app.home.items

import app.databinding.NewsItemBinding4
import rtl2.whitelabel.core.interactive.actions.UserResponseAction

abstract class ResponseViewHolder(binding: NewsItemBinding4, item: ItemNewsData) : NewsItemViewFactory.NewsItemViewHolder(binding, item) {
    /**
     * Runs the shared binding first. It hands the response to the subclass only when both the
     * action and its data source are non-null.
     */
    override fun bind4(data: ItemNewsData) {
        super.bind4(data)
        val action = data.feedDataItem.getUserResponseAction()
        if (action != null && action.dataSource != null) {
            bindUserResponse(action)
        }
    }

    abstract fun bindUserResponse(userResponseAction: UserResponseAction)
}
