/*
 * PlayVideo start event that forwards every argument to VideoStartEvent; the base constructor
 * takes the position before the part, which is the reverse of this constructor's order.
 */
package app.feed.items2

import analytics.PlayVideo
import rtl2.whitelabel.core.feed.data.innernewsitem.Video

class VideoStartTrackEvent(
    appName: String,
    private val video: Video?,
    private val part: Int,
    currentVideoPosition: Long,
    isVisited: Boolean,
    videoPlayerInstanceName: String?,
    isLive: Boolean
) : VideoStartEvent(
    PlayVideo.INSTANCE,
    appName,
    video,
    currentVideoPosition,
    part,
    isVisited,
    videoPlayerInstanceName,
    isLive
)
