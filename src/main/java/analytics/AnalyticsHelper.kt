/*
 * Builds a click event whose key is the ClickVotingButton singleton and whose only parameter is
 * set once, in the constructor.
 */
package analytics

import app.feed.items2.BaseTrackingEvent

/**
 * Sent when the vote button of the navigation bar is clicked; tells whether the voting has
 * finished.
 */
class AnalyticsHelper(votingFinished: Boolean) : BaseTrackingEvent() {

    override val key: AnalyticsKey
        get() = ClickVotingButton.INSTANCE

    init {
        addStringParam("voting_finished", if (votingFinished) "1" else "0")
    }
}
