/*
 * Marks quiz answer rows after a choice. updateAnswerStates stores the selection, then compares
 * each AnswerItem's number with the selected and correct indices. It sets the row's QuizItem state
 * to USER_CORRECT, USER_INCORRECT, CORRECT or TRANSPARENT, depending on whether an answer was
 * given and whether the reveal value Integer.MAX_VALUE was passed. Every call ends by rebinding
 * the rows.
 */
package app.quiz;

import app.feed4.QuestionsFeedAdapter;
import quiz.AnswerItem;
import quiz.QuizItem;

import java.util.List;

import rtl2.whitelabel.common.recyclerv2.RecyclerItem;

public final class ChoiceAnswerAdapter extends QuestionsFeedAdapter {
    /**
     * -1 means no selection. Every updateAnswerStates call overwrites it, including with
     * Integer.MAX_VALUE.
     */
    private int selectedIndex = -1;

    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    public final void updateAnswerStates(int selectedAnswerIndex, int correctAnswerIndex, boolean hasAnswered) {
        this.selectedIndex = selectedAnswerIndex;
        // Integer.MAX_VALUE as the selection means the correct answer is revealed without a user
        // pick.
        boolean manuallyTriggered = selectedAnswerIndex == Integer.MAX_VALUE;
        // Per-row marking needs a selection other than -1 and hasAnswered true; every other case
        // falls through to the reveal-only path below.
        if (!(selectedAnswerIndex == -1) && hasAnswered) {
            boolean isCorrectSelection = selectedAnswerIndex == correctAnswerIndex;
            for (RecyclerItem item : (List<RecyclerItem>) getItems()) {
                // Rows that are not answers become null and are skipped by the null check.
                if (!(item instanceof AnswerItem)) {
                    item = null;
                }
                AnswerItem answerItem = (AnswerItem) item;
                if (answerItem != null) {
                    int itemNumber = ((QuizItem)answerItem.getData()).getNumber();
                    // The reveal case is checked first, so a reveal never marks any row as the
                    // user's choice.
                    if (manuallyTriggered) {
                        if (itemNumber == correctAnswerIndex) {
                            ((QuizItem)answerItem.getData()).setState(QuizItem.AnswerState.CORRECT);
                        } else {
                            ((QuizItem)answerItem.getData()).setState(QuizItem.AnswerState.TRANSPARENT);
                        }
                    } else if (isCorrectSelection) {
                        // Example: selected 3 and correct 3 gives row 3 USER_CORRECT and all other
                        // rows TRANSPARENT. Selected 2 and correct 3 reaches the later branches
                        // instead: row 2 USER_INCORRECT, row 3 CORRECT, the rest TRANSPARENT.
                        if (itemNumber == selectedAnswerIndex) {
                            ((QuizItem)answerItem.getData()).setState(QuizItem.AnswerState.USER_CORRECT);
                        } else {
                            ((QuizItem)answerItem.getData()).setState(QuizItem.AnswerState.TRANSPARENT);
                        }
                    } else if (itemNumber == selectedAnswerIndex) {
                        ((QuizItem)answerItem.getData()).setState(QuizItem.AnswerState.USER_INCORRECT);
                    } else if (itemNumber == correctAnswerIndex) {
                        ((QuizItem)answerItem.getData()).setState(QuizItem.AnswerState.CORRECT);
                    } else {
                        ((QuizItem)answerItem.getData()).setState(QuizItem.AnswerState.TRANSPARENT);
                    }
                }
            }
            // The refresh starts at position 1, so position 0 is not rebound.
            notifyItemRangeChanged(1, getItems().size());
            return;
        }
        // Reached when hasAnswered is false or the selection is -1. Only a reveal changes states
        // here, marking the correct row CORRECT and all others TRANSPARENT. Any other selection
        // leaves states as they were and only refreshes.
        if (manuallyTriggered) {
            for (RecyclerItem item : (List<RecyclerItem>) getItems()) {
                if (!(item instanceof AnswerItem)) {
                    item = null;
                }
                AnswerItem answerItem = (AnswerItem) item;
                if (answerItem != null) {
                    ((QuizItem)answerItem.getData()).setState(QuizItem.AnswerState.TRANSPARENT);
                    // Every row is reset first, so earlier user marks are cleared before the
                    // correct row is set.
                    if (((QuizItem)answerItem.getData()).getNumber() == correctAnswerIndex) {
                        ((QuizItem)answerItem.getData()).setState(QuizItem.AnswerState.CORRECT);
                    }
                }
            }
        }
        notifyItemRangeChanged(1, getItems().size());
    }
}
