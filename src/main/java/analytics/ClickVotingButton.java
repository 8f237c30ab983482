/*
 * Single shared key whose identifier contains spaces and equals its label, unlike the underscore
 * keys.
 */
package analytics;

/**
 * click voting button
 */
public final class ClickVotingButton extends AnalyticsKey {
    public static final ClickVotingButton INSTANCE = new ClickVotingButton();

    private ClickVotingButton() { super("click voting button", "click voting button"); }
}
