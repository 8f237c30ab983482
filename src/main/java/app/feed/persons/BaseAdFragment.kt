/*
 * Sets up an ad screen from its Module payload, which supplies the ad-zone tracking key and the
 * navigation-tab flag. That flag picks the header setup once the view exists and is posted to the
 * activity-scoped VotingViewModel on each resume.
 */
package app.feed.persons

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.resources.BaseFragment
import rtl2.whitelabel.core.config.configinnerclasses.Module
import voting.VotingViewModel

open class  BaseAdFragment : ads.events.BaseAdFragment() {

    override fun getTrackingKey(): String? {
        return module.adsConfig?.adZone
    }


    private val viewModelLazy = lazy {
        // Scoped to the activity, so all fragments of one activity share this instance; activity!!
        // throws if it is first read while detached.
        ViewModelProvider(activity!!).get(VotingViewModel::class.java)
    }

    private val viewModel: VotingViewModel
        get() = viewModelLazy.value


    private val moduleLazy = lazy { getPayload(Module::class.java) ?: Module::class.java.newInstance() }
    protected val module: Module
        get() = moduleLazy.value


    override fun isSwipeEnabled(): Boolean {
        return false
    }

    protected open fun setupNavigation() {
        // A null naviTab counts as false, so the back button is shown.
        if (module.naviTab == true)
            clearHeaderContent()
        else
            showBackButton()
    }


    protected open fun isNaviTab(): Boolean {
        return module.naviTab == true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupNavigation()
    }

    override fun onResume() {
        super.onResume()

        viewModel.reloadingLiveData.postValue(isNaviTab())
    }
}
