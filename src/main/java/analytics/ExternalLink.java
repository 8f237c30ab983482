package analytics;

/**
 * External link: click external link
 */
public final class ExternalLink extends AnalyticsKey {
    /**
     * Singleton; the private constructor leaves INSTANCE as the only object.
     */
    public static final ExternalLink INSTANCE = new ExternalLink();

    private ExternalLink() { super("external_link", "click external link"); }
}
