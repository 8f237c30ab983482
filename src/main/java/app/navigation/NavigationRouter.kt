/*
 * Routes the app between screens driven by the remote config. toNavigationEvent turns a config
 * Module into a NavigationEvent that carries an activity type, a fragment type and the module
 * itself. navigate then picks an activity class for that event, and openFragment builds the
 * fragment for a page type inside an already running activity. Neither method starts a screen
 * itself except the deep-link case: callers pass callbacks that receive the chosen activity class,
 * the fragment and the banner visibility. The only shared state read is the module list in
 * ConfigsRepository.config.
 */
package app.navigation

import android.content.Intent
import app.chat.ChatFragment
import app.feed.person.PersonOverviewFragment
import app.feed.swingometer.SwingOMeterFragment
import app.feed3.FeedFragment
import app.feed3.PersonFeedFragment
import app.vellalix.MoreMenuFragment
import app.newsfeed.NewsFeedFragment
import app.playnext.VideoPlayerFragment
import app.pushsettings.PushSettingsFragment
import app.quiz.PowerQuizFragment
import app.ranking.RankingFragment
import app.resources.BaseFragment
import app.splash.SplashFragment
import app.startpage.StartPageFragment
import app.tutorial.TutorialFragment
import app.userprofile.UserPointsFragment
import app.userprofile.UserProfileFragment2
import app.voting.VotingFragment
import app.webview.WebViewFragment
import app.consent.ConsentFragment
import app.clips.VideoModuleFragment
import ads.events.AdPlayerFragment
import emojireactions.EmojiReactionsFragment
import feed.news.NewsFragment
import infopanel.InfoFragment
import newsdetail.NewsDetailFragment
import poll.PollFragment
import powerpoll.PowerPollFragment
import subscription.SubscriptionFragment
import swiper.SwiperFragment
import app.gallery2.GalleryFragment
import feed2.FeedItemsFragment as NewsGalleryFragment
import R.BlankFragment
import rtl2.whitelabel.BaseActivity
import rtl2.whitelabel.ads.AdsActivity
import rtl2.whitelabel.common.BaseHeaderFragmentActivity
import rtl2.whitelabel.core.BasePayload
import rtl2.whitelabel.core.config.ConfigsRepository
import rtl2.whitelabel.core.config.ModuleTypesProvider
import rtl2.whitelabel.core.config.configinnerclasses.Module
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.feed.data.innernewsitem.Video
import rtl2.whitelabel.main.MainActivity
import rtl2.whitelabel.media.MediaPlayerActivity
import rtl2.whitelabel.modules.chat.ChatScreenActivity
import rtl2.whitelabel.modules.feed.FeedPageActivity
import rtl2.whitelabel.modules.feed.article.FeedArticleDetailsActivity
import rtl2.whitelabel.modules.news.imagedetails.NewsImageDetailsActivity
import rtl2.whitelabel.modules.tutorial.TutorialActivity
import rtl2.whitelabel.modules.user.UserProfileActivity
import rtl2.whitelabel.modules.webview.WebLinkPayload
import rtl2.whitelabel.modules.webview.WebViewActivity
import rtl2.whitelabel.splash.SplashActivity
import rtl2.whitelabel.tracking.consent.ConsentActivity
import rtl2.whitelabel.voting.VotingActivity

/**
 * Stateless singleton, so it can be called from any activity without setup; every decision depends
 * only on the arguments and the current config value.
 */
object NavigationRouter {

    /**
     * Returns null for a null module. The activity type is derived from both the module type and
     * the module, while the fragment type depends on the module type alone, so two modules of the
     * same type always get the same fragment type.
     */
    fun toNavigationEvent(module: Module?): NavigationEvent? {
        return module?.let {
            val moduleType = module.moduleType
            NavigationEvent(
                ModuleTypesProvider.getNavigationActivityTypeFor(moduleType, module),
                ModuleTypesProvider.getNavigationFragmentTypeFor(moduleType),
                module
            )
        }
    }

