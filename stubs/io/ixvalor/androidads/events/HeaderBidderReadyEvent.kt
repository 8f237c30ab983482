// Stand-in for the AdaAds ad SDK (io.ixvalor.androidads): posted when a header bidder has answered.
package io.ixvalor.androidads.events

import io.ixvalor.androidads.headerbidder.HeaderBidder

class HeaderBidderReadyEvent(val headerBidder: HeaderBidder)
