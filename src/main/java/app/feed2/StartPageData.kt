/*
 * Holds what the start page shows: teaser rows of any type, EPG data, an optional episode and an
 * optional flag for hiding its teaser.
 */
package app.feed2

import app.feed.EPGItemData
import rtl2.whitelabel.core.episode.data.Episode

data class StartPageData(val teaserRows: List<Any>,
                         val epgData: EPGItemData,
                         val episodeItem: Episode?,
                         val hideEpisodeTeaser: Boolean?) {

    /**
     * Lists every property in the form a data class prints.
     */
    override fun toString(): String {
        return "StartPageData(teaserRows=${teaserRows}, epgData=$epgData, episodeItem=$episodeItem, hideEpisodeTeaser=$hideEpisodeTeaser)"
    }

}