    /**
     * Runs the nav-tab check before the screen-type mapping, so a module listed as a tab opens
     * MainActivity even if its activity type names another screen. startIntentAction is invoked
     * exactly once on every path.
     */
    fun navigate(
        navigationEvent: NavigationEvent,
        startIntentAction: (activityClazz: Class<*>?) -> Unit
    ) {
        // Modules configured as navigation tabs are opened inside the main activity
        navigationEvent.title?.let { title ->
            ConfigsRepository.config.value?.modules?.let {
                // The event title is compared with module ids, and find takes only the first
                // module whose id matches. If the config, its module list or the title is null, or
                // no id matches, control falls through to the mapping below.
                it.find { title == it.id }?.let {
                    if (it.naviTab == true) {
                        startIntentAction.invoke(MainActivity::class.java)
                        // This return stops navigate here so the mapping below cannot invoke
                        // startIntentAction a second time.
                        return
                    }
                }
            }
        }

        // Several screen names share one activity class, so the class alone does not identify the
        // screen; the page type carried in the event is what distinguishes them.
        when (navigationEvent.activityType) {
            ScreenName.MAIN -> startIntentAction.invoke(MainActivity::class.java)
            // These eight news and interactive content types all open the same header activity.
            ScreenName.NEWS_TEXT_IMAGE,
            ScreenName.NEWS_GALLERY,
            ScreenName.NEWS_QUIZ,
            ScreenName.NEWS_POLL,
            ScreenName.NEWS_SWIPER,
            ScreenName.RANKING,
            ScreenName.NEWS_SWING_O_METER,
            ScreenName.POWER_POLL -> startIntentAction.invoke(BaseHeaderFragmentActivity::class.java)

            ScreenName.NEWS_IMAGE_DETAILS -> startIntentAction.invoke(NewsImageDetailsActivity::class.java)
            ScreenName.MEDIA_PLAYER -> startIntentAction.invoke(MediaPlayerActivity::class.java)
            ScreenName.WEBVIEW -> startIntentAction.invoke(WebViewActivity::class.java)
            ScreenName.SPLASH -> startIntentAction.invoke(SplashActivity::class.java)


            // USER_PROFILE, USER_POINTS and also INFO_SCREEN further down all resolve to
            // UserProfileActivity.
            ScreenName.USER_PROFILE,
            ScreenName.USER_POINTS -> startIntentAction.invoke(UserProfileActivity::class.java)
            ScreenName.ADS -> startIntentAction.invoke(AdsActivity::class.java)
            ScreenName.VOTING -> startIntentAction.invoke(VotingActivity::class.java)
            ScreenName.FEED_PAGE -> startIntentAction.invoke(FeedPageActivity::class.java)
            ScreenName.CHAT -> startIntentAction.invoke(ChatScreenActivity::class.java)
            // Maps to the same activity as the user profile screens, not to a separate info
            // activity.
            ScreenName.INFO_SCREEN -> startIntentAction.invoke(UserProfileActivity::class.java)
            ScreenName.FEED_ARTICLE -> startIntentAction.invoke(FeedArticleDetailsActivity::class.java)
            ScreenName.TUTORIAL -> startIntentAction.invoke(TutorialActivity::class.java)
            ScreenName.CONSENT -> startIntentAction.invoke(ConsentActivity::class.java)
            else -> startIntentAction.invoke(
                ScreenFactory.HOLDER.create().createScreen().getActivityClass(navigationEvent)
            )
        }
    }

