/*
 * Maps a module or its type to the tab icon, tab label, hosting screen and page kind used for
 * navigation. Each function is an independent when lookup, so the functions can be called in any
 * order and share no state. Unmapped or null types resolve to a default, and the icon lookup
 * checks the module id before its type. The page lookup has no else branch, so adding a
 * ModuleTypes value requires a new branch there.
 */
package rtl2.whitelabel.core.config

import app.navigation.PageType
import app.navigation.ScreenName
import app.resources.DrawableIds
import app.resources.StringIds
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import rtl2.whitelabel.core.config.configinnerclasses.Module
import rtl2.whitelabel.core.featuresConfig

object ModuleTypesProvider {

    @JvmStatic
    @DrawableRes
    fun getIconResIdFor(module: Module?): Int {
        // The id checks win, so a module with id "interactive" gets the voting icon whatever its
        // type; a null module fails both checks and reaches the type switch as null, landing on
        // the else icon.
        return when {
            module?.id == "interactive" -> DrawableIds.voting_tab
            module?.id == "feed_tvnow" -> DrawableIds.mediathek_tab
            else -> when (module?.moduleType) {
                ModuleTypes.FEED -> DrawableIds.videos_tab_clips

                ModuleTypes.BLANK -> DrawableIds.blank_tab
                ModuleTypes.CHAT -> DrawableIds.chat_tab
                ModuleTypes.VIDEOS -> DrawableIds.clips_tab
                ModuleTypes.MORE -> DrawableIds.more_tab
                // START_PAGE shares the FEED icon.
                ModuleTypes.START_PAGE -> DrawableIds.videos_tab_clips
                ModuleTypes.WEBVIEW -> DrawableIds.birthday
                else -> DrawableIds.mediathek_tab_no_line
            }
        }
    }

    @JvmStatic
    @StringRes
    fun getLabelResIdFor(moduleType: ModuleTypes?): Int {
        // CHAT, VOTING and the other unlisted types fall back to the mediathek label.
        return when (moduleType) {
            ModuleTypes.FEED -> StringIds.dashboard_bar_tab_videos
            ModuleTypes.BLANK -> StringIds.dashboard_bar_tab_voting
            ModuleTypes.START_PAGE -> StringIds.dashboard_bar_tab_start
            ModuleTypes.VIDEOS -> StringIds.dashboard_bar_tab_clips
            ModuleTypes.MORE -> StringIds.dashboard_bar_tab_more
            ModuleTypes.WEBVIEW -> StringIds.dashboard_bar_tab_webview
            else -> StringIds.dashboard_bar_tab_mediathek
        }
    }

    @JvmStatic
    fun getNavigationActivityTypeFor(moduleType: ModuleTypes?, moduleMetaData: Module?): ScreenName {
        // Most types stay in MAIN; only VOTING, MORE, TEAM_SELECTION, TUTORIAL, INFO_SCREEN and
        // webviews that are not tabs get a screen of their own.
        return when (moduleType) {
            ModuleTypes.FEED, ModuleTypes.VIDEOS -> ScreenName.MAIN
            ModuleTypes.START_PAGE -> ScreenName.MAIN
            ModuleTypes.BLANK -> ScreenName.MAIN
            ModuleTypes.CHAT -> ScreenName.MAIN
            ModuleTypes.VOTING -> ScreenName.VOTING
            ModuleTypes.MORE -> ScreenName.MORE
            // A webview opens its own WEBVIEW screen only when naviTab is explicitly false; true,
            // null or a missing module keep it in MAIN as a tab.
            ModuleTypes.WEBVIEW -> {
                when (moduleMetaData?.naviTab) {
                    false -> ScreenName.WEBVIEW
                    else -> ScreenName.MAIN
                }
            }
            ModuleTypes.PERSON_OVERVIEW -> ScreenName.MAIN

            ModuleTypes.TEAM_SELECTION -> ScreenName.TEAM_SELECTION
            ModuleTypes.TUTORIAL -> ScreenName.TUTORIAL
            ModuleTypes.INFO_SCREEN -> ScreenName.USER_PROFILE
            else -> ScreenName.MAIN
        }
    }

    @JvmStatic
    fun getNavigationFragmentTypeFor(moduleType: ModuleTypes?): PageType {
        return when (moduleType) {
            // The feature flag is read on every call, so the same FEED type can yield NEWS or
            // FEED_PAGE depending on configuration.
            ModuleTypes.FEED -> if (featuresConfig.isNewsPageEnabled()) PageType.NEWS else PageType.FEED_PAGE
            ModuleTypes.VOTING -> PageType.VOTING
            ModuleTypes.MORE -> PageType.MORE
            ModuleTypes.BLANK -> PageType.BLANK
            ModuleTypes.START_PAGE -> PageType.START_PAGE
            ModuleTypes.VIDEOS -> PageType.VIDEOS
            ModuleTypes.CHAT -> PageType.CHAT
            ModuleTypes.WEBVIEW -> PageType.WEBVIEW
            ModuleTypes.PERSON_OVERVIEW -> PageType.PERSON_OVERVIEW
            ModuleTypes.TEAM_SELECTION -> PageType.TEAM_SELECTION
            ModuleTypes.TUTORIAL -> PageType.TUTORIAL
            ModuleTypes.INFO_SCREEN -> PageType.INFO_SCREEN
            ModuleTypes.PUSH_SETTINGS -> PageType.PUSH_SETTINGS
            ModuleTypes.SUBSCRIPTIONS_SETTINGS -> PageType.SUBSCRIPTION_SETTINGS
            // A null type maps straight to FEED_PAGE without consulting the news flag that FEED
            // uses.
            null -> PageType.FEED_PAGE
        }
    }
}
