/*
 * Single shared key passing "login" as both identifier and label to AnalyticsKey.
 */
package analytics;

public final class Login extends AnalyticsKey {
    public static final Login INSTANCE = new Login();

    private Login() { super("login", "login"); }
}
