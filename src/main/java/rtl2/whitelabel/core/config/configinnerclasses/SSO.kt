package rtl2.whitelabel.core.config.configinnerclasses

import androidx.annotation.Keep

/**
 * Sign-in settings and the URLs of the legal documents.
 */
@Keep
data class SSO(
    val keycloakClientId: String? = null,
    val keycloakDiscoveryUri: String? = null,
    val keycloakEditProfileUri: String? = null,
    val keycloakRedirectUri: String? = null,
    val keycloakScope: String? = null,
    val ssoDocumentAgb: String? = null,
    val ssoDocumentData: String? = null,
    val ssoDocumentGewinnspiel: String? = null,
)
