/*
 * Pairs a poll option with its result and adds mutable display state that the option view holders
 * read when binding.
 */
package poll.items

import rtl2.whitelabel.core.feed.data.innernewsitem.PollOption
import rtl2.whitelabel.core.feed.data.innernewsitem.PollResult

data class PollOptionWrapper(
    val option: PollOption,
    val result: PollResult
) {
    val imageUrl
        get() = option.image

    val text
        get() = option.text

    /**
     * Properties declared in the class body are not part of the generated data-class equals, but
     * the hand-written equals and hashCode below include them.
     */
    var selected: Boolean = false
    var highlighted: Boolean = false
    var percent: Float = 0f
    var enabled: Boolean = true

    // The display state takes part in equality as well as the option and its result
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PollOptionWrapper

        if (option != other.option) return false
        if (result != other.result) return false
        if (selected != other.selected) return false
        if (highlighted != other.highlighted) return false
        if (percent != other.percent) return false
        return enabled == other.enabled
    }

    /**
     * Mixes the same six fields as equals, in the same order, multiplying by 31 at each step, so
     * changing selected, highlighted, percent or enabled also changes the hash.
     */
    override fun hashCode(): Int {
        var hash = option.hashCode()
        hash = hash * 31 + result.hashCode()
        hash = hash * 31 + selected.hashCode()
        hash = hash * 31 + highlighted.hashCode()
        hash = hash * 31 + percent.hashCode()
        hash = hash * 31 + enabled.hashCode()
        return hash
    }

}
