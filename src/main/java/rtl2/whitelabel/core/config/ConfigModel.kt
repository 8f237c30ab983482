/*
 * Holds the app configuration as Gson fills it, with nullable sections for app data, ads, player,
 * consent, maintenance, modules and styling. Module queries scan the modules list in order and
 * return the first match or null. Most boolean answers fall back to false when their section is
 * absent. The two setters write into nested sections and do nothing when that section is null.
 */
package rtl2.whitelabel.core.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.concurrent.TimeUnit
import rtl2.whitelabel.core.config.ads.Ads
import rtl2.whitelabel.core.config.configinnerclasses.App
import rtl2.whitelabel.core.config.configinnerclasses.Defaults
import rtl2.whitelabel.core.config.configinnerclasses.Header
import rtl2.whitelabel.core.config.configinnerclasses.Maintenance
import rtl2.whitelabel.core.config.configinnerclasses.Module
import rtl2.whitelabel.core.config.configinnerclasses.SSO
import rtl2.whitelabel.core.config.configinnerclasses.SourcePoint
import rtl2.whitelabel.core.config.configinnerclasses.Style
import rtl2.whitelabel.core.config.video.VideoOverlay

@Keep
class ConfigModel : IModule {
    var app: App? = null
        private set

    var ads: Ads? = null
        private set

    /**
     * Gson reads this from the JSON key videoplayer instead of the property name.
     */
    @field:SerializedName("videoplayer")
    var videoOverlay: VideoOverlay? = null
        private set

    var externalBrowserUrls: List<String>? = null
        private set

    var header: Header? = null

    @field:SerializedName("consent")
    var consent: Consent? = null
        private set

    @field:SerializedName("sourcepoint")
    var sourcePoint: SourcePoint? = null
        private set

    var maintenance: Maintenance? = null
        private set

    var modules: List<Module>? = null

    var defaults: Defaults? = null

    var version = 0L

    var isAreReactionButtonsAvailable = false

    var sso: SSO? = null

    var style: Style? = null

    /**
     * Null when the app section or its mobile part is missing.
     */
    val minClientVersion: String?
        get() = app?.mobile?.minVersion

    fun isMaintenanceMode(): Boolean = maintenance?.mode ?: false

    fun setMaintenance(maintenance: Boolean) {
        // Has no effect when no maintenance section was parsed, so it cannot switch maintenance on
        // by itself.
        this.maintenance?.mode = maintenance
    }

    /**
     * A module counts only when naviTab is true, and a null naviTab is treated as false.
     */
    override fun getFirstModuleInNavTab(): Module? = modules?.find { it.naviTab ?: false }

    override fun getModuleByType(moduleType: ModuleTypes?): Module? =
        modules?.firstOrNull { it.moduleType == moduleType }

    override fun getModuleById(id: String?): Module? =
        modules?.firstOrNull { it.id == id }

    /**
     * Gives five minutes when there are no modules or no voting module, or when that module gives
     * no refresh interval. Otherwise it uses that module's interval in milliseconds.
     */
    fun getVotingPollingTime(): Long {
        return if (this.modules != null) {
            val votingModule: Module? = getModuleByType(ModuleTypes.VOTING)
            if (votingModule == null) {
                DEFAULT_VOTING_POLL_TIME
            } else {
                votingModule.getIntervalRefresh(TimeUnit.MILLISECONDS) ?: DEFAULT_VOTING_POLL_TIME
            }
        } else DEFAULT_VOTING_POLL_TIME
    }


    fun showInterstitialAds(): Boolean = ads?.showInterstitials ?: false

    /**
     * Overwrites the value minClientVersion returns, and is ignored when app or mobile is null.
     */
    fun setVersion(version: String) {
        this.app?.mobile?.minVersion = version
    }

    companion object {
        val DEFAULT_VOTING_POLL_TIME: Long = TimeUnit.MINUTES.toMillis(5)
    }
}
