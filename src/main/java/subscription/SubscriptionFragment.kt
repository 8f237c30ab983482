/*
 * Shows the subscription settings screen as a vertical list holding a single item. Each
 * SubscriptionSettingsData that the view model publishes on state is wrapped in a new
 * SubscriptionAdapter, and that adapter replaces the whole item list of the shared ItemAdapter.
 * The binding is assigned in onCreateView and must exist before onViewCreated attaches the layout
 * manager and adapter.
 */
package subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.RecyclerBindingBase
import ads.events.BaseAdFragment
import app.subscription.SubscriptionAdapter
import app.util.getUserRepository
import rtl2.whitelabel.common.recyclerv2.ItemAdapter
import rtl2.whitelabel.core.config.configinnerclasses.Module
import rtl2.whitelabel.utils.ImageLoader

class SubscriptionFragment : BaseAdFragment() {

    companion object {
        /**
         * Arguments are built from the given module by buildArguments and set before the fragment
         * is returned, so they travel with it.
         */
        fun newInstance(payload: Module): SubscriptionFragment {
            val fragment = SubscriptionFragment()
            fragment.arguments = fragment.buildArguments(payload)
            return fragment
        }
    }

    private lateinit var binding: RecyclerBindingBase
    /**
     * Lazy, so the lookup happens on first use rather than at construction; scoped to this
     * fragment, so the instance outlives configuration changes.
     */
    private val viewModel by lazy { ViewModelProvider(this)[SubscriptionViewModel::class.java] }
    private val adapter = ItemAdapter()

    override fun getScreenId(): String {
        return "Mein Abonnement"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = RecyclerBindingBase.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the user's background on every resume, so a change made while away shows on
        // return.
        ImageLoader.loadBackgroundResource(
            view,
            getUserRepository().backgroundResource
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
    }

    override fun setupViews() {
        viewModel.state.observe(this) {
            // Each emission replaces the list with exactly one adapter for the new settings, never
            // adding to the old one.
            adapter.updateItems(
                listOf(
                    SubscriptionAdapter(
                        it,
                        requireActivity()
                    )
                )
            )
        }
    }

}
