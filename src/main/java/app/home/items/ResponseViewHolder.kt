package app.home.items

import app.databinding.NewsItemBinding
import rtl2.whitelabel.core.interactive.actions.UserResponseAction

abstract class ResponseViewHolder(binding: NewsItemBinding, item: ItemNewsData) : BaseNewsItemViewHolder(binding, item) {
    override fun bindData(data: ItemNewsData) {
        super.bindData(data)
        val action = data.feedDataItem.getUserResponseAction()
        // Response widgets bind only once the item has a recorded response with a data source.
        if (action != null && action.dataSource != null) {
            bindUserResponse(action)
        }
    }

    abstract fun bindUserResponse(userResponseAction: UserResponseAction)
}
