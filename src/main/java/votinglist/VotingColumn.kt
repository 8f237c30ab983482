package votinglist

import rtl2.whitelabel.core.voting.data.VotingOption

/**
 * One column of the paired voting: its title and the options to pair from it.
 */
data class VotingColumn(
    val title: String,
    val options: List<VotingOption>
)
