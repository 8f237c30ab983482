/*
 * Turns Branch's latest referring parameters into a DeepLink, trying the targets in a fixed order:
 * a feed item that loads, then a module known to the config, then the desktop URL. Each referring
 * link is accepted once while clickedDeepLinks holds it, and every other outcome is a CustomError
 * that says why nothing opens.
 */
package rtl2.whitelabel.core.branchio.net

import io.branch.referral.Branch
import org.json.JSONObject
import rtl2.whitelabel.core.branchio.data.DeepLink
import rtl2.whitelabel.core.branchio.data.OpenType
import rtl2.whitelabel.core.common.CustomError
import rtl2.whitelabel.core.common.GenericResponse
import rtl2.whitelabel.core.common.SuccessResponse
import rtl2.whitelabel.core.config.ConfigsRepository
import rtl2.whitelabel.core.feed.FeedRepository

/**
 * Resolves the share link the app was last opened with. Share links carry the feed item ("id")
 * or the module ("module") they open, else a URL.
 */
object BranchIOService {

    /**
     * Links already handled in this session, so one click opens its target once.
     */
    val clickedDeepLinks: MutableCollection<String> = mutableSetOf()

    private const val CLICKED_LINK = "+clicked_branch_link"
    private const val REFERRING_LINK = "~referring_link"
    private const val PARAM_FEED_ITEM_ID = "id"
    private const val PARAM_MODULE_ID = "module"
    /**
     * The dollar sign is escaped so Kotlin reads the key literally instead of as a string
     * template.
     */
    private const val PARAM_URL = "\$desktop_url"

    suspend fun getDeepLink(): GenericResponse<DeepLink> {
        val params: JSONObject = Branch.getInstance()?.latestReferringParams
            ?: return CustomError("Branch is not initialised")
        // optBoolean gives false when the key is missing, so parameters without the flag stop
        // here.
        if (!params.optBoolean(CLICKED_LINK)) return CustomError("No link was clicked")
        val link = params.optString(REFERRING_LINK)
        // The link is recorded before its target is resolved, so a link whose target then fails
        // still counts as opened and is refused on the next call.
        if (!clickedDeepLinks.add(link)) return CustomError("Link already opened: $link")

        // A feed item id is tried first. The module, if one is given, supplies the feed URL the
        // item is fetched from, and a failed or empty fetch falls through to the module check
        // below.
        params.optString(PARAM_FEED_ITEM_ID).takeIf { it.isNotEmpty() }?.let { feedItemId ->
            val moduleId = params.optString(PARAM_MODULE_ID).takeIf { it.isNotEmpty() }
            val module = ConfigsRepository.getModuleById(moduleId)
            val entry = FeedRepository.getFeedEntry(feedItemId, module?.feedUrl)
            if (entry is SuccessResponse && entry.data != null) {
                return SuccessResponse(DeepLink(OpenType.FEED_ITEM, feedItem = entry.data, module = module))
            }
        }
        // This is also reached when the feed item failed to load, so a link carrying both an id
        // and a module then opens the module itself.
        params.optString(PARAM_MODULE_ID).takeIf { it.isNotEmpty() }?.let { moduleId ->
            ConfigsRepository.getModuleById(moduleId)?.let {
                return SuccessResponse(DeepLink(OpenType.MODULE, module = it))
            }
        }
        params.optString(PARAM_URL).takeIf { it.isNotEmpty() }?.let {
            return SuccessResponse(DeepLink(OpenType.LINK, url = it))
        }
        return CustomError("Link opens nothing: $link")
    }
}
