/*
 * Maps the feed's JSON type strings to constants through Gson and marks the video kinds through
 * isVideo. Each social type accepts both a short spelling and a long spelling.
 */
package rtl2.whitelabel.core.feed.data

import com.google.gson.annotations.SerializedName

/**
 * isVideo is true only for VIDEO, FB_VIDEO, INSTAGRAM_VIDEO and TWITTER_VIDEO. Every other
 * constant takes the default false, so the value is never null.
 */
enum class FeedType(val isVideo: Boolean? = false) {

    @SerializedName("text")
    TEXT(),

    @SerializedName("video")
    VIDEO(true),

    @SerializedName("gallery")
    GALLERY(),

    @SerializedName("quiz")
    QUIZ(),

    @SerializedName("poll")
    POLL(),

    @SerializedName("swiper")
    SWIPER(),

    @SerializedName("swing-o-meter")
    SWING_O_METER(),

    @SerializedName("imagelink")
    IMAGE_LINK(),

    /**
     * Gson writes the value spelling when serializing and accepts either spelling when reading.
     */
    @SerializedName(value = "social-fb-post", alternate = ["social-facebook-post"])
    FB_POST(),

    @SerializedName(value = "social-fb-photo", alternate = ["social-facebook-photo"])
    FB_PHOTO(),

    @SerializedName(value = "social-fb-video", alternate = ["social-facebook-video"])
    FB_VIDEO(true),

    @SerializedName(value = "social-insta-post", alternate = ["social-instagram-post"])
    INSTAGRAM_POST(),

    @SerializedName(value = "social-insta-video", alternate = ["social-instagram-video"])
    INSTAGRAM_VIDEO(true),

    @SerializedName(value = "social-twtr-post", alternate = ["social-twitter-post"])
    TWITTER_POST(),

    @SerializedName(value = "social-twtr-video", alternate = ["social-twitter-video"])
    TWITTER_VIDEO(true),

    @SerializedName("article")
    ARTICLE(),

    @SerializedName("power-quiz")
    POWER_QUIZ(),

    @SerializedName("ranking")
    RANKING(),

    @SerializedName("podcast")
    PODCAST(),

    @SerializedName("adPlaceholder")
    AD_PLACEHOLDER(),

    @SerializedName("top-or-flop")
    TOP_FLOP(),

    @SerializedName("power-poll")
    POWER_POLL(),

    @SerializedName("news")
    NEWS(),

    DEFAULT()
}
