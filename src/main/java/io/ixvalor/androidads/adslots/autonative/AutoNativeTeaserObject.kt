/*
 * Holds the fields of one autonative teaser, readable from outside but assignable only inside the
 * class, and picks one of its images by aspect ratio.
 */
package io.ixvalor.androidads.adslots.autonative

class AutoNativeTeaserObject {
    var text: String? = null
        private set
    var adLabel = 0
        private set
    var targetUrl: String? = null
        private set
    var presenterName: String? = null
        private set
    var clickCommand: String? = null
        private set
    var roofline: String? = null
        private set
    var twoToOneImgUrl: String? = null
        private set
    var threeToTwoImgUrl: String? = null
        private set
    var oneToOneImgUrl: String? = null
        private set
    var presenterImgUrl: String? = null
        private set
    var countingPixel: String? = null
        private set
    var headline: String? = null
        private set
    var articleId = 0
        private set
    var position = 0
        private set
    var id = 0
        private set
    private var images: Array<AutoNativeImage>? = null
    var presenterText: String? = null
        private set
    var specialAdUnit: String? = null
        private set

    fun getTeaserImage(ratio: AutonativeRatio): AutoNativeImage? {
        // images starts as null, and !! throws a NullPointerException if it is still null. The
        // method returns the first image whose ratio equals ratio.getValue(), or null if none
        // matches.
        for (image in images!!) {
            if (image.ratio.equals(ratio.getValue())) {
                return image
            }
        }
        return null
    }
}
