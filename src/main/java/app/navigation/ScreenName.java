/*
 * Lists 27 screen names, from MAIN and the news variants through media, web, user, chat, ranking,
 * tutorial, settings and consent screens.
 */
package app.navigation;

public enum ScreenName {
    MAIN,
    NEWS_TEXT_IMAGE,
    NEWS_GALLERY,
    NEWS_QUIZ,
    NEWS_POLL,
    NEWS_SWIPER,
    NEWS_SWING_O_METER,
    NEWS_IMAGE_DETAILS,
    MEDIA_PLAYER,
    WEBVIEW,
    DEEP_LINK,
    MORE,
    SPLASH,
    USER_PROFILE,
    USER_POINTS,
    ADS,
    VOTING,
    FEED_PAGE,
    CHAT,
    FEED_ARTICLE,
    RANKING,
    TEAM_SELECTION,
    TUTORIAL,
    INFO_SCREEN,
    PUSH_SETTINGS,
    CONSENT,
    POWER_POLL,
}
