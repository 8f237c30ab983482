/*
 * Builds share text and opens the system chooser in a single call, unlike the two-step flow in
 * ShareHelper. buildMessage chooses between a formatted template and the raw message body.
 * trackShare reports a teaser event for whichever feed item is available.
 */
package share

import android.app.Activity
import androidx.core.app.ShareCompat
import app.feed.items2.TeaserTrackEvent
import app.resources.ResIdsJ
import app.tracking.TrackingSync
import app.util.getFormattedString
import app.util.getString2
import rtl2.whitelabel.core.BranchIOData
import rtl2.whitelabel.core.branchio.data.BranchIOLinkFactory
import rtl2.whitelabel.core.branchio.data.IShareData
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.featuresConfig

object ShareTextBuilder {

    /**
     * A null from buildMessageBody counts as false. For example, appName "X" with body "Hi" fills
     * share_text with both values, while the false branch returns "Hi" as is and orEmpty turns a
     * null body into "".
     */
    fun buildMessage(shareData: IShareData, branchIOData: BranchIOData): String {
        return if (shareData.buildMessageBody() == true) {
            getFormattedString(
                ResIdsJ.share_text,
                branchIOData.appName,
                shareData.messageBody ?: ""
            )
        } else {
            shareData.messageBody
        }.orEmpty()
    }

    fun share(act: Activity, data: IShareData?) {
        data?.let {
            // Tracking runs before link creation, so it is recorded even if the link callback
            // never fires.
            trackShare(it)

            val branchIOData = BranchIOData()

            if (featuresConfig.isBranchIoEnabled()) {
                // The chooser opens only from inside this callback.
                BranchIOLinkFactory.createShareLink(act, it, branchIOData) { url ->
                    val msgBody = "${buildMessage(it, branchIOData)}\n$url"
                    startChooser(act, getString2(ResIdsJ.share_title), msgBody)
                }
            } else {
                val msgBody = act.getString(
                    ResIdsJ.share_text_with_link,
                    getString2(ResIdsJ.app_name),
                    it.messageBody,
                    branchIOData.appOpenLink
                )

                startChooser(act, getString2(ResIdsJ.share_title), msgBody)
            }
        }
    }

    /**
     * If the share data is itself a FeedDataItem, it is tracked and item is ignored; otherwise
     * item is tracked if given, else nothing is tracked.
     */
    fun trackShare(shareData: IShareData, item: FeedDataItem? = null) {
        if (shareData is FeedDataItem) {
            TrackingSync.track(TeaserTrackEvent(shareData))
        } else {
            item?.let {
                TrackingSync.track(TeaserTrackEvent(it))
            }
        }
    }

    /**
     * Starts the chooser immediately instead of storing the intent.
     */
    private fun startChooser(act: Activity, chooserTitle: String, shareText: String) {
        ShareCompat.IntentBuilder.from(act).apply {
            setType("text/plain")
            setChooserTitle(chooserTitle)
            setText(shareText)
            startChooser()
        }
    }
}
