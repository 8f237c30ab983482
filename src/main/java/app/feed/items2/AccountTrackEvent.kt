package app.feed.items2

import analytics.AnalyticsKey
import analytics.SelectPerson

class AccountTrackEvent(name: String, context: String) : BaseTrackingEvent() {
    /**
     * Returns no wrapped classes, unlike events that use getDefaultClasses().
     */
    override fun getWrappedClasses(): List<Class<*>> {
        return emptyList()
    }

    override fun getKey(): AnalyticsKey {
        return SelectPerson
    }

    init {
        addStringParam("account name", name)
        addStringParam("context", context)
    }
}
