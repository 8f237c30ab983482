/*
 * Holds one video option with its callbacks; enableVoteButton starts from the constructor flag and
 * changes only through setEnableVoteButton, and bindButton reads it on each bind.
 */
package app.voting2

import rtl2.whitelabel.core.feed.data.innernewsitem.Video
import rtl2.whitelabel.core.voting.data.VotingOption

/**
 * One option of a video voting. The choose button only takes votes once the button is enabled:
 * by the voting's setting, or when the option's video has been watched far enough.
 */
class VideoVotingOptionItemData(
    val votingOption: VotingOption,
    enableChooseVideoButton: Boolean,
    val votingId: Long,
    val onOptionClicked: (VotingOption) -> Unit,
    val onSelectVideoClicked: (Video) -> Unit
) {
    var enableVoteButton: Boolean = enableChooseVideoButton
        private set

    fun setEnableVoteButton(enable: Boolean) {
        enableVoteButton = enable
    }
}
