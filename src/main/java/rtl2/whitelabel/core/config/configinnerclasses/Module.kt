/*
 * A configuration entry describing one app module, with its navigation flags, feed URLs, ad
 * settings, teams, tutorial pages, push settings and segments, filled from JSON by Gson. Besides
 * the raw values, it offers a few derived checks: the refresh interval in a chosen time unit, the
 * voting button mode, the non-modal and boxed layout choices, and whether segments exist. That
 * segment check gates the lookup of a linked module through ConfigsRepository.
 */
package rtl2.whitelabel.core.config.configinnerclasses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.concurrent.TimeUnit
import rtl2.whitelabel.core.BasePayload
import rtl2.whitelabel.core.config.ConfigsRepository
import rtl2.whitelabel.core.config.ModuleTypes
import rtl2.whitelabel.core.config.ads.AdsConfig
import rtl2.whitelabel.core.feed.IFeedURLs
import rtl2.whitelabel.core.feed.data.EmojiReactionsModel
import rtl2.whitelabel.core.teams.data.Team
import rtl2.whitelabel.core.tutorial.data.Page

/**
 * Every constructor parameter has a default, and the SerializedName annotations map JSON keys that
 * differ from the property names.
 */
@Keep
data class Module(
    var id: String?= null,
    @SerializedName("module")
    var moduleType: ModuleTypes? = null,
    var naviTab: Boolean? = null,
    var naviLeft: Boolean?= null,
    var naviRight: Boolean? = null,
    var vellaLix: Boolean? = null,
    var menuImageUrl: String?= null,
    var menuImageHeight: Int = 0,
    var menuImageWidth: Int = 0,
    var title: String?= null,
    var menuTitle: String? = null,
    override var feedUrl: String?= null,
    override var feedFilterUrl: String?= null,
    override var feedFilterSpecificUrl: String?= null,
    var url: String? = null,
    var filterTitle: String?= null,
    @SerializedName("quaviTia")
    var emojiReactions: EmojiReactionsModel? = null,
    var filterImages: List<String>? = null,
    var miniEpgTvNowUrl: String?= null,
    private val intervalRefresh: Long? = null,
    @SerializedName("ads")
    var adsConfig: AdsConfig? = null,
    var clipFeedUrl: String? = null,
    @SerializedName("clipAds")
    var clipAdsConfig: AdsConfig? = null,
    @SerializedName("episodeFeedUrl")
    var episodeFeedUrl: String? = null,
    @SerializedName("episodeAds")
    var episodeAdsConfig: AdsConfig? = null,
    var boxedLayout: Boolean? = true,
    var trackingName: String? = null,
    var hideFilterButton: Boolean? = false,
    var teams: List<Team>? = null,
    var clearTeamsNavStack: Boolean? = null,
    // Tutorial Step
    var pages: List<Page>? = null,

    var personSlug: String? = null,
    var videoPercentage: Int? = null,
    var buttonEnabled: Boolean ?= null,
    var buttonTitle: String? = null,
    var buttonTarget: String? = null,

    @SerializedName("content")
    var infoModel: InfoModel? = null,

    @SerializedName("pushConfigs")
    var pushConfigs: PushConfigs? = null,

    //segmentedControl
    @SerializedName("segments")
    var segments: List<Segment>? = null,

    @SerializedName("hideLatestEpisodeTeaser")
    var hideEpisodeTeaser: Boolean? = false,

    @SerializedName("episodeFeedAlternativeUrl")
    var episodeFeedAlternativeUrl: String? = null,
    //votingButtonVisibility
    @SerializedName("votingButtonVisibility")
    val votingButtonVisibility: VotingButtonVisibility? = null

): BasePayload(), IFeedURLs, SegmentControlData {

    // Declared outside the constructor, so data class equals, hashCode and copy ignore it; it
    // starts false.
    var openClips = false

    override val segmentedControlData: List<Segment>? get() = segments

    // Picks the first segment whose link is not this module's id and resolves it by id. For
    // example, with id "a" and segment links ["a", "b"], it returns the module "b". It returns
    // null when there are no segments or every link points back here.
    override val segmentedLinkModule: Module? get() {
        if (showSegmentedControl()){
            // first segment that links to a module other than this one
            val moduleId = segments?.firstOrNull { it.link != id }?.link
            if (moduleId != null) {
                return ConfigsRepository.getModuleById(moduleId)
            }
        }
       return null
    }

    // The stored interval is in milliseconds, and TimeUnit.convert truncates, so 1500 converted to
    // SECONDS gives 1. A missing interval stays null.
    fun getIntervalRefresh(timeUnit: TimeUnit): Long? {
        return intervalRefresh?.let { timeUnit.convert(it, TimeUnit.MILLISECONDS)}
    }

    // A null visibility gives false.
    fun isDefaultVotingButton(): Boolean {
        return votingButtonVisibility == VotingButtonVisibility.DEFAULT
    }

    // Only these three fixed ids return true; a null id gives false.
    fun shouldShowNonModal(): Boolean {
        return when (id) {
            "all_news" -> true
            "person_overview" -> true
            "feed_music" -> true
            else -> false
        }
    }
    // A null boxedLayout counts as true, the same as the constructor default.
    fun showBoxedLayout() = boxedLayout ?: true

    // Both a null list and an empty list give false.
    override fun showSegmentedControl(): Boolean {
        return segments?.isNotEmpty() ?: false
    }
}
