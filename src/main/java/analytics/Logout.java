/*
 * Single shared key passing "logout" as both identifier and label to AnalyticsKey.
 */
package analytics;

/**
 * Logout
 */
public final class Logout extends AnalyticsKey {
    public static final Logout INSTANCE = new Logout();

    private Logout() { super("logout", "logout"); }
}
