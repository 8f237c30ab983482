/*
 * Supplies the item id and content type, the optional topic, date, account, title and time values,
 * and whether the item came from a teaser row.
 */
package rtl2.whitelabel.core.tracking

/**
 * The values a shown content item gives to its tracking events.
 */
interface TrackParamsProvider {
    val paramItemId: String
    val paramContentType: String
    val paramTopic: String?
    val paramDate: String?
    val paramAccountName: String?
    val paramTitle: String?
    val paramTime: String?
    val paramIsFromTeaserRow: Boolean
}
