/*
 * A fragment that inflates a button panel, adds one bullet row per string in a string array
 * resource, and opens a configured document link when the button is tapped. onCreateView creates
 * the binding before onViewCreated runs the setup, and the setup needs that binding. The setup
 * also configures the shared header.
 */
package app.userprofile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.databinding.ButtonPanelBinding
import app.resources.LayoutIds
import app.resources.Layouts
import app.resources.ResourceIds
import rtl2.whitelabel.core.config.ConfigsRepository
import app.webview.LinkOpener

class UserPointsFragment : UserProfileFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws because it is lateinit.
     */
    private lateinit var binding: ButtonPanelBinding

    private fun setupViews2() {
        addBullets()
        binding.button.setOnClickListener {
            // The URL is null while the config holds no value; any destination the callback
            // receives goes to navigate.
            LinkOpener.openUrl(
                ConfigsRepository.config.value?.sso?.ssoDocumentGewinnspiel,
                callback = { navigate(it) }
            )
        }
        // When headerView is null, the header setup is skipped.
        headerView?.run {
            setBackButtonVisible(true)
            setSsoVisible(true)
            setRightActionVisible(false)
        }
    }

    private fun addBullets() {
        val bullets = resources.getStringArray(LayoutIds.secondaryLayout)
        for (b in bullets) {
            val ii =
                View.inflate(context, Layouts.bulletItem, null)
            // If the inflated row lacks this text view, the row is still added, but with no text.
            ii.findViewById<TextView>(ResourceIds.bullet_point_text)?.text = b
            binding.buttonsContainer.addView(ii)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ButtonPanelBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews2()
    }

    companion object {
        fun create(): UserPointsFragment {
            return UserPointsFragment()
        }
    }
}
