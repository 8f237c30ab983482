/*
 * Implemented by the app; ScoreRepository calls trackScoredPoints with the granted points, or 0
 * when none are given.
 */
package rtl2.whitelabel.core.tracking

import rtl2.whitelabel.core.user.data.UserModel

/**
 * Lets the core report a login and scored points to the app's tracking.
 */
interface TrackingListener {
    fun trackLogin(userModel: UserModel)

    fun trackScoredPoints(points: Int)
}
