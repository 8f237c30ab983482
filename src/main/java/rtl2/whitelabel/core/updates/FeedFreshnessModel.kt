package rtl2.whitelabel.core.updates

/**
 * Model that's used in feed to check if refreshed feed data is
 * different than currently displayed (cached) feed data.
 */
class FeedFreshnessModel {

    /**
     * moduleId for the feed
     */
    var feedModuleId: String? = null
    /**
     * last feed item's Id when a refresh was done. By default it's set to Int.MIN_VALUE
     * so that we can differentiate between initial no refresh done and refresh done.
     */
    var freshnessManagerLatestId: Int = Int.MIN_VALUE
    /**
     * last feed item's Id currently displayed to the user
     */
    var feedViewLatestId: Int = Int.MIN_VALUE

    /**
     * Checks if the data is fresh
     */
    fun isDataFresh(): Boolean {
        if (freshnessManagerLatestId == Int.MIN_VALUE) {
            return true // we can assume that we are fresh since no refresh was done
        }

        // Both ids must be reported before a comparison means anything.
        if (feedViewLatestId == Int.MIN_VALUE) {
            // the feed view hasn't reported a displayed item yet
            return true
        } else if (feedViewLatestId != freshnessManagerLatestId)
            // Example: the refresh saw 42 while the view shows 40, so the data is not fresh.
            return false
        return true
    }
}
