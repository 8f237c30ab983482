/*
 * Builds a Branch share link for shared content and passes the generated short URL to a callback.
 * A missing canonical id or URL becomes an empty string, and the "$desktop_url" control parameter
 * repeats the canonical URL. Item and module ids are added only when present.
 */
package rtl2.whitelabel.core.branchio.data

import android.app.Activity
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.LinkProperties
import rtl2.whitelabel.core.user.UserRepository
import rtl2.whitelabel.core.utils.loge

object BranchIOLinkFactory {

    fun createShareLink(activity: Activity,
                        shareData: IShareData,
                        branchIOData: IBranchIOData,
                        generatedUrlCallback: (String) -> Unit) {
        // Any exception while building the link is logged rather than thrown, and the callback is
        // then not called.
        runCatching {
            BranchUniversalObject()
                    .setCanonicalIdentifier(shareData.canonicalId ?: "")
                    .setCanonicalUrl(shareData.canonicalUrl ?: "")
                    .run {
                        val linkProperties = LinkProperties()
                            .addControlParameter("${"$"}desktop_url", shareData.canonicalUrl ?: "")
                            .setFeature("sharing")
                        shareData.feedItemId?.let {
                            linkProperties.addControlParameter("id", it)
                        }
                        shareData.moduleId?.let {
                            linkProperties.addControlParameter("module", it)
                        }
                        // User tags are added only for logged-in users
                        UserRepository.run {
                            if (isUserLoggedIn()) {
                                // If tags is null, neither the user id nor the additional tags are
                                // added.
                                linkProperties.tags?.add(getUserId())
                                branchIOData.additionalTags.forEach { tag ->
                                    linkProperties.tags?.add(tag)
                                }
                            }
                        }
                        generateShortUrl(activity, linkProperties) { url, error ->
                            if (error == null) {
                                generatedUrlCallback(url)
                            }
                        }
                    }
        }.onFailure {
            loge("BranchIO sharing link error: ", it)
        }
    }
}
