/*
 * Sends one tracking payload through TrackingService and logs the outcome. postTrack suspends, so
 * callers must invoke it from a coroutine.
 */
package rtl2.whitelabel.core.tracking.proxy

import rtl2.whitelabel.core.common.SuccessResponse
import rtl2.whitelabel.core.tracking.proxy.data.TrackObject
import rtl2.whitelabel.core.tracking.proxy.net.TrackingService
import rtl2.whitelabel.core.utils.loge

internal object TrackingRepository {

    suspend fun postTrack(trackModel: TrackObject) {
         val response = TrackingService.postTrackingData(trackModel)
        // Any response other than a SuccessResponse is logged only as a generic error, with no
        // details.
        if (response is SuccessResponse<*>)
            loge("Tracking url result: " + response.data)
        else
            loge("Tracking ERROR")
    }
}
