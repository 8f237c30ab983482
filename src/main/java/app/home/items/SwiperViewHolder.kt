/*
 * Renders a user's response in the swiper result layout by showing it and passing in the
 * response's data source.
 */
package app.home.items

import app.databinding.NewsItemBinding4 as NewsItemBinding
import app.util.show
import rtl2.whitelabel.core.interactive.actions.UserResponseAction
import rtl2.whitelabel.core.swiper.SwiperDataSource

class SwiperViewHolder(binding: NewsItemBinding, item: ItemNewsData) : ResponseViewHolder(binding, item) {
    /**
     * A data source of another type is passed as null after the layout is already visible.
     */
    override fun bindUserResponse(userResponseAction: UserResponseAction) {
        (binding as NewsItemBinding).swiperResultLayout.show()
        (binding as NewsItemBinding).swiperResultLayout.setDataSource(userResponseAction.dataSource as? SwiperDataSource)
    }
}
