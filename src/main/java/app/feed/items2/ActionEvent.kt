/*
 * Event under the InteractWithAudioPlayer key that stores the action's text as the string
 * parameter "action" and names no wrapped tracker classes.
 */
package app.feed.items2

import analytics.AnalyticsKey
import analytics.InteractWithAudioPlayer

class ActionEvent(action: AnalyticsEventType) : BaseTrackingEvent() {
    override val wrappedClasses: List<Class<*>>
        get() = emptyList()

    override val key: AnalyticsKey
        get() = InteractWithAudioPlayer.INSTANCE

    init {
        addStringParam(
            "action",
            action.text
        )
    }
}
