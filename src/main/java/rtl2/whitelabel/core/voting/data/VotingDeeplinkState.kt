/*
 * The five outcomes a voting deep link can lead to, ending with NONE.
 */
package rtl2.whitelabel.core.voting.data

/**
 * What a voting deep link leads to.
 */
enum class VotingDeeplinkState {
    NAVIGATE_TO_VOTING,
    SHOW_DEFAULT_POPUP,
    SHOW_EXTENDED_POPUP,
    NO_VOTING_FOR_14_DAYS,
    NONE
}
