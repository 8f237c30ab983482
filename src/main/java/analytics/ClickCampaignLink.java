/*
 * Analytics key singleton. The private constructor leaves INSTANCE as the only instance, with its
 * name and label fixed.
 */
package analytics;

/**
 * Sent for a link opened with campaign (UTM) parameters.
 */
public final class ClickCampaignLink extends AnalyticsKey {
    public static final ClickCampaignLink INSTANCE = new ClickCampaignLink();

    private ClickCampaignLink() { super("click_campaign_link", "click campaign link"); }
}
