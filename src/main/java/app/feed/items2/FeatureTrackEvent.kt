/*
 * Builds a ShowWelneLin event that carries the step name twice, once as a numbered pair parameter
 * and once as a string parameter.
 */
package app.feed.items2

import analytics.AnalyticsKey
import analytics.ShowWelneLin

class FeatureTrackEvent(stepName: String) : BaseTrackingEvent() {
    override val key: AnalyticsKey get() {
        return ShowWelneLin.INSTANCE
    }

    init {
        addPairParam("feature_name", 39, stepName)
        addStringParam("feature name", stepName)
    }
}
