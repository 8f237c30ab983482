/*
 * Stand-in for the consent management library (com.lorrefen.cmplibrary), which the registry does
 * not serve. spConsentLibLazy builds the library for an activity, a client and a config.
 *
 * The stand-in has no consent server: a consent is kept on the device (SpUtils). loadMessage with
 * a stored consent hands it to the client at once (onConsentReady, onSpFinished); without one it
 * "shows" the message: onUIReady with the message view, then the message's one choice (reject
 * all) goes through onAction, the view is closed (onUIFinished), the consent is stored and handed
 * over. loadPrivacyManager shows the privacy manager the same way. Callbacks run on the main
 * thread, each after the call that caused it has returned.
 */
package com.lorrefen.cmplibrary.creation.delegate

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lorrefen.cmplibrary.SpClient
import com.lorrefen.cmplibrary.SpConsentLib
import com.lorrefen.cmplibrary.creation.SpConfig
import com.lorrefen.cmplibrary.exception.CampaignType
import com.lorrefen.cmplibrary.model.ConsentAction
import com.lorrefen.cmplibrary.model.exposed.GDPRConsent
import com.lorrefen.cmplibrary.model.exposed.SPConsents
import com.lorrefen.cmplibrary.model.exposed.SPGDPRConsent
import com.lorrefen.cmplibrary.util.SpUtils

class SpConsentLibBuilder {
    lateinit var activity: Activity
    lateinit var spClient: SpClient
    lateinit var spConfig: SpConfig
}

fun spConsentLibLazy(block: SpConsentLibBuilder.() -> Unit): Lazy<SpConsentLib> {
    val builder = SpConsentLibBuilder().apply(block)
    return lazy { StoredConsentLib(builder.activity, builder.spClient, builder.spConfig) }
}

private class StoredConsentLib(
    private val activity: Activity,
    private val spClient: SpClient,
    private val spConfig: SpConfig
) : SpConsentLib {

    private val handler = Handler(Looper.getMainLooper())
    private var shownView: View? = null

    override fun loadMessage() {
        handler.post {
            val campaign = spConfig.campaigns.firstOrNull()
            if (campaign == null || SpUtils.prefs(activity).getBoolean(campaign.name, false)) {
                handOver(storedConsents())
            } else {
                showMessage(ConsentAction(campaign))
            }
        }
    }

    override fun loadPrivacyManager(pmId: String, campaignType: CampaignType) {
        handler.post { showMessage(ConsentAction(campaignType, pmId)) }
    }

    private fun showMessage(choice: ConsentAction) {
        val view = FrameLayout(activity)
        shownView = view
        spClient.onUIReady(view)
        handler.post {
            val applied = spClient.onAction(view, choice)
            shownView = null
            spClient.onUIFinished(view)
            SpUtils.prefs(activity).edit().putBoolean(applied.campaignType.name, true).apply()
            handOver(storedConsents())
        }
    }

    /** The only choice the stand-in's message offers is "reject all": no vendor is granted. */
    private fun storedConsents(): SPConsents {
        val gdprStored = SpUtils.prefs(activity).getBoolean(CampaignType.GDPR.name, false)
        return SPConsents(if (gdprStored) SPGDPRConsent(GDPRConsent()) else null)
    }

    private fun handOver(consents: SPConsents) {
        spClient.onConsentReady(consents)
        spClient.onSpFinished(consents)
    }

    override fun showView(view: View) {
        if (view.parent == null) {
            activity.findViewById<ViewGroup>(android.R.id.content)?.addView(
                view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }
    }

    override fun removeView(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }

    override fun dispose() {
        handler.removeCallbacksAndMessages(null)
        shownView?.let { removeView(it) }
        shownView = null
    }
}
