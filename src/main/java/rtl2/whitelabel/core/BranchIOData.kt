/*
 * Supplies the deep-link setup with the app name, read from resources on every access, plus a
 * fixed deep-link host and app-open link.
 */
package rtl2.whitelabel.core

import app.resources.ResIds
import app.util.getString2
import rtl2.whitelabel.core.branchio.data.IBranchIOData

class BranchIOData : IBranchIOData {
    override val appName: String
        get() = getString2(ResIds.appNameId)
    override val deeplinkHost: String
        get() = "deeplink.example"
    override val appOpenLink: String
        get() = "www.tvapp.example/open"
}
