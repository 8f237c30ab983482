/*
 * Shares content in two steps through process-wide state. shareWithBranchLink builds the share
 * text and stores a chooser intent, and startShare later tracks the share and launches whichever
 * intent is stored. The intent exists only once the link callback has run, so calling startShare
 * earlier launches nothing or the previous intent. The stored intent is never cleared after
 * launch.
 */
package share

import android.app.Activity
import android.content.Intent
import androidx.core.app.ShareCompat
import app.resources.ResIdsJ
import app.util.getString2
import app.util.log.AppLog
import rtl2.whitelabel.core.BranchIOData
import rtl2.whitelabel.core.branchio.data.BranchIOLinkFactory
import rtl2.whitelabel.core.branchio.data.IShareData
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.featuresConfig

object ShareHelper {

    // Chooser intent prepared by shareWithBranchLink and started by startShare
    private var pendingShareIntent: Intent? = null

    /**
     * Overwrites any previous pending intent without starting it.
     */
    private fun prepareChooser(act: Activity, chooserTitle: String, shareText: String) {
        pendingShareIntent = ShareCompat.IntentBuilder.from(act).apply {
            setType("text/plain")
            setChooserTitle(chooserTitle)
            setText(shareText)
        }.createChooserIntent()
    }

    /**
     * Null data leaves the earlier pending intent in place.
     */
    fun shareWithBranchLink(act: Activity, data: IShareData?) {
        data?.let {
            val branchIOData = BranchIOData()

            if (featuresConfig.isBranchIoEnabled()) {
                // The pending intent is set only when this callback runs.
                BranchIOLinkFactory.createShareLink(act, it, branchIOData) { url ->
                    val msgBody = ShareTextBuilder.buildMessage(it, branchIOData)
                    // The message and the URL are separated by a newline.
                    prepareChooser(act, getString2(ResIdsJ.share_title), "$msgBody\n$url")
                }
            } else {
                // Uses the raw messageBody and the app-open link from a freshly created
                // BranchIOData.
                val msgBody = act.getString(
                    ResIdsJ.share_text_with_link,
                    getString2(ResIdsJ.app_name),
                    it.messageBody,
                    branchIOData.appOpenLink
                )

                prepareChooser(act, getString2(ResIdsJ.share_title), msgBody)
            }
        }
    }

    fun startShare(act: Activity, data: IShareData?, item: FeedDataItem? = null) {
        // Tracking happens even when no intent is pending.
        data?.let { ShareTextBuilder.trackShare(it, item) }
        // Failures from startActivity are logged and not rethrown.
        try {
            pendingShareIntent?.let {
                act.startActivity(it)
            }
        } catch (t: Throwable) {
            AppLog.errorWithThrowable("Exception thrown: ", t)
        }
    }
}
