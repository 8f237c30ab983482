// Stand-in for the AdaAds ad SDK (io.ixvalor.androidads): image ratios of an autonative teaser.
package io.ixvalor.androidads.adslots.autonative

enum class AutonativeRatio(private val value: String) {
    ONE_TO_ONE("1:1"),
    TWO_TO_ONE("2:1"),
    THREE_TO_TWO("3:2");

    fun getValue(): String = value
}

data class AutoNativeImage(val ratio: String, val url: String?)
