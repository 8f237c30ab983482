/*
 * Gives AppAuth plain HttpURLConnections through one shared instance. Each call opens the URL of
 * the given Uri, sets fixed timeouts, turns off redirect following and hands the connection back.
 */
package rtl2.whitelabel.core.sso;

import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import net.openid.appauth.connectivity.ConnectionBuilder;

/**
 * Opens connections to the OpenID provider without requiring HTTPS, for a provider on a test
 * machine. Configuration only uses it when HTTPS is not required.
 */
public final class ConnectionBuilderForTesting implements ConnectionBuilder {

    public static final ConnectionBuilderForTesting INSTANCE = new ConnectionBuilderForTesting();

    /**
     * 15 seconds to connect and 10 to read, expressed in milliseconds.
     */
    private static final int CONNECTION_TIMEOUT_MS = (int) TimeUnit.SECONDS.toMillis(15);
    private static final int READ_TIMEOUT_MS = (int) TimeUnit.SECONDS.toMillis(10);

    private ConnectionBuilderForTesting() {
    }

    @Override
    public HttpURLConnection openConnection(Uri uri) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
        connection.setConnectTimeout(CONNECTION_TIMEOUT_MS);
        connection.setReadTimeout(READ_TIMEOUT_MS);
        // Redirects are not followed, so a 3xx response reaches the caller as is.
        connection.setInstanceFollowRedirects(false);
        return connection;
    }
}
