/*
 * Renders a user's response as a swing-o-meter. The response's data source is passed to the layout
 * and the layout is made visible.
 */
package app.home.items

import app.databinding.NewsItemBinding4 as NewsItemBinding
import app.util.show
import rtl2.whitelabel.core.interactive.actions.UserResponseAction
import rtl2.whitelabel.core.swingometer.SwingOMeterDataSource

class SwingOMeterViewHolder(binding: NewsItemBinding, item: ItemNewsData) : ResponseViewHolder(binding, item) {
    /**
     * A data source of another type is passed as null, and the layout is still shown.
     */
    override fun bindUserResponse(userResponseAction: UserResponseAction) {
        (binding as NewsItemBinding).swingMeterLayout.setDataSource(userResponseAction.dataSource as? SwingOMeterDataSource)
        (binding as NewsItemBinding).swingMeterLayout.show()
    }
}
