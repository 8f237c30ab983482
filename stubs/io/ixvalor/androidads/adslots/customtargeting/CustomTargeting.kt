// Stand-in for the AdaAds ad SDK (io.ixvalor.androidads): custom targeting added to an ad request.
package io.ixvalor.androidads.adslots.customtargeting

import com.google.android.gms.ads.admanager.AdManagerAdRequest
import io.ixvalor.androidads.adslots.AdSlotManager

interface CustomTargeting {
    fun addCustomTargeting(builder: AdManagerAdRequest.Builder)
}

/** Non-personalised ads flag. */
class NPATargeting : CustomTargeting {
    override fun addCustomTargeting(builder: AdManagerAdRequest.Builder) {
        builder.addCustomTargeting("npa", if (AdSlotManager.nonPersonalizedAds) "1" else "0")
    }
}

class VersionTargeting : CustomTargeting {
    override fun addCustomTargeting(builder: AdManagerAdRequest.Builder) {
        builder.addCustomTargeting("sdkv", AdSlotManager.VERSION)
    }
}

class IndexTargeting(private val isIndexPage: Boolean) : CustomTargeting {
    override fun addCustomTargeting(builder: AdManagerAdRequest.Builder) {
        builder.addCustomTargeting("ind", if (isIndexPage) "yes" else "no")
    }
}

class AppTargeting : CustomTargeting {
    override fun addCustomTargeting(builder: AdManagerAdRequest.Builder) {
        builder.addCustomTargeting("app", "yes")
    }
}

class ContentUrlTargeting : CustomTargeting {
    override fun addCustomTargeting(builder: AdManagerAdRequest.Builder) {
        if (AdSlotManager.contentUrl.isNotEmpty()) builder.addCustomTargeting("curl", AdSlotManager.contentUrl)
    }
}

class KeywordTargeting(private val keywords: List<String>) : CustomTargeting {
    override fun addCustomTargeting(builder: AdManagerAdRequest.Builder) {
        if (keywords.isNotEmpty()) builder.addCustomTargeting("kw", keywords.joinToString(","))
    }
}

class PositionTargeting(private val position: Int) : CustomTargeting {
    override fun addCustomTargeting(builder: AdManagerAdRequest.Builder) {
        builder.addCustomTargeting("pos", position.toString())
    }
}
