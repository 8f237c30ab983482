/*
 * Follows a module whose url links to another module: it parses the url, looks the target up in
 * ConfigsRepository and asks ModuleTypesProvider for the activity and fragment that show it.
 */
package rtl2.whitelabel.core.config

import android.net.Uri
import app.navigation.NavigationEvent
import rtl2.whitelabel.core.config.configinnerclasses.Module

/**
 * In-app links of the form "app://module/<module id>" open that config module.
 */
object DeepLinkModule {
    private const val SCHEME = "app"
    private const val HOST_MODULE = "module"

    /**
     * The navigation to the module the given module's url links to; null when the url is no
     * module link or names no module of the config.
     */
    @JvmStatic
    fun createDeepLinkNavEvent(module: Module): NavigationEvent? {
        val uri = module.url?.let { Uri.parse(it) } ?: return null
        // Scheme and host must both match exactly; web URLs and any other links give null.
        if (uri.scheme != SCHEME || uri.host != HOST_MODULE) return null
        val target = ConfigsRepository.getModuleById(uri.lastPathSegment) ?: return null
        return NavigationEvent(
            ModuleTypesProvider.getNavigationActivityTypeFor(target.moduleType, target),
            ModuleTypesProvider.getNavigationFragmentTypeFor(target.moduleType),
            target
        )
    }
}
