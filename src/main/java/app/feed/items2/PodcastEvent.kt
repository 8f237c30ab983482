/*
 * Event under the AudioPlayerDuration key describing a podcast and how long it played, with the
 * duration in numeric slot 2.
 */
package app.feed.items2

import analytics.AnalyticsKey
import analytics.AudioPlayerDuration
import rtl2.whitelabel.core.feed.data.innernewsitem.Podcast

class PodcastEvent(podcast: Podcast, duration: Long) : BaseTrackingEvent() {

    init {
        setItemId(podcast.itemId.orEmpty())
        // The description is used only when the title is null, not when it is empty; other missing
        // fields become empty strings.
        setTitle(podcast.title ?: podcast.description.orEmpty())
        setAccountName(podcast.accountName.orEmpty())
        setDate(podcast.date.orEmpty())
        setTime(podcast.time.orEmpty())
        addNumericParam(2, duration.toFloat())
    }

    override val key: AnalyticsKey
        get() = AudioPlayerDuration.INSTANCE
}
