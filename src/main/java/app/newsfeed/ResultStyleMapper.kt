/*
 * Maps each result type to the drawable, title, colour and badge resource ids used to show a quiz
 * or poll result.
 */
package app.newsfeed

import app.resources.DrawableIds
import app.resources.ResIds
import app.resources.StringIds
import rtl2.whitelabel.core.interactive.ResultType

object ResultStyleMapper {

  // Map icons
  fun getResultIcon(resultType: ResultType): Int {
    // POLL_INCORRECT has no icon here and returns 0. The when is exhaustive, so a new ResultType
    // will not compile until each mapper handles it.
    return when (resultType) {
      ResultType.QUIZ_CORRECT -> DrawableIds.quizCorrectIcon
      ResultType.QUIZ_INCORRECT -> DrawableIds.quizIncorrectIcon
      ResultType.POLL_CORRECT -> DrawableIds.pollCorrectIcon
      ResultType.POLL_INCORRECT -> 0
    }
  }

  // Map titles
  fun getResultTitle(resultType: ResultType): Int {
    // Titles depend only on whether the result is a quiz or a poll, not on whether it is correct.
    return when (resultType) {
      ResultType.QUIZ_CORRECT -> ResIds.quizResultTitle
      ResultType.QUIZ_INCORRECT -> ResIds.quizResultTitle
      ResultType.POLL_CORRECT -> ResIds.pollResultTitle
      ResultType.POLL_INCORRECT -> ResIds.pollResultTitle
    }
  }

  // Map colors
  fun getResultColor(resultType: ResultType): Int {
    return when (resultType) {
      ResultType.QUIZ_CORRECT -> StringIds.quizCorrectColor
      ResultType.QUIZ_INCORRECT -> StringIds.quizIncorrectColor
      ResultType.POLL_CORRECT -> StringIds.pollCorrectColor
      // As with the icon and the badge, POLL_INCORRECT maps to 0.
      ResultType.POLL_INCORRECT -> 0
    }
  }

  // Map badge
  fun getResultBadge(resultType: ResultType): Int {
    return when (resultType) {
      ResultType.QUIZ_CORRECT -> ResIds.quizCorrectBadge
      ResultType.QUIZ_INCORRECT -> ResIds.quizIncorrectBadge
      ResultType.POLL_CORRECT -> ResIds.pollCorrectBadge
      ResultType.POLL_INCORRECT -> 0

    }
  }
}
