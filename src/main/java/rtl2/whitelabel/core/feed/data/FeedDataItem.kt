/*
 * Maps one feed entry from the API through Gson field names and exposes it to the interfaces for
 * teasers, ads, sharing, tracking and teaser-roll video. Type-specific content sits in nullable
 * sub-objects such as quiz, poll or swiper, and feedType, read from type.slug, picks which one
 * supplies the opening time behind isInteractive, isOpened and showTimeEndTag. Setting publishDate
 * fills dateTimePair and publishDateFormatted, which the tracking date, the tracking time and
 * publishedDateFormatted then read. Reactions are either seeded empty or merged in place from a
 * later model, matched by reaction id.
 */
package rtl2.whitelabel.core.feed.data

import android.util.Pair
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import rtl2.whitelabel.core.ads.AdPosition
import rtl2.whitelabel.core.branchio.data.IShareData
import rtl2.whitelabel.core.feed.data.innernewsitem.ArticleText
import rtl2.whitelabel.core.feed.data.innernewsitem.Author
import rtl2.whitelabel.core.feed.data.innernewsitem.Category
import rtl2.whitelabel.core.feed.data.innernewsitem.GalleryImage
import rtl2.whitelabel.core.feed.data.innernewsitem.Page
import rtl2.whitelabel.core.feed.data.innernewsitem.Podcast
import rtl2.whitelabel.core.feed.data.innernewsitem.Poll
import rtl2.whitelabel.core.feed.data.innernewsitem.PowerQuiz
import rtl2.whitelabel.core.feed.data.innernewsitem.Quiz
import rtl2.whitelabel.core.feed.data.innernewsitem.Ranking
import rtl2.whitelabel.core.feed.data.innernewsitem.SwingOMeter
import rtl2.whitelabel.core.feed.data.innernewsitem.Swiper
import rtl2.whitelabel.core.feed.data.innernewsitem.Type
import rtl2.whitelabel.core.feed.data.innernewsitem.Video
import rtl2.whitelabel.core.interactive.InteractiveItemOpening
import rtl2.whitelabel.core.interactive.actions.ModelIdentifier
import rtl2.whitelabel.core.interactive.actions.UserResponse
import rtl2.whitelabel.core.interactive.actions.UserResponseAction
import rtl2.whitelabel.core.powerpoll.data.PowerPoll
import rtl2.whitelabel.core.start.data.ParamType
import rtl2.whitelabel.core.start.data.TeaseRollVideoInterface
import rtl2.whitelabel.core.start.data.Teaser
import rtl2.whitelabel.core.topOrFlop.data.TopOrFlop
import rtl2.whitelabel.core.tracking.TrackParamsProvider
import rtl2.whitelabel.core.utils.DateUtils
import rtl2.whitelabel.core.utils.isNotNullOrEmpty

/**
 * Model for feed data item received from the api.
 */
