/*
 * Event under the ChooseRingtone key recording the chosen push sound's title and whether it is
 * enabled, sent as "Y" or "N".
 */
package app.feed.items2

import analytics.AnalyticsKey
import analytics.ChooseRingtone
import rtl2.whitelabel.core.pushsettings.data.PushSound

/**
 * Event for sound selection for pushes
 */
class PushSoundEvent(pushSound: PushSound, isEnabled: Boolean) : BaseTrackingEvent() {

    override val key: AnalyticsKey
        get() = ChooseRingtone.INSTANCE

    init {
        addPairParam("ringtone", 34, pushSound.title.orEmpty())
        addPairParam("decision", 35, if (isEnabled) "Y" else "N")
    }
}
