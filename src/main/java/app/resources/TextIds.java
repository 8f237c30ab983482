/*
 * PowerQuizFragment.showResult formats quizResult with the correct count followed by the question
 * count.
 */
package app.resources;

import rtl2.whitelabel.R;

/**
 * Resource id constants.
 */
public abstract class TextIds {

    public static int quizResult = R.string.quizResult;
    public static int unopenedLabel = R.string.unopenedLabel;
    public static int zenneLiaAnswered = R.string.zenneLiaAnswered;

}
