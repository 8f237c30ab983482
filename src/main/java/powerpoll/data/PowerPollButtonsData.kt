/*
 * Bundles the state of the previous and next power poll buttons (enabled, disabled or hidden) with
 * their labels, which default to the string resources.
 */
package powerpoll.data

import app.resources.ResIds
import app.util.getString2

/**
 * State and labels of the two power poll buttons: the previous (Back) button and the next
 * button, which on the last question finishes the poll.
 */
data class PowerPollButtonsData(
    val prevButtonState: ButtonState,
    val nextButtonState: ButtonState,
    val prevButtonText: String = getString2(ResIds.previousQuestionButtonText),
    val nextButtonText: String = getString2(ResIds.nextQuestionButtonText)
) {
    enum class ButtonState { ENABLED, DISABLED, HIDDEN }
}
