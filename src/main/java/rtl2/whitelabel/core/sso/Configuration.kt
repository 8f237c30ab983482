/*
 * Supplies OpenID settings for AppAuth. Each property is read from ConfigsRepository on every
 * access and falls back to a fixed default when no SSO config is loaded. Instances are shared
 * through a weak reference, so a new one is created after the previous one is collected. Because
 * every value is a getter, a new instance behaves the same as the old one.
 */
package rtl2.whitelabel.core.sso

import android.net.Uri
import java.lang.ref.WeakReference
import net.openid.appauth.connectivity.ConnectionBuilder
import net.openid.appauth.connectivity.DefaultConnectionBuilder
import rtl2.whitelabel.core.LocalHosts
import rtl2.whitelabel.core.config.ConfigsRepository

class Configuration {
    /**
     * Whether HTTPS connections to the
     * OpenID provider are required.
     * */
    private val isHttpsRequired: Boolean = true

    /**
     * Read live, so a config loaded later changes the client id used in later requests.
     */
    val clientId: String
        get() = ConfigsRepository.config.value?.sso?.keycloakClientId ?: "YOUR_CLIENT_ID"

    /** The local-host setting is read on each connection: a service may be made before it is set. */
    val connectionBuilder: ConnectionBuilder
        get() = ConnectionBuilder { uri ->
            val local = LocalHosts.rewrite(uri.toString())
            // When LocalHosts rewrites the URL, the rewritten address is opened with the testing
            // builder. Otherwise, because isHttpsRequired is always true, the default builder
            // opens the original URI.
            if (local != uri.toString()) ConnectionBuilderForTesting.INSTANCE.openConnection(Uri.parse(local))
            else if (isHttpsRequired) DefaultConnectionBuilder.INSTANCE.openConnection(uri)
            else ConnectionBuilderForTesting.INSTANCE.openConnection(uri)
        }

    val discoveryUri: String
        get() =  ConfigsRepository.config.value?.sso?.keycloakDiscoveryUri
            ?: "https://sso.example/realms/mainrealm/"
            // open id connect discovery document is found in this url + /.well-known/openid-configuration


    val editProfileUri: String
        get() =  ConfigsRepository.config.value?.sso?.keycloakEditProfileUri
            ?: "https://sso.example/realms/mainrealm/edit-profile/users/profile?token={token}&client_id={clientId}"

    /**
     * Redirect URI for the authorization response.
     */
    val redirectUri: String
        get() =  ConfigsRepository.config.value?.sso?.keycloakRedirectUri
            ?: "com.example.app.development:/oauth2redirect"

    /**
     * Space-separated scope list passed as given; offline_access asks the provider for a refresh
     * token.
     */
    val scope: String
        get() =  ConfigsRepository.config.value?.sso?.keycloakScope
            ?: "openid email profile offline_access"

    companion object {
        private var instance = WeakReference<Configuration?>(null)

        /**
         * Returns the live instance if the weak reference still holds one; otherwise it creates a
         * new one and stores a fresh weak reference to it.
         */
        fun getInstance(): Configuration = instance.get()
            ?: Configuration()
                .also { instance = WeakReference<Configuration?>(it) }
    }

}
