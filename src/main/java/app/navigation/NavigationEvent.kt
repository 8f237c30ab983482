/*
 * Describes one navigation target: the screen hosting it, the page type inside it and an optional
 * payload, plus person, title and enabled values set after creation. As a tracking event it
 * derives a screen name in priority order: a non-empty trackingName on a Module payload, then a
 * webview module titled shop, then a fixed name per page type, and last a name chosen by module
 * id.
 */
package app.navigation

import app.tracking2.NavigationEvent as TrackingNavigationEvent
import rtl2.whitelabel.core.BasePayload
import rtl2.whitelabel.core.config.ModuleTypes
import rtl2.whitelabel.core.config.configinnerclasses.Module
import rtl2.whitelabel.core.feed.data.innernewsitem.Person
import rtl2.whitelabel.core.featuresConfig

class NavigationEvent @JvmOverloads constructor(
    var activityType: ScreenName,
    val fragmentType: PageType,
    var payload: BasePayload? = null
) : TrackingNavigationEvent {

    var person: Person? = null
    var title: String? = null
    /**
     * Deep links carrying a filter set this to false.
     */
    var enabled: Boolean? = true

    override fun getScreenName(): String {
        val baseModule = payload as? Module
        // The safe call treats a null or non-Module payload as empty, so the !! below only runs
        // when trackingName is set.
        if (!baseModule?.trackingName.isNullOrEmpty()) {
            return baseModule?.trackingName!!
        }

        if (isShopModule(this)) {
            return "Shop"
        }

        return when (fragmentType) {
            PageType.START_PAGE -> "Startseite"

            PageType.NEWS -> "News"
            PageType.NEWS_TEXT_IMAGE -> "Text"
            PageType.NEWS_GALLERY -> "Galerie"
            PageType.NEWS_QUIZ -> "Quiz"
            PageType.NEWS_POLL -> "Umfrage"
            PageType.NEWS_SWIPER -> "Swiper"
            PageType.NEWS_SWING_O_METER -> "Swing-o-Meter"
            PageType.NEWS_IMAGE_DETAILS -> "Galerie"
            PageType.CHAT -> "Chat"
            PageType.VOTING -> "Voting"
            PageType.VIDEOS -> "Alle Videos"
            PageType.FEED_PAGE -> "Feed"
            PageType.ARTICLE -> "Article"
            PageType.POWER_POLL -> "Power Poll"
            PageType.RANKING -> "Ranking"

            PageType.USER_PROFILE -> "Login"
            PageType.MORE -> "Mehr"
            PageType.USER_POINTS -> "Profil"

            PageType.PUSH_SETTINGS -> "Push-Benachrichtigungen"
            PageType.CONSENT -> ""
            PageType.TUTORIAL -> "Tutorial"

            // The name depends on whether the person filter feature is on.
            PageType.PERSON_OVERVIEW -> if (featuresConfig.isPersonFilterEnabled()) "Filter" else "Wer ist wer"
            PageType.PERSON_DETAILS -> "Profil: "
            PageType.SUBSCRIPTION_SETTINGS -> "Mein Abonnement"

            PageType.WEBVIEW -> "WebView"

            PageType.SPLASH -> "Splashscreen"
            PageType.INFO_SCREEN -> ""
            PageType.TEAM_SELECTION -> "Team Selection"

            // Other screens are named after the id of the module they show
            else -> when ((payload as? Module)?.id) {
                "all_news" -> "Alle News"
                "interactive" -> "Alle Votings"
                "feed_music" -> "Musik"
                else -> ""
            }
        }
    }

    /**
     * A shop is a WEBVIEW module whose title equals shop ignoring case; menuTitle is checked only
     * when title is null, so any non-null title decides alone. Example: title null and menuTitle
     * SHOP gives true.
     */
    private fun isShopModule(event: NavigationEvent): Boolean {
        val baseModule = event.payload as? Module
        return (baseModule != null && baseModule.moduleType == ModuleTypes.WEBVIEW &&
                if (baseModule.title != null) baseModule.title?.equals("shop", ignoreCase = true) == true else baseModule.menuTitle?.equals("shop", ignoreCase = true) == true)
    }
}
