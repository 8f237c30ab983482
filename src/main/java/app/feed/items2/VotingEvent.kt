/*
 * Event under the SecondChoice key for a vote; the choice goes in German into the pair map and in
 * English into the string map, so both are kept.
 */
package app.feed.items2

import analytics.AnalyticsKey
import analytics.SecondChoice

class VotingEvent(isYes: Boolean, votingDate: String, votingId: Long) : BaseTrackingEvent() {

    override val key: AnalyticsKey
        get() = SecondChoice.INSTANCE

    init {
        addPairParam("choice", 9, if (isYes) "Ja" else "Nein")
        addPairParam("voting_date", 10, votingDate)
        addPairParam("voting_id", 38, votingId.toString())
        addStringParam("choice", if (isYes) "Yes" else "No")
    }
}
