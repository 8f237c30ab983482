/*
 * Exposes deep link lookup as a suspending call that forwards directly to
 * BranchIOService.getDeepLink().
 */
package rtl2.whitelabel.core.branchio

import rtl2.whitelabel.core.branchio.data.DeepLink
import rtl2.whitelabel.core.branchio.net.BranchIOService
import rtl2.whitelabel.core.common.GenericResponse

object BranchIORepository {
    suspend fun getDeepLink(): GenericResponse<DeepLink> = BranchIOService.getDeepLink()
}
