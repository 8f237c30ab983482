/*
 * Defines the hooks a navigation flow supplies: how the app starts, where it lands and which first
 * module it opens. Fragment and activity lookups default to null, so implementations may skip
 * them.
 */
package app.navigation

import rtl2.whitelabel.BaseActivity
import app.resources.BaseFragment
import rtl2.whitelabel.core.BasePayload
import rtl2.whitelabel.core.config.ConfigModel

interface NavigationStrategy {
    fun startNavigation(currentActivity: BaseActivity, config: ConfigModel)
    fun navigateToStart(currentActivity: BaseActivity, config: ConfigModel)
    fun createFragment(navigationFragmentType: PageType, payload: BasePayload?): BaseFragment? {
        return null
    }

    fun openFirstModule(currentActivity: BaseActivity, config: ConfigModel)

    fun getActivityClass(navigationEvent: NavigationEvent): Class<*>? = null
}
