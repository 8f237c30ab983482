/*
 * Enumerates 35 page kinds, covering news variants, media, web and deep links, user, chat, voting,
 * feed, person, settings and consent pages.
 */
package app.navigation;

public enum PageType {
    NEWS,
    BLANK,
    NEWS_TEXT_IMAGE,
    NEWS_GALLERY,
    NEWS_QUIZ,
    NEWS_POLL,
    NEWS_SWIPER,
    NEWS_SWING_O_METER,
    NEWS_IMAGE_DETAILS,
    NEWS_SOCIAL_ITEMS,
    MEDIA_PLAYER,
    SPLASH,
    WEBVIEW,
    DEEP_LINK,
    USER_PROFILE,
    USER_POINTS,
    MORE,
    CHAT,
    VOTING,
    ADS,
    START_PAGE,
    FEED_PAGE,
    PERSON_DETAILS,
    PERSON_OVERVIEW,
    VIDEOS,
    ARTICLE,
    RANKING,
    TEAM_SELECTION,
    TUTORIAL,
    INFO_SCREEN,
    PUSH_SETTINGS,
    SUBSCRIPTION_SETTINGS,
    CONSENT,
    POWER_POLL,
    NEWS_EXTENDED
}
