/*
 * Base fragment that, on every resume, shows a hosting UserProfileActivity's back button only for
 * UserPointsFragment or InfoFragment; other hosts are ignored.
 */
package app.userprofile

import ads.events.BaseAdFragment
import infopanel.InfoFragment
import rtl2.whitelabel.modules.user.UserProfileActivity

open class UserProfileFragment : BaseAdFragment() {
    private fun notifyProfileActivity() {
        activity?.let { it as? UserProfileActivity }?.setBackButtonVisible(this is UserPointsFragment || this is InfoFragment)
    }
    
    override fun onResume() {
        super.onResume()
        notifyProfileActivity()
    }
}
