package app.navigation

import tracking.NavigationEvent as TrackingNavigationEvent
import rtl2.whitelabel.core.BasePayload
import rtl2.whitelabel.core.config.ModuleTypes
import rtl2.whitelabel.core.config.configinnerclasses.Module
import rtl2.whitelabel.core.feed.data.innernewsitem.Person
import rtl2.whitelabel.core.featuresConfig

class NavigationEvent @JvmOverloads constructor(
    var activityType: ScreenName,
    val fragmentType: NavigationFragmentType,
    var payload: BasePayload? = null
) : TrackingNavigationEvent {

    var person: Person? = null
    var title: String? = null
    var enabled: Boolean? = true

    /**
     * The name comes from the first rule that applies: the module's trackingName, then the shop
     * check, then the fragment type.
     */
    override fun getScreenName(): String {
        val baseModule = payload as? Module
        if (!baseModule?.trackingName.isNullOrEmpty()) {
            // This is non-null here because the check above passes only for a Module with a
            // non-empty trackingName.
            return baseModule?.trackingName!!
        }

        // This runs before the fragment-type mapping, so a shop webview module reports "Shop"
        // rather than "WebView".
        if (isShopModule(this)) {
            return "Shop"
        }

        return when (fragmentType) {
            NavigationFragmentType.START_PAGE -> "Startseite"

            NavigationFragmentType.NEWS -> "News"
            NavigationFragmentType.NEWS_TEXT_IMAGE -> "Text"
            NavigationFragmentType.NEWS_GALLERY -> "Galerie"
            NavigationFragmentType.NEWS_QUIZ -> "Quiz"
            NavigationFragmentType.NEWS_POLL -> "Umfrage"
            NavigationFragmentType.NEWS_SWIPER -> "Swiper"
            NavigationFragmentType.NEWS_SWING_O_METER -> "Swing-o-Meter"
            NavigationFragmentType.NEWS_IMAGE_DETAILS -> "Galerie"
            NavigationFragmentType.CHAT -> "Chat"
            NavigationFragmentType.VOTING -> "Voting"
            NavigationFragmentType.VIDEOS -> "Alle Videos"
            NavigationFragmentType.FEED_PAGE -> "Feed"
            NavigationFragmentType.ARTICLE -> "Article"
            NavigationFragmentType.POWER_POLL -> "Power Poll"
            NavigationFragmentType.RANKING -> "Ranking"

            NavigationFragmentType.USER_PROFILE -> "Login"
            NavigationFragmentType.MORE -> "Mehr"
            NavigationFragmentType.USER_POINTS -> "Profil"

            NavigationFragmentType.PUSH_SETTINGS -> "Push-Benachrichtigungen"
            NavigationFragmentType.CONSENT -> ""
            NavigationFragmentType.TUTORIAL -> "Tutorial"

            // The feature flag is read on every call, so the name follows the current config.
            NavigationFragmentType.PERSON_OVERVIEW -> if (featuresConfig.isPersonFilterEnabled()) "Filter" else "Wer ist wer"
            NavigationFragmentType.PERSON_DETAILS -> "Profil: "
            NavigationFragmentType.SUBSCRIPTION_SETTINGS -> "Mein Abonnement"

            NavigationFragmentType.WEBVIEW -> "WebView"

            NavigationFragmentType.SPLASH -> "Splashscreen"
            NavigationFragmentType.INFO_SCREEN -> ""
            NavigationFragmentType.TEAM_SELECTION -> "Team Selection"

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
     * The title decides when it is non-null; menuTitle is used only when the title is null. An
     * empty title therefore never matches, and "SHOP" matches, ignoring case.
     */
    private fun isShopModule(event: NavigationEvent): Boolean {
        val baseModule = event.payload as? Module
        return (baseModule != null && baseModule.moduleType == ModuleTypes.WEBVIEW &&
                if (baseModule.title != null) baseModule.title?.equals("shop", ignoreCase = true) == true else baseModule.menuTitle?.equals("shop", ignoreCase = true) == true)
    }
}
