package app.voting

import android.text.TextUtils
import app.feed.ClickableFeedItemDelegate
import app.feed.FeedItemBuilder
import app.navigation.NavigationEvent
import app.navigation.NavigationStack
import app.navigation.PageType
import app.navigation.ScreenName
import app.util.isNotNullOrEmpty
import rtl2.whitelabel.core.utils.isNotNullOrEmpty
import app.voting2.VideoVotingOptionItem
import app.voting2.VideoVotingOptionItemData
import app.voting2.VotingCountItem
import app.voting2.VotingOptionItem
import app.voting2.VotingOptionItemData
import app.voting2.VotingQuestionItem
import rtl2.whitelabel.common.recyclerv2.RecyclerItem
import rtl2.whitelabel.common.recyclerv2.SpacerItemDelegate
import rtl2.whitelabel.core.config.ConfigsRepository
import rtl2.whitelabel.core.config.ModuleTypes
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.feed.data.FeedType
import rtl2.whitelabel.core.feed.data.innernewsitem.Type
import rtl2.whitelabel.core.feed.data.innernewsitem.Video
import rtl2.whitelabel.core.utils.PreferencesManager
import rtl2.whitelabel.core.utils.loge
import rtl2.whitelabel.core.voting.data.VotingBanner
import rtl2.whitelabel.core.voting.data.VotingModel
import rtl2.whitelabel.core.voting.data.VotingOption

object VotingItemsBuilder {

    private fun createVotingTracking(): NavigationEvent {
        val screenName = ScreenName.VOTING
        // Uses the current stack type when there is one, otherwise VOTING. The module may be null.
        val pageType = NavigationStack.currentType ?: PageType.VOTING
        val module = NavigationStack.currentModule

        return NavigationEvent(
            activityType = screenName,
            fragmentType = pageType,
            payload = module
        )
    }

    /**
     * Create a banner item for voting screen from VotingBanner object
     * @param banner Voting banner from VotingModel
     * @return FeedDataItem for banner display
     */
    private fun createSponsorBannerItem(banner: VotingBanner): FeedDataItem {
        return FeedDataItem().apply {
            image = banner.getImageUrl()
            // The advertising flag is stored as 1 or 0.
            advertising = if (banner.isAdvertise()) 1 else 0
            linkUri = banner.url
            type = Type(
                type = FeedType.IMAGE_LINK,
                name = "imagelink"
            )
        }
    }

    /**
     * BUILD VOTING ITEMS
     * @param votingModelParam Voting model with all data
     * @param isUserAuthenticated Whether the user can vote on the options
     * @param navCallback Navigation callback for clicks
     * @param votingOptionClickCallback Callback for option selection
     * @return List of RecyclerItems for display
     */
    private fun buildVotingItems(
        votingModelParam: VotingModel,
        isUserAuthenticated: Boolean,
        navCallback: ((NavigationEvent) -> Unit)?,
        votingOptionClickCallback: ((VotingOption) -> Unit)?,
    ): List<RecyclerItem> {
        val itemsList = mutableListOf<RecyclerItem>()

        itemsList.add(SpacerItemDelegate(16))

        val title = votingModelParam.question ?: ""

        // The question item is always added; a null question shows as an empty string.
        itemsList.add(
            VotingQuestionItem(if (!TextUtils.isEmpty(title)) title else "")
        )

        itemsList.add(SpacerItemDelegate(4))

        // Only the standard layout shows the count item.
        itemsList.add(VotingCountItem(votingModelParam))
        itemsList.add(SpacerItemDelegate(24))

        // This mutates the shared option objects: userCanVote is overwritten on every render. Null
        // options give no rows, but the question and count still appear.
        votingModelParam.options?.forEach { votingOption ->
            votingOption.userCanVote = isUserAuthenticated

            itemsList.add(
                VotingOptionItem(VotingOptionItemData(votingOption) { voteOption: VotingOption ->
                    votingOptionClickCallback?.invoke(voteOption)
                })
            )

            itemsList.add(SpacerItemDelegate(8))
        }

        // Add sponsor banner if available
        votingModelParam.sponsorBanner?.let { banner ->
            if (isNotNullOrEmpty(banner.image)) {
                itemsList.add(createSponsorBannerItem(banner).let { bannerItem ->
                    ClickableFeedItemDelegate(
                        item = bannerItem,
                        navigationEvent = createVotingTracking(),
                        onItemClick = { item ->
                            FeedItemBuilder.toTrackingItem(item)?.let { navCallback?.invoke(it) }
                        }
                    )
                })
                itemsList.add(SpacerItemDelegate(8))
            }
        }

        return itemsList
    }

