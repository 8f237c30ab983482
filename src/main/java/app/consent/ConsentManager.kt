/*
 * Turns a consent result from the consent library into the set of granted vendors the app knows
 * about, then applies it. onConsentReady fills that set, sets Branch tracking from it, may enable
 * ads consent, stores the TC string and installs a new TrackerDispatcher built on it.
 * createConsentLib and loadPrivacyManager take their ids from an optional SourcePoint config and
 * fall back to AppConfig defaults.
 */
package app.consent

import android.app.Activity
import android.util.Log
import app.feed.items2.ScreenOpenEvent
import app.navigation.NavigationEvent
import app.navigation.NavigationStack
import app.navigation.PageType
import app.navigation.ScreenName
import app.tracking.AppConfig
import app.tracking.TrackingSync
import app.tracking3.BranchTracker
import com.lorrefen.cmplibrary.SpClient
import com.lorrefen.cmplibrary.SpConsentLib
import com.lorrefen.cmplibrary.creation.config
import com.lorrefen.cmplibrary.creation.delegate.spConsentLibLazy
import com.lorrefen.cmplibrary.data.network.util.CampaignsEnv
import com.lorrefen.cmplibrary.exception.CampaignType
import com.lorrefen.cmplibrary.model.MessageLanguage
import com.lorrefen.cmplibrary.model.exposed.SPConsents
import io.ixvalor.androidads.AdaAds
import rtl2.whitelabel.core.config.ConfigsRepository
import rtl2.whitelabel.core.config.configinnerclasses.SourcePoint
import rtl2.whitelabel.core.utils.PreferencesManager
import rtl2.whitelabel.core.utils.loge

object ConsentManager {
    /**
     * Read once from AppConfig when the object is first used; only used where the SourcePoint
     * config leaves a value null.
     */
    private val accountId = AppConfig.getInstance().accountId()
    private val propertyName = AppConfig.getInstance().propertyName()
    private val propertyId = AppConfig.getInstance().propertyId()
    private val defaultPmId = AppConfig.getInstance().pmId()

    private var tcString: String = ""
    /**
     * getConsentedVendors returns this same set, so callers see it cleared and refilled on each
     * onConsentReady.
     */
    private val consentedVendors = mutableSetOf<String>()

    private fun updateBranchTracking(consentedVendors: Set<String>) {
        // Branch stays enabled only while its configured vendor id is consented; the flag is
        // persisted and the tracker is then set from the stored value.
        val branchVendor = ConfigsRepository.getConsent()?.branch
        val branchConsent = consentedVendors.contains(branchVendor)

        PreferencesManager.apply {
            branchTrackingEnabled = branchConsent
        }
        BranchTracker.setTrackingDisabled(!PreferencesManager.branchTrackingEnabled)
    }

    private fun storeTcString(consent: SPConsents?) {
        // If any link in the chain is null, toString gives the text null, which is compared and
        // stored like any other value; the comparison must run before setTcString overwrites the
        // old value.
        val tcString = consent?.gdpr?.consent?.tcData?.get("IABTCF_TCString").toString()
        if (getTcString() != tcString) openSplash()
        setTcString(tcString)
    }

    private fun enableAdsConsent(consentedVendors: Set<String>) {
        val adsConsent = ConfigsRepository.getConsent()?.grunerUndJahr
        // This only switches the ads consent manager on, never off.
        if (consentedVendors.contains(adsConsent)) {
            AdaAds.getAdsInterface().enableConsentManager()
        }
    }

    private fun openSplash() {
        // Only tracks a screen-open event for the current page, using SPLASH when no page type is
        // set; it does not navigate.
        with(NavigationStack) {
            val navigationEvent = NavigationEvent(
                activityType = ScreenName.MAIN,
                fragmentType = currentType ?: PageType.SPLASH,
                payload = currentModule
            )
            TrackingSync.track(ScreenOpenEvent(navigationEvent.screenName))
        }
    }

    fun onConsentReady(consent: SPConsents) {
        loge("Consent ready: $consent")
        val vendors = ConfigsRepository.getConsent()?.getVendorsAsList() ?: emptyList()
        consentedVendors.clear()

        // Keeps granted entries whose key is in the configured vendor list: grants a and b
        // granted, c not, with vendors [a, c], give {a}.
        val allConsents = consent.gdpr?.consent?.grants
            ?.filter { it.value.granted }
        allConsents?.forEach {
            val key = if (vendors.contains(it.key)) {
                it.key
            } else {
                null
            }
            key?.let {
                Log.e("PJ","foundvendor!: $key")
                consentedVendors.add(key)
            }
        }

        // The set must be complete before these steps read it; the dispatcher is rebuilt last from
        // it.
        updateBranchTracking(consentedVendors)
        enableAdsConsent(consentedVendors)

        storeTcString(consent)

        TrackingSync.setDispatcher(TrackerDispatcher(TrackingSync.listeners, consentedVendors))
    }

    fun createConsentLib(
        context: Activity,
        sourcePointConfig: SourcePoint?,
        spClient: SpClient
    ): SpConsentLib {
        // Each id falls back on its own.
        val accountId = sourcePointConfig?.accountId ?: accountId
        val propertyName = sourcePointConfig?.propertyName ?: propertyName
        val propertyId = sourcePointConfig?.propertyId ?: propertyId

        val spConfig = config {
            this.accountId = accountId
            this.propertyId = propertyId
            this.propertyName = propertyName
            this.messLanguage = MessageLanguage.GERMAN
            this.campaignsEnv = CampaignsEnv.PUBLIC
            this.messageTimeout = 4000L
            +CampaignType.GDPR
        }

        // .value builds the library at once.
        return spConsentLibLazy {
            this.activity = context
            this.spClient = spClient
            this.spConfig = spConfig
        }.value

    }

    fun getConsentedVendors(): Set<String> {
        return consentedVendors
    }

    fun getTcString(): String {
        return PreferencesManager.getTCString()
    }

    fun setTcString(value: String) {
        PreferencesManager.setTCString(value)
        tcString = value
    }

    fun loadPrivacyManager(lib: SpConsentLib?, sourcePointConfig: SourcePoint?) {
        // Nothing loads when lib is null.
        val loadedPmId = sourcePointConfig?.pmId ?: defaultPmId
        lib?.loadPrivacyManager(loadedPmId, CampaignType.GDPR)
    }
}
