/*
 * Login tracking event with an empty wrapped-class list and no parameters of its own.
 */
package app.feed.items2

import analytics.AnalyticsKey
import analytics.Login
import rtl2.whitelabel.core.user.data.UserModel

class UserFeedItem(private val userModel: UserModel) : BaseTrackingEvent() {

    override val key: AnalyticsKey
        get() = Login.INSTANCE

    override val wrappedClasses: List<Class<*>>
        get() = emptyList()
}
