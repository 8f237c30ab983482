package io.ixvalor.androidads.headerbidder

import com.google.android.gms.ads.admanager.AdManagerAdRequest
import io.ixvalor.androidads.adslots.AdSizeConfig
import io.ixvalor.androidads.adslots.AdSlotManagerConfig
import io.ixvalor.androidads.events.HeaderBidderReadyEvent
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * A representation of a header bidder
 *
 */
abstract class HeaderBidder {
    var active = false

    var running: Boolean = false

    /**
     * Every assignment posts a HeaderBidderReadyEvent carrying this bidder, even when the value is
     * false or unchanged.
     */
    var answerReceived: Boolean = false
        set(value) {
            field = value
            EventBus.getDefault().post(HeaderBidderReadyEvent(this))
        }

    /**
     * Executes a header bidder request
     */
    abstract fun request()

    /**
     * Executes a request
     */
    open fun evaluateRequest() {
        Timber.i(
            "runRequest called on %s. Running: %s",
            nameOfHeaderBidder,
            running
        )

        // A request starts only when the bidder is active and idle. Running stays true until
        // requestFinished, so calls made in between are ignored.
        if (!running && active) {
            running = true

            request()
        }
    }

    /**
     * The name of the header bidder
     */
    abstract val nameOfHeaderBidder: String

    /**
     * Appends the header bidder to the Ad Call for DFP
     */
    abstract fun appendToAdCall(
        builder: AdManagerAdRequest.Builder,
        adSizeConfigs: ArrayList<AdSizeConfig>
    )

    /**
     * Inits the header bidder with data
     */
    abstract fun init(config: AdSlotManagerConfig)

    fun requestFinished() {
        running = false
    }
}