    /**
     * BUILD VIDEO VOTING ITEMS
     * @param votingModelParam Voting model with all data
     * @param isUserAuthenticated Whether the user can vote on the options
     * @param navCallback Navigation callback for clicks
     * @param votingOptionClickCallback Callback for option selection
     * @return List of RecyclerItems for display
     */
    private fun buildVideoVotingItems(
        votingModelParam: VotingModel,
        isUserAuthenticated: Boolean,
        navCallback: ((NavigationEvent) -> Unit)?,
        votingOptionClickCallback: ((VotingOption) -> Unit)?,
    ): List<RecyclerItem> {
        val itemsList = mutableListOf<RecyclerItem>()

        itemsList.add(SpacerItemDelegate(16))

        val title = votingModelParam.question ?: ""

        itemsList.add(
            VotingQuestionItem(if (!TextUtils.isEmpty(title)) title else "")
        )

        // The video layout uses a 22 spacer and no count item, unlike the standard layout's 4 +
        // count + 24.
        itemsList.add(SpacerItemDelegate(22))

        votingModelParam.options?.forEach { votingOption ->
            votingOption.userCanVote = isUserAuthenticated

            // Overwrites the video id with the option id; this does nothing when the option has no
            // video.
            votingOption.video?.id = votingOption.id.toString()

            itemsList.add(
                VideoVotingOptionItem(
                    VideoVotingOptionItemData(
                        votingOption,
                        votingModelParam.enableChooseVideoButton,
                        votingModelParam.id,
                        onOptionClicked = {
                            loge("VIDEO VOTING CLICKED VOTE OPTION: ${it.isSelected}")
                            votingOptionClickCallback?.invoke(it)
                        },
                        onSelectVideoClicked = {
                            applyVideoVotingState(it, votingModelParam, navCallback)
                        }
                    )
                )
            )

            itemsList.add(SpacerItemDelegate(30))
        }

        // Add sponsor banner if available
        votingModelParam.sponsorBanner?.let { banner ->
            if (isNotNullOrEmpty(banner.image)) {
                itemsList.add(createSponsorBannerItem(banner).let { bannerItem ->
                    ClickableFeedItemDelegate(
                        item = bannerItem,
                        navigationEvent = createVotingTracking(),
                        onItemClick = { item ->
                            FeedItemBuilder.toTrackingItem(item)?.let { navCallback?.invoke(it) }
                        }
                    )
                })
                itemsList.add(SpacerItemDelegate(30))
            }
        }

        return itemsList
    }

    /**
     * BUILD VOTING LIST
     * @param votingModel Voting model with all data
     * @param isUserAuthenticated Whether the user can vote on the options
     * @param navCallback Navigation callback for clicks
     * @param votingOptionClickCallback Callback for option selection
     * @return List of RecyclerItems for display
     */
    fun buildVotingList(
        votingModel: VotingModel,
        isUserAuthenticated: Boolean,
        navCallback: ((NavigationEvent) -> Unit)?,
        votingOptionClickCallback: ((VotingOption) -> Unit)?,
    ): List<RecyclerItem> {
        // Only VIDEO gets the video layout; every other type falls through to the standard layout.
        when (votingModel.votingType) {
            VotingModel.Type.VIDEO -> return buildVideoVotingItems(
                votingModel,
                isUserAuthenticated,
                navCallback,
                votingOptionClickCallback,
            )
            else -> {
                // default case
            }
        }
        return buildVotingItems(
            votingModel,
            isUserAuthenticated,
            navCallback,
            votingOptionClickCallback,
        )
    }

    private fun applyVideoVotingState(
        video: Video,
        votingModel: VotingModel,
        navCallback: ((NavigationEvent) -> Unit)?
    ) {
        // If the module is missing, videoPercentage is null and totalDuration becomes -1.
        val votingModule
            = ConfigsRepository.getModuleByType(ModuleTypes.VOTING)

        val videoPercentageViewTime
            = votingModule?.videoPercentage

        val videoDuration
            = video.duration

        // Example: a percentage of 80 and a duration of 120 give 0.8 * 120 = 96. A null duration
        // gives 0, and a missing percentage gives -1.
        val totalDuration
            = if (videoPercentageViewTime != null) videoPercentageViewTime / 100f *
                (videoDuration?.toFloat() ?: 0f) else -1f

        val currentVotingId
            = votingModel.id

        // determine if video has been watched (either globally enabled or locally viewed)
        val alreadyViewed
            = votingModel.enableChooseVideoButton ||
                PreferencesManager.getVotingVideosWatched(currentVotingId).contains(video.id)

        // - if already viewed, pass -1
        // - otherwise pass the share of the duration given by the module's video percentage
        video.setupVideoForSafeVoting(
            markPositionInMs = (if (alreadyViewed) -1f else totalDuration).toLong(),
            enableSeeking = alreadyViewed
        )

        // navigation event for the video, if any
        val videoTracker = FeedItemBuilder.createVideoTracking(video)

        // pass it on when both the event and the callback exist
        if (videoTracker != null && navCallback != null) {
            // Without a callback or a tracking event, the video is set up but no navigation
            // happens.
            navCallback.invoke(videoTracker)
        }
    }
}