@Keep
data class FeedDataItem(
        @field:SerializedName("id") private var id: Int? = null,
        @field:SerializedName("type_id") var typeId: Int? = null,
        @field:SerializedName("title") var title: String? = null,
        @field:SerializedName("advertise") var advertising: Int? = 0,
        @field:SerializedName("image") var image: String? = null,
        @field:SerializedName("link_uri") var linkUri: String? = null,
        @field:SerializedName("active") var active: Int? = null,
        @field:SerializedName("text") var text: String? = null,
        @field:SerializedName("updated_at") var updatedAt: String? = null,
        @field:SerializedName("button_url") var buttonUrl: String? = null,
        @field:SerializedName("button_label") var buttonLabel: String? = null,
        @field:SerializedName("share_uri") var shareUri: String? = null,
        @field:SerializedName("video") private var videoData: Video? = null,
        @field:SerializedName("gallery_images") var galleryImages: List<GalleryImage?>? = null,
        @field:SerializedName("author") var author: Author? = null,
        @field:SerializedName("type") var type: Type? = null,
        @field:SerializedName("poll") var poll: Poll? = null,
        @field:SerializedName("quiz") var quiz: Quiz? = null,
        @field:SerializedName("power_quiz") var powerQuiz: PowerQuiz? = null,
        @field:SerializedName("swing_o_meter") var swingOMeter: SwingOMeter? = null,
        @field:SerializedName("swiper") var swiper: Swiper? = null,
        @field:SerializedName("reactionModel") var reactionModel: FeedReactionsModel? = null,
        @get:JvmName("userResponse") var userResponseAction: UserResponse? = null,
        val adZone: String? = null,
        val adType: String? = null,
        val categories: List<Category?>? = null,
        @field:SerializedName(value = "reactions_list")
        val reactionsList: Int? = 0,
        @field:SerializedName(value = "reactions_detail")
        val reactionsDetails: Int? = 0,
        val pinned: Int? = null,
        var ranking: Ranking? = null,
        @field:SerializedName(value = "article_texts") var articleText: ArticleText? = null,
        val podcast: Podcast? = null,
        @field:SerializedName(value = "top_or_flop") var topOrFlop: TopOrFlop? = null,
        @field:SerializedName(value = "power_poll") var powerPoll: PowerPoll? = null,
        @field:SerializedName("page") val page: Page? = null,
        @field:SerializedName("topic") val topic: FeedTopic? = null,
        @field:SerializedName("imageAspectRatio") val imageAspectRatio: Double? = null,
        var isNavigationFromTeaserRow: Boolean? = false,
        var paramType: ParamType? = null,
) : DataItemPosition(), ModelIdentifier, Teaser, AdPosition.IAdPosition, IShareData, TrackParamsProvider, TeaseRollVideoInterface {

    // The backing id is private, so setId and the constructor are the only ways to change it.
    override fun getId(): Int? = id

    fun setId(id: Int?) {
        this.id = id
    }

    // Returns null when id is null, whereas itemStringId turns a missing id into the text "null".
    override fun getCanonicalId(): String? = this.id?.toString()

    override fun getCanonicalUrl(): String? = this.shareUri

    // view properties
    var updatedAtFormatted: String? = null
    // Starts as two empty strings, so paramDate and paramTime return "" until publishDate is
    // assigned.
    var dateTimePair: Pair<String, String> = Pair("", "") //date is first, time is second

    var publishDateFormatted: String? = null
    var publishDateElapsedFormatted: String? = null
    var showDate: Boolean = false
    var showTag: Boolean = true
    var module: String? = null

    var questionImage: String? = null
    var questionsFormat: String? = null
    // Falls back to FeedType.DEFAULT when type or its slug is null, so the type checks below never
    // see null.
    val feedType: FeedType get() = type?.slug ?: FeedType.DEFAULT

    @SerializedName("publish_date")
    var publishDate: String? = null
        set(value) {
            // The pair is recomputed even for a null value, but publishDateFormatted is only
            // rewritten for a non-null value, so assigning null keeps the previous formatted date.
            // A null result from formatting is stored as "". The backing field is written last.
            dateTimePair = DateUtils.getDateTimePair(value)
            value?.let { publishDateFormatted = DateUtils.getPublishDate(value, "E dd.MM.yyyy") ?: "" }
            field = value
        }

    // a missing article text is built from the plain text
    val articleTexts: ArticleText
        get() = this.articleText?.apply {
                    // When articleText exists, it is returned after a block that runs only if text
                    // is non-empty. When it is null, a new ArticleText is built from text on every
                    // read and is never stored.
                    this@FeedDataItem.text.isNotNullOrEmpty {
                        articleText = this
                    }
                } ?: ArticleText(this.text)

    override fun getFeedItemId(): String? = this.id?.toString()

    /**
     * opening time of the interactive element, null for non-interactive types.
     */
    private val openUntil: String?
        get() {
            // Each interactive type reads openingTime from its own sub-object. If the type says
            // quiz but quiz is null, the result is null and the item counts as non-interactive.
            return when (feedType) {
                FeedType.QUIZ -> getOpeningTime(quiz)
                FeedType.POLL -> getOpeningTime(poll)
                FeedType.SWING_O_METER -> getOpeningTime(swingOMeter)
                FeedType.SWIPER -> getOpeningTime(swiper)
                FeedType.POWER_QUIZ -> getOpeningTime(powerQuiz)
                FeedType.RANKING -> getOpeningTime(ranking)
                FeedType.TOP_FLOP -> getOpeningTime(topOrFlop)
                FeedType.POWER_POLL -> getOpeningTime(powerPoll)
                else -> null
            }
        }

    // Never null: an empty Video stands in when the item has none, so videoDuration can always be
    // read.
    override val actualVideo: Video
        get() = video ?: Video()

    // Each read writes this item's author into the stored Video before returning it.
    val video: Video? get() = videoData?.apply { author = this@FeedDataItem.author }

    /**
     * gets the string id from the FeedDataItem
     */
    val itemStringId: String get() = id.toString()

    override val videoTitle: String?
        get() = title

    // Goes through actualVideo, so an item without video still yields the duration of an empty
    // Video.
    override val videoDuration: String
        get() = actualVideo.formattedDuration

    override val videoImageUrl: String?
        get() = image

    // The share text is the title.
    override fun getMessageBody(): String? = title

    /**
     * A feed item is shared with the text built around the app name.
     */
    override fun buildMessageBody(): Boolean = true

    fun getUserResponseAction(): UserResponseAction? = userResponseAction

    // Wraps the action in a new UserResponse, replacing any earlier one. The getter above returns
    // that same object as a UserResponseAction.
    fun addUserResponseAction(userResponseAction: UserResponseAction) {
        this.userResponseAction = UserResponse(userResponseAction)
    }

    // True only for interactive items whose opening time has passed. For example, a quiz with a
    // past openingTime has a non-null openUntil and isOpened false, so the tag shows.
    val showTimeEndTag get() = openUntil != null && !isOpened

    // Replaces any existing reaction model with four zero-state reactions, ids 1 to 4, tied to
    // this item's id.
    fun setEmptyReactions() {
        reactionModel = FeedReactionsModel().apply {
            this.feedItemId = this@FeedDataItem.getId()
            reactions = mutableListOf<FeedReactionsModel.ReactionsModel>().apply {
                for (i in 1..4) {
                    add(FeedReactionsModel.ReactionsModel(i))
                }
            }
        }
    }

    fun updateReactions(updatedReactionsModels: FeedReactionsModel?) {
        // Copies each value onto the existing reaction with the same id. If several updated
        // entries share an id, the last one wins. Ids absent from the current list are not added,
        // and a null argument or a null current model changes nothing.
        reactionModel?.reactions?.forEach { model ->
            updatedReactionsModels?.reactions
                    ?.filter { it.id == model.id }
                    ?.forEach { model.value = it.value }
        }
    }

    private fun getOpeningTime(response: InteractiveItemOpening?): String? {
        return response?.openingTime
    }

    fun containsPageContent(): Boolean {
        // False when page is null.
        return page?.containsData() == true
    }

    // Only exactly 1 marks an ad. The default is 0, and null also gives false.
    fun showAdTag(): Boolean = advertising == 1

    override fun getModuleId(): String? = this.module

    override val paramTopic: String?
        get() = this.topic?.name

    override val paramItemId: String
        get() = this.itemStringId

    override val paramContentType: String
        get() = this.contentTypeForTracking

    // Tracking fallbacks keep these values non-null: an empty title, "na" for the content type,
    // and "" for the account.
    override val paramTitle: String
        get() = this.title ?: ""

    override val paramAccountName: String
        get() = this.accountName

    // Date and time come from dateTimePair, so both stay "" until publishDate is set.
    override val paramDate: String
        get() = this.dateTimePair.first

    override val paramTime: String
        get() = this.dateTimePair.second

    override val paramIsFromTeaserRow: Boolean
        get() = this.isNavigationFromTeaserRow == true

    override fun adZone(): String? = this.adZone

    override fun adType(): String? = this.adType

    val isSocialItem: Boolean
        get() = when (this.type?.slug ?: FeedType.DEFAULT) {
            // Uses the same DEFAULT fallback as feedType, so an item with no type is never social.
            FeedType.FB_POST, FeedType.FB_PHOTO, FeedType.FB_VIDEO,
            FeedType.INSTAGRAM_POST, FeedType.INSTAGRAM_VIDEO,
            FeedType.TWITTER_POST, FeedType.TWITTER_VIDEO,
            -> true

            else -> false
        }

    // Only the value 1 counts as pinned. Null or any other number does not.
    val isPinnedItem: Boolean
        get() = pinned == 1

    val isInteractive: Boolean
        get() = openUntil != null

    // Non-interactive items count as opened, so showTimeEndTag stays false for them. Otherwise
    // DateUtils checks whether the opening time still lies after now.
    val isOpened: Boolean
        get() = openUntil.let { it == null || DateUtils.isDateTimeAfterNow(it) }

    override val publishedDateFormatted: String?
        get() = this.publishDateFormatted

    // Falls back to "na" when type or its name is missing.
    val contentTypeForTracking: String
        get() = type?.name ?: "na"

    // Uses the author's slug, or "" when there is no author or no slug.
    val accountName: String
        get() = author?.slug ?: ""

}
