/*
 * Builds an analytics event under the SelectPerson key that carries only the account name and
 * context passed in, stored as string parameters in that order.
 */
package app.feed.items2

import analytics.AnalyticsKey
import analytics.SelectPerson

class AccountTrackEvent(name: String, context: String) : BaseTrackingEvent() {
    override val wrappedClasses: List<Class<*>> get() {
        return emptyList()
    }

    override val key: AnalyticsKey get() {
        return SelectPerson.INSTANCE
    }

    init {
        addStringParam("account name", name)
        addStringParam("context", context)
    }
}
