/*
 * Turns config text into a maintenance or force-update payload and picks the matching button
 * label. createMaintenancePayload reads its text through getTextModel with the controller's
 * current app mode, not with the passed type, so title and text stay null whenever the app is in
 * any other mode.
 */
package rtl2.whitelabel.core.config

import androidx.annotation.StringRes
import app.resources.StringIds
import rtl2.whitelabel.AppController
import rtl2.whitelabel.core.config.configinnerclasses.TextModel
import rtl2.whitelabel.core.config.maintenance.MaintenanceModel

object MaintenanceMapper {

    @JvmStatic
    fun createMaintenancePayload(configModel: ConfigModel, type: MaintenanceModel.Type) =
        getTextModel(configModel).let {
            MaintenanceModel(
                title = it?.title,
                text = it?.text,
                type = type
            )
        }

    /**
     * JvmOverloads lets Java callers omit forcedMode; the default is read from the controller on
     * each call, so it reflects the mode at that moment.
     */
    @JvmStatic
    @JvmOverloads
    fun getTextModel(
        configModel: ConfigModel,
        forcedMode: AppController.AppMode = AppController.getController().getAppMode()
    ): TextModel? = when (forcedMode) {
        AppController.AppMode.MAINTENANCE -> configModel.maintenance
        // Force-update text comes from the mobile app entry and is null when the app section is
        // missing.
        AppController.AppMode.FORCE_UPDATE -> configModel.app?.mobile
        else -> null
    }


    @JvmStatic
    @StringRes
    fun getButtonTitleId(type: MaintenanceModel.Type) = when (type) {
        MaintenanceModel.Type.MAINTENANCE -> StringIds.action_try_again
        MaintenanceModel.Type.FORCE_UPDATE -> StringIds.action_go_to_market
    }
}
