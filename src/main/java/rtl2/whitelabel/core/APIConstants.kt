/*
 * Collects the base URLs, endpoint paths and query parameter names used to build the app's HTTP
 * services. Retrofit resolves each endpoint against a base URL. A path with a leading slash starts
 * at the host root. A path without one is appended to the base URL's own path. Segments in braces,
 * such as {ids} or {feedItemId}, are path templates that are filled in at call time.
 */
package rtl2.whitelabel.core

object APIConstants {

    /**
     * CoreController.getFeedServiceEndpoints passes this as the base URL. The feed services
     * created from it are used with the absolute feed URLs from the config.
     */
    const val noBaseURL = "http://noBaseUrl.nope"

    const val proxyURL = "https://proxy.example"

    const val proxyEndpoint = "/proxy"

    const val prizesInfoURL = "https://sso.example/documents/getByIdentifier?identifier=gewinnspielloveisland&format=html"

    const val configBaseUrl = "https://config.example"
    const val configEndpoint = "/btn/live/appconfig39.json"

    const val ssoBaseUrl = "https://sso.example"
    const val documentsBaseUrl = "https://documents.example"
    const val scoreBaseUrl = "https://api.example/score/"
    const val voteBaseUrl = "https://api.example/vote/"
    const val socialServicesBaseUrl = "https://social.example"
    const val swingOMeterBaseUrl = "https://swingometer.example"
    const val episodesBaseUrl = "https://feed.example/api/feed/epg/"
    const val feedEntryBaseUrl = "https://feed-web.example/api/feed"
    const val chatBaseUrl = "https://chat.example"

    const val checkinsBaseUrl = "https://checkins.example"

    const val postAddScoreEndpoint = "add"
    const val getScoresEndpoint = "list"
    const val getVoteListEndpoint = "list"
    const val getVoteStatusEndpoint = "status"
    const val postVoteBonusEndpoint = "bonus"
    const val postVoteEndpoint = "action"
    const val postVotePairedEndpoint = "action/pairs"
    const val getSwingOMeterEndpoint = "/wa-status/{ids}"
    const val getPollEndpoint = "/poll/{ids}"
    const val postPollEndpoint = "/poll"
    const val getPowerPollEndpoint = "/power-poll/{ids}"
    const val postPowerPollEndpoint = "/power-poll"
    const val getSwiperEndpoint = "/swipes/{ids}"
    const val postSwiperEndpoint = "/swipe"
    const val getTopOrFlopEndpoint = "/top-or-flop/{feedItemId}"
    const val postTopOrFlopEndpoint = "/top-or-flop"
    const val postUploadAvatar = "/avatar/upload"
    const val reactionsEndpoint = "/emotes/{id}"
    const val reactionsVoteEndpoint = "/emote"
    const val getRankingEndpoint = "/ranking/{feedItemId}"
    const val postRankingEndpoint = "/ranking"

    // CHECKIN
    const val postCheckin = "/checkin"
    const val getEpisodeCheckins = "/list"
    const val getEpisodeCheckinsCount = "/count"

    const val PARAM_EPISODE_ID = "episodeID"
    const val PARAM_LIMIT = "limit"
    const val PARAM_OFFSET = "offset"
    const val PARAM_FEED_ITEM_ID = "feedItemId"
    const val PARAM_UID = "uid"
    const val PARAM_TOKEN = "token"
}
