/*
 * Event under the ChooseContent key for a selected teaser, sent to the default trackers. Date and
 * time become pair parameters, the screen name is set only when a navigation event is given, and
 * the teaser fields go into string parameters, with nulls sent as empty strings.
 */
package app.feed.items2

import analytics.AnalyticsKey
import analytics.ChooseContent
import app.tracking2.NavigationEvent
import java.util.Locale

open class TeaserEvent(
    contentType: String?,
    title: String?,
    itemId: String?,
    accountName: String?,
    date: String?,
    time: String?,
    url: String? = null,
    navigationEvent: NavigationEvent? = null,
    isTeaserRow: Boolean? = false
) : TeaserBase(contentType, title, itemId, accountName, url) {

    override val wrappedClasses: List<Class<*>>
        get() = getDefaultClasses()

    override val key: AnalyticsKey
        get() = ChooseContent.INSTANCE

    private fun setDefaultParams(
        contentType: String?,
        title: String?,
        accountName: String?,
        url: String?,
        isTeaserRow: Boolean?,
    ) {
        // Lower-cased with the device's default locale, so the result can differ between locales.
        addStringParam("content type", contentType?.lowercase(Locale.getDefault()).orEmpty())
        addStringParam("title", title.orEmpty())
        addStringParam("content topic", url.orEmpty())
        addStringParam("account name", accountName.orEmpty())
        // True gives "Teaser-Reihe"; false or null gives "Einzel-Teaser".
        addStringParam("context", if (isTeaserRow == true) "Teaser-Reihe" else "Einzel-Teaser")
    }

    init {
        setDate(date.orEmpty())
        setTime(time.orEmpty())
        navigationEvent?.let {
            this.setScreenName(navigationEvent = it)
        }
        setDefaultParams(contentType, title, accountName, url, isTeaserRow)
    }
}
