/*
 * Hosts the chat page inside BaseActivity by naming its fragment container and the CHAT page type.
 * On creation it inflates the chat layout and sets the header to show SSO and back, hiding the
 * right action.
 */
package rtl2.whitelabel.modules.chat

import android.os.Bundle
import app.navigation.PageType
import app.resources.LayoutIds
import app.resources.ResourceIds
import rtl2.whitelabel.BaseActivity
import rtl2.whitelabel.common.views.HeaderCustomView

class ChatScreenActivity: BaseActivity() {
    override fun setupViews() {
        fragmentContainerId = ResourceIds.chatFragmentContainer
    }

    override fun setupData() {
        supportedFragments.add(PageType.CHAT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.chatScreen)
        customHeader = findViewById<HeaderCustomView>(ResourceIds.headerView)

        customHeader?.apply {
            setSsoVisible(true)
            setBackButtonVisible(true)
            setRightActionVisible(false)
        }
    }
}
