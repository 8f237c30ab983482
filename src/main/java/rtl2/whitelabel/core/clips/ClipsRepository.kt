/*
 * Fetches clips through ClipsService and, on success, fills in each clip's durationFormatted from
 * its duration before returning the same response. init only forwards the URL to ClipsService.
 */
package rtl2.whitelabel.core.clips

import rtl2.whitelabel.core.clips.net.ClipsService
import rtl2.whitelabel.core.common.GenericResponse
import rtl2.whitelabel.core.common.SuccessResponse
import rtl2.whitelabel.core.utils.DateUtils

object ClipsRepository {
    suspend fun getClips(overrideUrl: String? = null): GenericResponse<ClipsService.ClipsResponse> {
        return ClipsService.getClips(overrideUrl).also {
            if (it is SuccessResponse) {
                // Null data or items skip formatting, and a null duration is formatted as 0L.
                it.data?.items?.forEach { clip ->
                    clip.durationFormatted = DateUtils.getDuration(clip.duration ?: 0L)
                }
            }
        }
    }

    fun init(url: String) {
        ClipsService.init(url)
    }
}
