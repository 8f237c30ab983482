package rtl2.whitelabel.core.voting.data

class VotesCount {

    @get:JvmName("wasAdsShown")
    var adsShown = false
    private var votingRounds :Int = 0

    /**
     * Number of votes the user started with, as last set via [setVotingCount].
     */
    var initialVotingCount = 0
        private set

    /**
     * Keeps track of number of votes available for user.
     */
    var votesCount = 0
        private set

    fun increaseVotingCount() {
        this.votesCount += 1
    }

    fun increaseRound() {
        this.votingRounds += 1
    }

    fun decreaseVotingCount() {
        this.votesCount -= 1
    }

    fun setVotingCount(votingCount:Int) {
        this.votesCount = votingCount
        this.initialVotingCount = votingCount
    }

    /**
     * Unlike setVotingCount, this leaves initialVotingCount unchanged.
     */
    fun resetVotingCount(numberOfVotes:Int) {
        this.votesCount = numberOfVotes
    }

    /**
     * Votes count as available only when both counts are positive. A new instance has zero rounds,
     * so nothing is available until setVotingRounds gives a positive value.
     */
    fun areVotesAvailable() : Boolean = votesCount > 0 && votingRounds > 0

    fun setVotingRounds(numberOfRounds:Int) {
        this.votingRounds = numberOfRounds
    }
}
