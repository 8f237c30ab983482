package app.voting2

import rtl2.whitelabel.core.voting.data.VotingOption

/**
 * One option of a list voting and what a tap on it does.
 */
data class VotingOptionItemData(
    val votingOption: VotingOption,
    val onClick: (VotingOption) -> Unit
)
