/*
 * Fills the five shared teaser fields through the BaseTrackingEvent setters in its init block.
 * Kotlin runs this block before any subclass initializer, so subclasses already see the fields
 * set.
 */
package app.feed.items2

/**
 * Base of the teaser events: sends the teaser's content type, title, id, account and url as
 * indexed pairs. A null value is sent as an empty string.
 */
abstract class TeaserBase(
    contentType: String?,
    title: String?,
    itemId: String?,
    accountName: String?,
    url: String?
) : BaseTrackingEvent() {

    init {
        setContentType(contentType.orEmpty())
        setTitle(title.orEmpty())
        setItemId(itemId.orEmpty())
        setAccountName(accountName.orEmpty())
        setUrl(url.orEmpty())
    }
}
