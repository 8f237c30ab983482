/*
 * Implements the launch route: the consent screen if it has not been shown and is enabled in
 * config, otherwise the tutorial if pending, otherwise the first module in the nav tab. Each
 * branch navigates from the given activity and then closes it with finish or finishAffinity.
 * PreferencesManager flags and featuresConfig decide which screen appears, and consent is checked
 * before the tutorial.
 */
package app.navigation

import androidx.core.app.ActivityCompat
import rtl2.whitelabel.BaseActivity
import rtl2.whitelabel.core.config.ConfigModel
import rtl2.whitelabel.core.config.ModuleTypes
import rtl2.whitelabel.core.featuresConfig
import rtl2.whitelabel.core.utils.PreferencesManager

class DefaultNavigation : NavigationStrategy {
    override fun startNavigation(currentActivity: BaseActivity, config: ConfigModel) {
        // The flag must be exactly true; a null sourcePoint skips consent.
        if (!PreferencesManager.consentShown && config.sourcePoint?.enabled == true) {
            openConsent(currentActivity, config)
        } else {
            navigateToStart(currentActivity, config)
        }
        // Runs after either branch, closing the launching activity and those below it in its task.
        ActivityCompat.finishAffinity(currentActivity)
    }

    override fun navigateToStart(currentActivity: BaseActivity, config: ConfigModel) {
        showTutorialThen(currentActivity, config) {
            openFirstModule(currentActivity, config)
        }
    }

    override fun openFirstModule(currentActivity: BaseActivity, config: ConfigModel) {
        openFirstModuleInNavTab(currentActivity, config)
    }

    private fun openConsent(currentActivity: BaseActivity, config: ConfigModel) {
        currentActivity.navigate(NavigationEvent(ScreenName.CONSENT, PageType.CONSENT))
    }

    private fun openFirstModuleInNavTab(currentActivity: BaseActivity, config: ConfigModel) {
        // With no first nav-tab module configured, nothing is opened here.
        config.firstModuleInNavTab?.let {
            currentActivity.navigateToModule(it)
            ActivityCompat.finishAffinity(currentActivity)
        }
    }


    // Opens the tutorial if it is still pending, otherwise runs the callback
    fun showTutorialThen(currentActivity: BaseActivity, config: ConfigModel, tutorialShownCallback: () -> Unit) {
        // The tutorial is shown only when it is not completed, the feature is enabled and config
        // has a tutorial module; if that module is missing, the callback runs instead.
        if (!PreferencesManager.tutorialCompleted && featuresConfig.isTutorialEnabled()) {
            config.getModuleByType(ModuleTypes.TUTORIAL)?.let {
                currentActivity.navigate(NavigationEvent(ScreenName.TUTORIAL, PageType.TUTORIAL, it))
                currentActivity.finish()
                // Returning skips the callback, so the first module is not opened while the
                // tutorial is showing.
                return
            }
        }

        tutorialShownCallback()
    }
}
