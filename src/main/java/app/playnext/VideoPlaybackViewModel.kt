/*
 * Drives a video player screen: it turns a Video's HLS address into one or more playable URIs,
 * places mid-roll ad points, tracks which mid-roll window playback is in, and posts watch scores
 * at the half, complete and part-end marks. State reaches the screen through LiveData fields,
 * while the one-time score flags and the scored-part set keep each score from being posted twice.
 * setVideo must run before loadVideo, because mid-roll computation and episode URIs read the
 * stored video rather than the argument. premiumLiveData should be set first as well, since URI
 * building, mid-rolls and scoring branch on it. A one-second interval started at construction
 * feeds elapsedSecondsLiveData.
 */
package app.playnext

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.resources.ResIds
import app.subscription2.SubscriptionManager
import app.util.getFormattedString
import app.util.getOrDefaultAt
import app.util.ifNotEmpty
import app.util.launchSafely
import app.util.log.AppLog
import app.util.log.AppUtils
import app.util.withQueryParam
import app.voting.VotingVideoTracker
import ads.AdBreakViewModel
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.net.URI
import java.util.concurrent.TimeUnit
import rtl2.whitelabel.core.common.NetworkError
import rtl2.whitelabel.core.episode.data.EpisodePart
import rtl2.whitelabel.core.episode.data.getSecStringFromEpisodePart
import rtl2.whitelabel.core.feed.data.innernewsitem.Video
import rtl2.whitelabel.core.feed.data.innernewsitem.VideoController
import rtl2.whitelabel.core.response.ErrorCode
import rtl2.whitelabel.core.restrictions.RestrictionsRepository
import rtl2.whitelabel.core.scoring.ScoreRepository
import rtl2.whitelabel.core.utils.isNotNullOrBlank
import rtl2.whitelabel.core.utils.isNotNullOrEmpty
import rtl2.whitelabel.emitError
import rtl2.whitelabel.utils.getPublishDate

/**
 * Implements VideoController by forwarding each query to the stored delegate and falling back to
 * fixed defaults when none is set.
 */
class VideoPlaybackViewModel : AdBreakViewModel(), VideoController {
    /**
     * Guard for reportVideoHalf, readable from outside so callers can see whether the half score
     * was posted.
     */
    var halfScoreSent: Boolean = false
        private set
    /**
     * Guard so reportVideoComplete posts at most once per ViewModel.
     */
    private var completeScoreSent: Boolean = false

    /**
     * Set together with video in setVideo; null until then, so the controller overrides below
     * return their defaults.
     */
    private var delegate: VideoController? = null
    var video: Video? = null
        private set

    val currentPartLiveData = AppUtils.newLiveData<Int>()

    val videoUrlsLiveData = AppUtils.newLiveData<List<Uri>>()
    val episodePartsLiveData = AppUtils.newLiveData<List<EpisodePart>>()
    val premiumLiveData = AppUtils.newLiveData<Boolean>()
    val elapsedSecondsLiveData = MutableLiveData<Long>()
    /**
     * Part indexes already scored by scoreEpisodePartEnd; the set is changed in place, so adding
     * to it does not notify observers.
     */
    private val scoredPartsLiveData = AppUtils.newLiveData<MutableSet<Int>>()

    val markerLiveData = AppUtils.newLiveData<ErrorCode>()
    val playbackFinishedLiveData = AppUtils.newLiveData<Boolean>()

    /**
     * Index of the mid-roll whose 1000-unit window playback is currently inside, or null when
     * outside every window.
     */
    private val midRollIndexLiveData = AppUtils.newLiveData<Int>()
    /**
     * Starts false, so isAdsPlaybackEnabled returns false until reportVideoStarted sets it true;
     * the true fallback there applies only if the value becomes null.
     */
    private val adsEnabledLiveData = AppUtils.newLiveData<Boolean>().apply { value = false }
    private val loadingFinishedLiveData = AppUtils.newLiveData<Boolean>().apply { value = false }

    var seekable = true
    var showControls = false

    /**
     * Fed from the player's seeking state; the screen starts an idle part when it turns true.
     */
    val seekableLiveData = AppUtils.newLiveData<Boolean>()

