/*
 * Value object naming which ad slot is active; equality and hashing use only the ad position, so
 * two states for one slot compare equal.
 */
package app.playnext

import ads.events.AdProvider

class AdState(
    val adPosition: AdProvider.AdType
) : ProgressState {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdState) return false

        if (adPosition != other.adPosition) return false

        return true
    }

    override fun hashCode(): Int {
        return adPosition.hashCode()
    }

    override fun toString(): String {
        return "AdState(adPosition=$adPosition)"
    }
}
