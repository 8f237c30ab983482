/*
 * Holds R.color ids for answers, polls, circles, votes and headers, each field named as its
 * resource. The ints are resource ids, not ARGB colours. They must go through
 * ContextCompat.getColor or a similar lookup before drawing, because passing one straight to a
 * colour setter would use the id itself as the colour.
 */
package app.resources;

import rtl2.whitelabel.R;

/**
 * Resource id constants.
 */
public abstract class ColorIds {

    /**
     * The fields are static but not final, so Java does not inline them, and every read fetches
     * the id from this class at run time.
     */
    public static int answerBackground = R.color.answerBackground;
    public static int answerCorrectText = R.color.answerCorrectText;
    public static int answerIncorrectText = R.color.answerIncorrectText;
    public static int answerText = R.color.answerText;
    public static int circleActiveBackground = R.color.circleActiveBackground;
    public static int circleDominantBackground = R.color.circleDominantBackground;
    public static int circleNotActiveBackground = R.color.circleNotActiveBackground;
    public static int circlePercentFill = R.color.circlePercentFill;
    public static int circlePercentText = R.color.circlePercentText;
    public static int headerIcon = R.color.headerIcon;
    public static int headerIconTint = R.color.headerIconTint;
    public static int pollOptionBackground = R.color.pollOptionBackground;
    public static int pollOptionMaxText = R.color.pollOptionMaxText;
    public static int pollOptionOthersBackground = R.color.pollOptionOthersBackground;
    public static int pollOptionOthersText = R.color.pollOptionOthersText;
    public static int pollOptionText = R.color.pollOptionText;
    public static int pollProgress = R.color.pollProgress;
    public static int pollProgressOthers = R.color.pollProgressOthers;
    public static int textActive = R.color.textActive;
    public static int textNeutral = R.color.textNeutral;
    public static int toolbar = R.color.toolbar;
    public static int transparentAnswerBackground = R.color.transparentAnswerBackground;
    public static int transparentAnswerText = R.color.transparentAnswerText;
    public static int voteDefault = R.color.voteDefault;
    public static int voteFlop = R.color.voteFlop;
    public static int voteTop = R.color.voteTop;
    /**
     * welneLinBackgroundColor and welneLinFocalColor keep their resource names unchanged, like
     * every other field here.
     */
    public static int welneLinBackgroundColor = R.color.welneLinBackgroundColor;
    public static int welneLinFocalColor = R.color.welneLinFocalColor;

    /**
     * The voting group is declared apart but works the same way, with one R.color id per field.
     */
    public static int votingProgress = R.color.votingProgress;
    public static int votingIndicator = R.color.votingIndicator;
    public static int votingGradientStart = R.color.votingGradientStart;
    public static int votingGradientEnd = R.color.votingGradientEnd;
}
