package io.ixvalor.androidads.adslots.autonative

/**
 * Implementations receive the teaserId and clickUrlServer of a teaser slot.
 */
interface AutoNativeTeaserListener {
    /**
     returns the current teaserId and clickUrl if the current slot is a teaser slot
     **/
    fun onAutoNativeTeaserIdFound(teaserId: Int, clickUrlServer: String)
}
