/*
 * Builds an AudioPlayer60SecondsPlayed event from a podcast by copying its item id, title, account
 * name, date and time into the base event's fields.
 */
package app.feed.items2

import analytics.AnalyticsKey
import analytics.AudioPlayer60SecondsPlayed
import rtl2.whitelabel.core.feed.data.innernewsitem.Podcast

class PodcastTrackEvent(podcast: Podcast) : BaseTrackingEvent() {
    override val key: AnalyticsKey get() {
        return AudioPlayer60SecondsPlayed.INSTANCE
    }

    init {
        setItemId(podcast.itemId.orEmpty())
        // A null title falls back to the description, and a null description falls back to an
        // empty string.
        setTitle(podcast.title ?: podcast.description.orEmpty())
        setAccountName(podcast.accountName.orEmpty())
        setDate(podcast.date.orEmpty())
        setTime(podcast.time.orEmpty())
    }
}
