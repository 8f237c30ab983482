/*
 * Supplies the SSO AGB document link from the current config, or an empty string when the config
 * or the link is missing.
 */
package app.tutorial

import rtl2.whitelabel.core.config.ConfigsRepository

internal object AgbLinkSupplier : () -> String {
    override fun invoke(): String {
        val cm = ConfigsRepository.config.value
        return cm?.sso?.ssoDocumentAgb.orEmpty()

    }
}
