/*
 * Builds the teaser click event from five string params, all added once in init.
 */
package app.feed.items2

import analytics.AnalyticsKey
import analytics.OpenContentTypeKey

/**
 * Sent with every teaser click: which type of content the teaser opens, with its title, topic
 * and account. A null value is sent as an empty string.
 */
class TeaserLinkEvent(
    private val contentType: String?,
    title: String?,
    topic: String?,
    accountName: String?,
    isTeaserRow: Boolean
) : BaseTrackingEvent() {

    /**
     * Unlike the params, the key gets contentType as it is, null included, and a new key object is
     * made on every read.
     */
    override val key: AnalyticsKey
        get() = OpenContentTypeKey(contentType)

    init {
        addStringParam("content type", contentType.orEmpty())
        addStringParam("title", title.orEmpty())
        addStringParam("content topic", topic.orEmpty())
        addStringParam("account name", accountName.orEmpty())
        // isTeaserRow picks one of two fixed context values, which tells a teaser inside a row
        // apart from a standalone one.
        addStringParam("context", if (isTeaserRow) "Teaser-Reihe" else "Einzel-Teaser")
    }
}
