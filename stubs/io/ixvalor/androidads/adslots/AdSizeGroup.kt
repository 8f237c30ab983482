// Stand-in for the AdaAds ad SDK (io.ixvalor.androidads): groups of ad sizes that a slot can exclude.
package io.ixvalor.androidads.adslots

enum class AdSizeGroup {
    NOT_AUTONATIVE,
    AUTONATIVE,
    ADDITIONAL,
    THREE_TO_ONE,
    TWO_TO_ONE,
    RECTANGLE,
    MOBILE_HALFPAGEAD,
    LEADERBOARD,
    BILLBOARD,
    DESKTOP_BILLBOARD,
    OUTSTREAM,
    ONE_TO_ONE,
    MOBILE_PREMIUM_RECTANGLE
}