    /**
     * Every Module, FeedDataItem or Video cast below is a hard cast, so a null payload or one of
     * the wrong type throws instead of being skipped. Branches that do not call
     * gaidBannerVisibility leave the banner in whatever state it already has.
     */
    fun openFragment(
        activity: BaseActivity,
        navigationFragmentType: PageType,
        payload: BasePayload?,
        addFragmentAction: (fragment: BaseFragment?) -> Unit,
        gaidBannerVisibility: (showAds: Boolean) -> Unit
    ) {
        // Each branch fixes the payload type it expects: Module for module-level pages,
        // FeedDataItem for single feed items, Video for the player, and nothing for SPLASH, BLANK,
        // VOTING, ADS, CONSENT and the profile pages. Page types not listed fall into the empty
        // else and add nothing.
        when (navigationFragmentType) {
            PageType.NEWS -> {
                gaidBannerVisibility.invoke(true)
                addFragmentAction.invoke(NewsFeedFragment.newInstance(payload as Module))
            }
            PageType.BLANK -> {
                gaidBannerVisibility.invoke(true)
                addFragmentAction.invoke(BlankFragment.newInstance())
            }
            PageType.MORE -> {
                gaidBannerVisibility.invoke(true)
                addFragmentAction.invoke(MoreMenuFragment.newInstance(payload as Module))
            }
            PageType.NEWS_TEXT_IMAGE -> {
                gaidBannerVisibility.invoke(true)
                addFragmentAction.invoke(EmojiReactionsFragment.newInstance(payload as FeedDataItem))
            }
            PageType.NEWS_GALLERY -> {
                gaidBannerVisibility.invoke(true)
                addFragmentAction.invoke(NewsGalleryFragment.newInstance(payload as FeedDataItem))
            }
            PageType.NEWS_QUIZ -> {
                gaidBannerVisibility.invoke(true)
                addFragmentAction.invoke(PowerQuizFragment.newInstance(payload as FeedDataItem))
            }
            PageType.NEWS_POLL -> {
                gaidBannerVisibility.invoke(true)
                addFragmentAction.invoke(PollFragment.newInstance(payload as FeedDataItem))
            }
            PageType.NEWS_SWIPER -> {
                gaidBannerVisibility.invoke(true)
                addFragmentAction.invoke(SwiperFragment.newInstance(payload as FeedDataItem))
            }
            PageType.NEWS_SWING_O_METER ->{
                gaidBannerVisibility.invoke(true)
                addFragmentAction.invoke(SwingOMeterFragment.newInstance(payload as FeedDataItem))
            }
            // NEWS_IMAGE_DETAILS, MEDIA_PLAYER and SPLASH add their fragment without touching
            // banner visibility.
            PageType.NEWS_IMAGE_DETAILS -> addFragmentAction.invoke(GalleryFragment.newInstance(payload as FeedDataItem))
            // This is the only branch that needs a Video payload; a Module or FeedDataItem here
            // throws.
            PageType.MEDIA_PLAYER -> addFragmentAction.invoke(VideoPlayerFragment.newInstance(payload as Video))
            PageType.SPLASH -> addFragmentAction.invoke(SplashFragment.create())
            // The banner is hidden before the null check. With a null payload no fragment is
            // added, but the banner still ends up hidden.
            PageType.WEBVIEW -> {
                gaidBannerVisibility.invoke(false)
                // The second argument is true whenever the host is any activity other than
                // MainActivity, e.g. WebViewActivity.
                payload?.let {
                    addFragmentAction.invoke(
                        WebViewFragment.newInstance(
                            it,
                            activity !is MainActivity
                        )
                    )
                }
            }
            // This branch adds no fragment and leaves the banner alone. Instead it starts
            // SplashActivity from the current activity.
            PageType.DEEP_LINK -> {
                val intent = Intent(activity, SplashActivity::class.java)
                // Uses a safe cast, unlike the other branches: a payload that is not a
                // WebLinkPayload puts a null link under "branch" rather than throwing.
                intent.putExtra(
                    "branch",
                    (payload as? WebLinkPayload)?.linkURL
                )
                // Sent on every deep link, regardless of whether a link URL was found.
                intent.putExtra("branch_force_new_session", true)
                activity.startActivity(intent)
            }
            PageType.USER_PROFILE ->{
                gaidBannerVisibility.invoke(true)
                addFragmentAction.invoke(UserProfileFragment2.create())
            }
            PageType.USER_POINTS -> {
                gaidBannerVisibility.invoke(true)
                addFragmentAction.invoke(UserPointsFragment.create())
            }
            // Both types are delegated to ScreenFactory with the page type and the raw payload. No
            // cast is done here, so any payload type, or null, is passed through unchanged.
            PageType.TEAM_SELECTION,
            PageType.NEWS_SOCIAL_ITEMS -> {
                addFragmentAction.invoke(
                    ScreenFactory.HOLDER.create().createScreen().createFragment(
                        navigationFragmentType,
                        payload
                    )
                )
            }
            // Chat hides the banner, like WEBVIEW; all other branches that touch it show it.
            PageType.CHAT -> {
                gaidBannerVisibility.invoke(false)
                addFragmentAction.invoke(ChatFragment.newInstance(payload as Module))
            }
            // VOTING and ADS ignore the payload and keep the current banner state.
            PageType.VOTING -> addFragmentAction.invoke(VotingFragment.newInstance())
            PageType.ADS -> addFragmentAction.invoke(AdPlayerFragment.newInstance())
            PageType.START_PAGE -> {
                gaidBannerVisibility.invoke(true)
                addFragmentAction.invoke(StartPageFragment.createFragment(payload as Module))
            }
            PageType.FEED_PAGE ->{
                gaidBannerVisibility.invoke(true)
                addFragmentAction.invoke(FeedFragment.create(payload as Module))
            }

            PageType.VIDEOS -> {
                gaidBannerVisibility.invoke(true)
                addFragmentAction.invoke(VideoModuleFragment.newInstance(payload as Module))
            }
            PageType.ARTICLE -> {
                gaidBannerVisibility.invoke(true)
                addFragmentAction.invoke(NewsDetailFragment.newInstance(payload as FeedDataItem))
            }
            PageType.PERSON_DETAILS -> {
                gaidBannerVisibility.invoke(true)
                addFragmentAction.invoke(PersonFeedFragment.newInstance(payload as Module))
            }
            PageType.PERSON_OVERVIEW -> {
                gaidBannerVisibility.invoke(true)
                addFragmentAction.invoke(PersonOverviewFragment.newInstance(payload as Module))
            }
            PageType.RANKING -> {
                gaidBannerVisibility.invoke(true)
                addFragmentAction.invoke(RankingFragment.newInstance(payload as FeedDataItem))
            }
            // INFO_SCREEN and TUTORIAL require a Module but do not change banner visibility.
            PageType.INFO_SCREEN -> {
                addFragmentAction.invoke(
                    InfoFragment.create(payload as Module)
                )
            }
            PageType.TUTORIAL -> {
                addFragmentAction.invoke(
                    TutorialFragment.newInstance(payload as Module)
                )
            }
            PageType.PUSH_SETTINGS -> {
                gaidBannerVisibility.invoke(true)
                addFragmentAction.invoke(PushSettingsFragment.newInstance(payload as Module))
            }
            PageType.SUBSCRIPTION_SETTINGS -> {
                gaidBannerVisibility.invoke(true)
                addFragmentAction.invoke(SubscriptionFragment.newInstance(payload as Module))
            }
            // Takes no payload and leaves the banner as it is.
            PageType.CONSENT -> {
                addFragmentAction.invoke(ConsentFragment.newInstance())
            }
            // Needs a FeedDataItem, the same payload as the other news content types routed to the
            // header activity in navigate.
            PageType.POWER_POLL ->{
                gaidBannerVisibility.invoke(true)
                addFragmentAction.invoke(PowerPollFragment.newInstance(payload as FeedDataItem))
            }
            // Also needs a FeedDataItem, but unlike the other news content types it has no
            // matching ScreenName case in navigate.
            PageType.NEWS_EXTENDED ->{
                gaidBannerVisibility.invoke(true)
                addFragmentAction.invoke(NewsFragment.newInstance(payload as FeedDataItem))
            }
            else -> {
            }
        }
    }
}
