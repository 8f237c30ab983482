/*
 * Turns a voting model and a map of options into one summary string. For paired voting, the result
 * is the section title followed by one "left & right" line per pair. Otherwise it is a
 * comma-separated list of option names.
 */
package app.voting

import rtl2.whitelabel.core.voting.data.VotingModel
import rtl2.whitelabel.core.voting.data.VotingOption

object VotingSummaryFormatter {

    private fun buildPairedText(model: VotingModel, map: Map<Long, VotingOption>): String {
        val result = StringBuilder()
        result.append(model.votingSectionsConfig?.sectionTitle)
        result.append(":")
        result.append("\n")

        val lefts = ArrayList<VotingOption>()
        val rights = ArrayList<VotingOption>()
        // Options are split by isRightColumn, and within each column they keep the map's iteration
        // order.
        map.entries.forEach { entry ->
            if (entry.value.isRightColumn()) {
                rights.add(entry.value)
            } else {
                lefts.add(entry.value)
            }
        }
        // Left and right column options are paired by their position
        lefts.forEachIndexed { index, votingOption ->
            val right = rights[index]
            result.append(votingOption.name)
            result.append(" & ")
            result.append(right.name)
            result.append("\n")
        }

        return result.toString()
    }

    private fun buildCandidatesText(map: Map<Long, VotingOption>): String {
        val result = StringBuilder()
        map.entries.forEach { entry ->
            val votingOption = entry.value
            result.append(votingOption?.name)
            result.append(", ")
        }

        // Drops the trailing ", " separator
        return if (result.toString() != "") {
            result.substring(0, result.length - 2)
        } else {
            result.toString()
        }
    }

    /**
     * The choice between the paired layout and the name list depends only on isPairedVoting.
     */
    fun format(votingModel: VotingModel, votingOptions: Map<Long, VotingOption>): String = if (votingModel.isPairedVoting()) {
        buildPairedText(
            model = votingModel,
            map = votingOptions
        )
    } else {
        buildCandidatesText(
            map = votingOptions
        )
    }

}
