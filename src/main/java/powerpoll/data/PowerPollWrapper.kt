/*
 * Carries one question from PowerPollViewModel to the view through LiveData. answeredResult is a
 * var because the view model fills it in after building the wrapper.
 */
package powerpoll.data

import rtl2.whitelabel.core.feed.data.innernewsitem.Poll
import rtl2.whitelabel.core.feed.data.innernewsitem.PollResult

/**
 * One question of a power poll as the screen shows it: its title, the question as a poll with
 * its options and percentages, and the button states. answeredResult holds the user's choice
 * (option id -1 for none) once the results may be shown.
 */
data class PowerPollWrapper(
    val title: String?,
    val poll: Poll,
    val buttons: PowerPollButtonsData
) {
    var answeredResult: PollResult? = null
}
