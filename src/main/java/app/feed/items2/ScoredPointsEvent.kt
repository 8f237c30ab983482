/*
 * The points go out as decimal text under "points", so 50 becomes "50"; a negative value keeps its
 * minus sign.
 */
package app.feed.items2

import analytics.AnalyticsKey
import analytics.ReceivePoints

/**
 * Sent when the user receives points.
 */
class ScoredPointsEvent(points: Int) : BaseTrackingEvent() {
    override val key: AnalyticsKey
        get() = ReceivePoints.INSTANCE

    init {
        addStringParam("points", points.toString())
    }
}
