/*
 * Holds mostly R.string ids, but articleButton holds an R.drawable id, so each field must go to
 * the getter for its own resource type.
 */
package app.resources;

import rtl2.whitelabel.R;

/**
 * Resource id constants.
 */
public abstract class ResIds {

    public static int appNameId = R.string.appNameId;
    /**
     * Resolve this one with ContextCompat.getDrawable.
     */
    public static int articleButton = R.drawable.article_button;
    public static int chatButtonLabel = R.string.chatButtonLabel;
    public static int checkinButtonLabel = R.string.checkinButtonLabel;
    public static int coupleNamesFormat = R.string.coupleNamesFormat;
    public static int epgFirstLabel = R.string.epgFirstLabel;
    public static int epgSecondLabel = R.string.epgSecondLabel;
    public static int errorDialogMessage = R.string.errorDialogMessage;
    public static int errorDialogTitle = R.string.errorDialogTitle;
    public static int galleryPageCounter = R.string.galleryPageCounter;
    /**
     * PowerQuizFragment.updateNextButton shows lastQuestionButtonText once currentIndex reaches
     * quizCount - 1, for example index 4 of 5, and nextQuestionButtonText before that.
     */
    public static int lastQuestionButtonText = R.string.lastQuestionButtonText;
    public static int nextQuestionButtonText = R.string.nextQuestionButtonText;
    public static int pollCorrectBadge = R.string.pollCorrectBadge;
    public static int pollProgressFormat = R.string.pollProgressFormat;
    /**
     * previousQuestionButtonText sits beside the next and last texts and is an R.string id like
     * them.
     */
    public static int previousQuestionButtonText = R.string.previousQuestionButtonText;
    public static int pollResultTitle = R.string.pollResultTitle;
    public static int publishDateText = R.string.publishDateText;
    public static int quizCorrectBadge = R.string.quizCorrectBadge;
    public static int quizIncorrectBadge = R.string.quizIncorrectBadge;
    public static int quizResultTitle = R.string.quizResultTitle;

}
