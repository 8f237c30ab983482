package app.feed.items2

import analytics.AnalyticsKey
import analytics.AudioPlayerDuration
import rtl2.whitelabel.core.feed.data.innernewsitem.Podcast

class PodcastEvent(podcast: Podcast, duration: Long) : BaseTrackingEvent() {

    init {
        setItemId(podcast.getItemId().orEmpty())
        // Falls back to the description when the title is null; other missing fields are sent as
        // empty strings.
        setTitle(podcast.getTitle() ?: podcast.getDescription().orEmpty())
        setAccountName(podcast.getAccountName().orEmpty())
        setDate(podcast.getDate().orEmpty())
        setTime(podcast.getTime().orEmpty())
        addNumericParam(2, duration.toFloat())
    }

    override val key: AnalyticsKey
        get() = AudioPlayerDuration
}
