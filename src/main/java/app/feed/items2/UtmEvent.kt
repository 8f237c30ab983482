/*
 * Event under the ClickCampaignLink key that copies UTM query parameters from a link into string
 * parameters, with no wrapped tracker classes.
 */
package app.feed.items2

import analytics.AnalyticsKey
import analytics.ClickCampaignLink
import android.net.Uri

class UtmEvent(url: String) : BaseTrackingEvent() {

    override val key: AnalyticsKey
        get() = ClickCampaignLink.INSTANCE

    override val wrappedClasses: List<Class<*>>
        get() = emptyList()

    init {
        // Each parameter is added only when present; for a query of ?utm_medium=mail&utm_term=a
        // only medium and term are set. getQueryParameter throws on opaque URIs such as mailto:
        // links.
        val parse = Uri.parse(url)
        val utmMedium = parse.getQueryParameter("utm_medium")
        utmMedium?.let {
            addStringParam("medium", utmMedium)
        }
        val utmCampaign = parse.getQueryParameter("utm_campaign")
        utmCampaign?.let {
            addStringParam("campaign", utmCampaign)
        }
        val utmTerm = parse.getQueryParameter("utm_term")
        utmTerm?.let {
            addStringParam("term", utmTerm)
        }
        val utmContent = parse.getQueryParameter("utm_content")
        utmContent?.let {
            addStringParam("content", utmContent)
        }
    }
}
