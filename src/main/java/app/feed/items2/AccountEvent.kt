/*
 * Event under the ChooseFilter key carrying the account name; a null name throws
 * NullPointerException.
 */
package app.feed.items2

import analytics.AnalyticsKey
import analytics.ChooseFilter

class AccountEvent(accountName: String?) : BaseTrackingEvent() {

    override val key: AnalyticsKey
        get() = ChooseFilter.INSTANCE

    init {
        setAccountName(accountName!!)
    }
}
