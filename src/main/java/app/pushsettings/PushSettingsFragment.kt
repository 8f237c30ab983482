/*
 * Shows the push settings screen as a RecyclerView list backed by one PushSettingsAdapter.
 * onCreateView inflates the binding, and onViewCreated attaches the adapter and asks for
 * notification permission. onResume reloads the settings from PushSettingsViewModel. Each settings
 * emission rebuilds every row through PushItemFactory, while each sound emission only patches the
 * sound rows. Row callbacks send user choices back to the view model, whose LiveData then drives
 * the next update.
 */
package app.pushsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.FragmentPushSettingsBinding
import app.feed.persons.BaseAdFragment
import app.pushsettings2.PushItemFactory
import app.util.getUserRepository
import rtl2.whitelabel.core.config.configinnerclasses.Module
import rtl2.whitelabel.core.pushsettings.data.PushSettingsModel
import rtl2.whitelabel.core.pushsettings.data.PushTopic
import rtl2.whitelabel.utils.ImageLoader

/**
 * Shows a list of push settings for the user.
 */

class PushSettingsFragment : BaseAdFragment() {
    companion object Factory {
        /**
         * Arguments come from buildArguments in the base class, so the fragment is set up through
         * this factory rather than the bare constructor.
         */
        fun newInstance(payload: Module): PushSettingsFragment {
            val fragment = PushSettingsFragment()
            fragment.arguments = fragment.buildArguments(payload)
            return fragment
        }
    }

    private lateinit var binding: FragmentPushSettingsBinding
    /**
     * Lazy, so the ViewModel is fetched on first use and scoped to this fragment.
     */
    private val viewModel : PushSettingsViewModel by lazy { ViewModelProvider(this)[PushSettingsViewModel::class.java] }

    /**
     * One adapter for the fragment's whole life, so the LiveData observers and the row callbacks
     * all work on the same list.
     */
    private val adapter = PushSettingsAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPushSettingsBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun setupViews() {
        viewModel.pushSettingsLiveData.observe(this) {
            bindSettings(it)
        }

        viewModel.pushSoundLiveData.observe(this) {
            adapter.updateSounds(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the settings are requested again each time the screen comes
        // back to the foreground.
        viewModel.loadPushSettings()
        ImageLoader.loadBackgroundResource(view, getUserRepository().backgroundResId())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is set in onCreateView, which runs before onViewCreated, so the binding is
        // ready here.
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter

        requestNotificationPermission()
    }

    override fun getScreenId(): String =
        "Push-Benachrichtigungen"

    private fun bindSettings(pushSettingsModel: PushSettingsModel) {
        adapter.updateItems(PushItemFactory.buildItems(pushSettingsModel, { topic, isChecked ->
            viewModel.toggleTopic(topic, isChecked, navigationEvent)
            // After turning a person topic off, every ActorsSwitchAdapter row gets a false
            // payload. Turning a person topic on leaves them as they are.
            if (topic.type == PushTopic.Type.PERSON_TOPIC && !isChecked) adapter.resetPushItems()
        }, { sound, selected ->
            viewModel.updatePushSound(sound, selected)
        }, { enabled ->
            viewModel.setAllPeopleEnabled(enabled)
        })
        )
    }
}
