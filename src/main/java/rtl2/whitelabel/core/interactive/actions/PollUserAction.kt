/*
 * Extends UserAction with the PollApiResults returned for the vote; the results are fixed at
 * construction and can only be read.
 */
package rtl2.whitelabel.core.interactive.actions

import rtl2.whitelabel.core.feed.data.innernewsitem.PollApiResults

/**
 * A poll answer, carrying the results the server returned for the vote.
 */
class PollUserAction(
    history: UserResponseAction,
    id: Int,
    private val results: PollApiResults
) : UserAction(history, id) {
    fun getApiResults(): PollApiResults = results
}
