/*
 * Holds one answer's text, number and display state; state is mutable so the same item can be
 * redrawn, for instance from NONE to USER_CORRECT, after an answer is given.
 */
package quiz

import androidx.annotation.ColorRes
import app.resources.ColorIds
import app.resources.DrawableIds

class QuizItem(
    val text: String?,
    var state: AnswerState,
    val number: Int
) {
    enum class AnswerState(
        val imageResId: Int,
        @ColorRes val textColor: Int,
        @ColorRes val backgroundColor: Int
    ) {
        /**
         * An image id of 0 means no icon; AnswerItem hides the image for it.
         */
        NONE(0, ColorIds.answerText, ColorIds.answerBackground),
        CORRECT(DrawableIds.answerCorrect, ColorIds.answerCorrectText, ColorIds.answerBackground),
        USER_CORRECT(DrawableIds.answerCorrect, ColorIds.answerCorrectText, ColorIds.answerBackground),
        USER_INCORRECT(DrawableIds.answerIncorrect, ColorIds.answerIncorrectText, ColorIds.answerBackground),
        TRANSPARENT(0, ColorIds.transparentAnswerText, ColorIds.transparentAnswerBackground)
    }

}