    /**
     * Set once playback passed the seek marker, so the marker is handled only once.
     */
    var seekMarkerPassed = false
        private set

    var selectedPartIndex: Int = 0

    var title: String = ""
        private set

    var publishDate: String = ""
        private set

    fun getTickIntervalMs(): Long = 10000L
    fun isAdsPlaybackEnabled(): Boolean {
        return adsEnabledLiveData.value ?: true
    }

    fun markLoadingFinished() {
        loadingFinishedLiveData.value = true

    }

    fun isLoadingFinished(): Boolean = loadingFinishedLiveData.value ?: false

    fun markSeekMarkerPassed() {
        seekMarkerPassed = true
    }

    companion object

    private object ErrorLogger : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            error.printStackTrace()
        }
    }

    private val scoreSubscription: Disposable

    init {
        title = ""
        publishDate = ""
        showControls = true
        // A linked set keeps the order in which parts were scored.
        scoredPartsLiveData.value = linkedSetOf()

        // Emits 0, 1, 2 and so on every second from construction; postValue is needed because
        // interval emits on a background scheduler.
        scoreSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribe(elapsedSecondsLiveData::postValue, ErrorLogger::invoke)

        addDisposable(scoreSubscription)
    }

    // ##########################################################################################
    // PUBLIC API
    // ##########################################################################################

    fun setVideo(video: Video) {
        // The video also serves as the controller delegate, so its own flags decide ads, scoring,
        // seeking and sharing.
        this.video = video
        this.delegate = video
    }

    fun loadVideo(video: Video) {
        video.urlHls?.let {
            videoUrlsLiveData.value = parseVideoUris(it)
            // The play-status check is keyed on the first parsed URI's string, so with several
            // episode URIs only the first is checked.
            checkPlayStatus(videoUrlsLiveData.value?.firstOrNull().toString())
        }

        title = video.title ?: ""
        video.createdAt?.let {
            publishDate = formatPublishDate(it)
        }

        // Mid-rolls are generated only for users who are neither premium nor subscribed, and only
        // when the video has none.
        if (!isPremiumUser() && !SubscriptionManager.hasActiveSubscription()) computeMidRollPoints()

        // Without a delegate, ads are enabled exactly when no subscription is active.
        setAdsEnabled(delegate?.areAdsEnabled()  ?: !SubscriptionManager.hasActiveSubscription())
        // Runs after the URIs are parsed, so for a premium user episodePartsLiveData may already
        // hold the parts from buildEpisodeUris.
        updateEpisodeParts(video.duration ?: 0L)


    }

    /**
     * Returns the current part index and its length. For premium users with parts, the starts are
     * prefixed with 0 and the length is the gap to the next start, or to the video's end for the
     * last part; otherwise it is index 0 and the full duration. Example: parts [600, 1200] with
     * duration 1800 give starts [0, 600, 1200]; index 1 yields 600 and index 2 yields 1800 − 1200
     * = 600.
     */
    fun computePartRange(video: Video): Pair<Int, Long> {
        var currentIndex = 0
        var partDuration = 0L

        if (isPremiumUser() && ((video.parts?.isNotEmpty()) == true)) {
            // currentIndexLiveData belongs to the base class; a missing value means the first
            // part.
            currentIndex = currentIndexLiveData.value?.episodePartId ?: 0
            val parts = video.parts?.toMutableList() ?: mutableListOf()
            parts.add(0, 0)
            partDuration = if (parts.size == currentIndex + 1) {
                (video.duration ?: 0L) - parts.getOrDefaultAt(currentIndex, 0L)
            } else {
                parts.getOrDefaultAt(currentIndex + 1, 0L) - parts.getOrDefaultAt(currentIndex, 0L)
            }
        } else {
            partDuration = video.duration ?: 0L
        }

        return Pair(currentIndex, partDuration)
    }

    /**
     * Returns true once when playback enters the window from a mid-roll position to 1000 past it.
     * Leaving the window clears the stored index, so seeking back fires it again. Example: with a
     * mid-roll at 30000, position 30500 returns true, 31000 returns false, and 32000 clears the
     * index.
     */
    fun checkMidRollHit(currentPlaybackPos: Long): Boolean {
        if (SubscriptionManager.hasActiveSubscription()) return false

        video?.midRoll?.forEachIndexed { index, pos ->
            if (currentPlaybackPos - pos in 0..1000) {
                if (midRollIndexLiveData.value == null || midRollIndexLiveData.value != index) {
                    midRollIndexLiveData.value = index
                    // Returning here ends the loop, so later mid-rolls are not checked on this
                    // call.
                    return true
                }
            }
            if (currentPlaybackPos - pos < 0 || currentPlaybackPos - pos > 1000) {
                if (midRollIndexLiveData.value != null && midRollIndexLiveData.value == index) {
                    midRollIndexLiveData.value = null
                }
            }
        }
        return false
    }

    /**
     * Enables ad playback from the first start onward and reports the watch in a coroutine.
     */
    fun reportVideoStarted() {
        adsEnabledLiveData.value = true
        launchSafely {
            video?.let { VotingVideoTracker.emitVideoWatched(it) }
        }

    }

    fun reportVideoHalf() {
        if (halfScoreSent) return
        halfScoreSent = true

        // Premium users are scored per part in scoreEpisodePartEnd instead of at the half and
        // complete marks.
        if (!isPremiumUser()) {
            // Falls back to cbinId when the id is null or blank.
            val cbinId: String? = video?.id
                ?.takeIf { isNotNullOrBlank(it) }
                ?: video?.cbinId?.toString()
            postScore(ScoreRepository.ScoreType.VIDEO_HALF, cbinId)
        }

    }

    fun reportVideoComplete() {
        if (completeScoreSent) return
        completeScoreSent = true
        if (!isPremiumUser()) {
            // Unlike the half score, an id of "0" also falls back to cbinId.
            val videoId: String? =
                if (isNotNullOrBlank(video?.id) && video?.id != "0") {
                    video?.id
                } else {
                    video?.cbinId?.toString()
                }
            postScore(ScoreRepository.ScoreType.VIDEO_COMPLETE, videoId)
        }
    }

    /**
     * Scores each part index at most once for premium users; the index comes from
     * currentPartLiveData, 0 if unset, and no video id is sent.
     */
    fun scoreEpisodePartEnd() {
        if (isPremiumUser()) {
            val currentPart = currentPartLiveData.value ?: 0
            AppLog.info("SCORING score part end: $currentPart")
            if (scoredPartsLiveData.value?.contains(currentPart) == false) {
                scoredPartsLiveData.value?.add(currentPart)
                AppLog.info("SCORING score part end send => $currentPart")
                postScore(ScoreRepository.ScoreType.EPISODE_PART)
            }
        }
    }

    override fun areAdsEnabled(): Boolean = delegate?.areAdsEnabled() ?: true
    override fun isScoringEnabled(): Boolean = delegate?.isScoringEnabled() ?: true
    override fun isSeekingEnabled(): Boolean = delegate?.isSeekingEnabled() ?: true
    /**
     * Sharing also needs a non-empty shareUri, whatever the delegate says.
     */
    override fun isSharingVideoEnabled(): Boolean = (delegate?.isSharingVideoEnabled()
        ?: true) && isNotNullOrEmpty(video?.shareUri)

    override fun showAgeRating(): Boolean = delegate?.showAgeRating() ?: false
    override fun getMarkerPositionInMs(): Long = delegate?.getMarkerPositionInMs() ?: -1L
    override fun buildShareBody(): Boolean = delegate?.buildShareBody() ?: false

    /**
     * Runs the restriction check in a coroutine; a null id ends it at once, and only a
     * NetworkError result reaches markerLiveData.
     */
    private fun checkPlayStatus(videoId: String?) {
        launchSafely {
            if (videoId == null) return@launchSafely
            val response = RestrictionsRepository.checkVideoPlayStatus(videoId)
            if (response is NetworkError) {
                emitError(markerLiveData, response.errorCode)
            }
        }
    }

    private fun parseVideoUris(videoUrl: String?): ArrayList<Uri> {
        val split = videoUrl?.substringBefore(".")
        var fullVideoUrl = if (videoUrl == null || split == null) {
            videoUrl
        } else {
            // replace swaps every occurrence of that prefix, not only the first.
            videoUrl.replace(split, split.replace("_", ""))
        }
        val uriList = arrayListOf<Uri>()

        if (!videoUrl.isNullOrBlank()) {
            if (isPremiumUser() && !SubscriptionManager.hasActiveSubscription()) {
                uriList.addAll(buildEpisodeUris(fullVideoUrl))
            } else {
                uriList.add(Uri.parse(fullVideoUrl))
            }
        }
        return uriList
    }

    /**
     * Places pointCount mid-rolls at equal fractions of the duration. Example: duration 3600 with
     * a count of 2 gives divisor 3 and points 1200 and 2400. A count of 0 leaves midRoll
     * untouched.
     */
    private fun computeMidRollPoints() {
        if (!isPremiumUser()) {
            if (video?.midRoll.isNullOrEmpty()) {
                val durationSeconds = video?.duration?.toLong()
                if (durationSeconds != null) {
                    val pointCount = classifyDuration(durationSeconds)
                    val divisor = (pointCount + 1).toFloat()
                    if (pointCount > 0) {
                        // mid-roll points evenly spread over the video
                        val points = (1..pointCount).map { i ->
                            (durationSeconds * (i / divisor)).toLong()
                        }.toMutableList()
                        video?.midRoll = points
                    }
                }
            }
        }
    }

    /**
     * Reformats a yyyy-MM-dd HH:mm:ss timestamp to weekday, day.month.year and time, then inserts
     * it into the publish-date resource text.
     */
    private fun formatPublishDate(dateStr: String): String {
        val reformattedDate = getPublishDate(
            dateStr,
            "yyyy-MM-dd HH:mm:ss",
            "E dd.MM.yyyy, HH:mm",
        )
        return getFormattedString(ResIds.publishDateText, reformattedDate)
    }

    private fun isPremiumUser(): Boolean = premiumLiveData.value ?: false

    /**
     * Builds one labelled part at 0 plus one per video part start, publishes that list, and gives
     * each part a URI with a start query and, except for the last, an end query from the next
     * part's start. Example: parts [600] give Teil 1 with start from 0 and end from 600, and Teil
     * 2 with start from 600 and no end.
     */
    private fun buildEpisodeUris(videoUrl: String?): ArrayList<Uri> {
        val uriList = arrayListOf<Uri>()
        val episodeMetaInfo = mutableListOf<EpisodePart>()
        episodeMetaInfo.add(EpisodePart("Teil 1", 0L))
        video?.parts.ifNotEmpty { parts ->
            parts.forEach { start ->
                episodeMetaInfo.add(EpisodePart("Teil ${episodeMetaInfo.size + 1}", start))
            }
        }


        // Published before any URI is built, even when videoUrl is null.
        episodePartsLiveData.emitLD(episodeMetaInfo, false)

        episodeMetaInfo.forEachIndexed { i, episodePart ->
            val currentPart = episodePart.getSecStringFromEpisodePart()
            val nextPart =
                if (i != episodeMetaInfo.lastIndex) episodeMetaInfo[i + 1].getSecStringFromEpisodePart() else ""
            var episodeUri = videoUrl?.let { URI(it).withQueryParam("start", currentPart) }

            episodeUri = if (nextPart.isNotBlank()) episodeUri?.withQueryParam("end", nextPart)
            else episodeUri

            // With a null url no URI is added, so the list stays empty.
            if (videoUrl != null) uriList.add(Uri.parse(episodeUri.toString()))
        }
        return uriList
    }

    /**
     * Scores are posted only while isScoringEnabled holds, which defers to the delegate.
     */
    private fun postScore(scoreType: ScoreRepository.ScoreType, videoId: String? = null) {
        if (isScoringEnabled()) {
            ScoreRepository.postAddScore(scoreType, videoId)
        }
    }

    /**
     * Premium users get the parts held in episodePartsLiveData, or an empty list if unset;
     * everyone else gets one part at 0. The list then drives updateAdPositions.
     */
    private fun updateEpisodeParts(videoDuration: Long) {
        val metaInfo = mutableListOf<EpisodePart>()
        if (isPremiumUser()) {
            metaInfo.addAll(episodePartsLiveData.value ?: mutableListOf())
        } else {
            metaInfo.add(EpisodePart("Teil 1", 0))
        }
        updateAdPositions(videoDuration, metaInfo)
    }

}
