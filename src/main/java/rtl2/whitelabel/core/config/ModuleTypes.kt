/*
 * Gson maps each module's string onto a constant through SerializedName; a string that matches
 * none of them leaves the field null rather than failing.
 */
package rtl2.whitelabel.core.config

import com.google.gson.annotations.SerializedName

/**
 * Kind of a config module, read from the module's "module" key.
 */
enum class ModuleTypes {
    /**
     * A constant can be renamed safely, but its SerializedName value must stay equal to the string
     * the server sends.
     */
    @SerializedName("feed") FEED,
    @SerializedName("voting") VOTING,
    @SerializedName("more") MORE,
    @SerializedName("blank") BLANK,
    @SerializedName("startpage") START_PAGE,
    @SerializedName("videos") VIDEOS,
    @SerializedName("chat") CHAT,
    @SerializedName("webview") WEBVIEW,
    @SerializedName("personoverview") PERSON_OVERVIEW,
    @SerializedName("teamselection") TEAM_SELECTION,
    @SerializedName("tutorial") TUTORIAL,
    @SerializedName("infoscreen") INFO_SCREEN,
    @SerializedName("pushsettings") PUSH_SETTINGS,
    @SerializedName("subscriptionssettings") SUBSCRIPTIONS_SETTINGS
}
