/*
 * Carries the app mode before and after one mode change as a single value.
 */
package rtl2.whitelabel.core.config

import rtl2.whitelabel.AppController

class AppModeChangeEvent(val oldAppMode: AppController.AppMode, val newAppMode: AppController.AppMode) {
}
