/*
 * Runs a consent-library flow inside a fragment. Once the view exists, ConsentManager builds an
 * SpConsentLib from the config's sourcePoint settings and an inner ConsentClient, and each resume
 * asks it to load its message. The client shows and removes the library's views, marks consent as
 * shown, and passes ready consents to ConsentManager. When the library finishes or reports an
 * error, navigation moves to the start screen on the main thread.
 */
package app.consent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.ConsentBinding
import app.navigation.ScreenFactory
import app.resources.BaseFragment
import com.lorrefen.cmplibrary.NativeMessageController
import com.lorrefen.cmplibrary.SpClient
import com.lorrefen.cmplibrary.SpConsentLib
import com.lorrefen.cmplibrary.core.nativemessage.MessageStructure
import com.lorrefen.cmplibrary.model.ConsentAction
import com.lorrefen.cmplibrary.model.exposed.SPConsents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import rtl2.whitelabel.BaseActivity
import rtl2.whitelabel.core.utils.PreferencesManager

class ConsentFragment : app.resources.BaseFragment() {

    companion object {
        fun newInstance(): BaseFragment = ConsentFragment()
    }

    private lateinit var binding: ConsentBinding

    /**
     * Stays null until onViewCreated and is cleared again by onSpFinished, so later callbacks and
     * resumes become no-ops.
     */
    private var consentLib: SpConsentLib? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = ConsentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The first resume comes after onViewCreated, so the library exists by then; once
        // onSpFinished clears it, later resumes load nothing.
        consentLib?.loadMessage()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        consentLib = ConsentManager.createConsentLib(requireActivity(), configModel?.sourcePoint, ConsentClient())
    }

    private fun showConsentUi() {
        // Returns without navigating if the fragment has no activity, for example when a callback
        // arrives after it is detached.
        val host = activity ?: return
        // When configModel is null, nothing happens and the user stays on this screen.
        configModel?.let {
            val navigationStrategy = ScreenFactory.getInstance().createScreen()
            navigationStrategy.navigateToStart(host as BaseActivity, it)
        }
    }

    inner class ConsentClient : SpClient {
        /**
         * Returns the action unchanged, so the library handles the user's choice as given.
         */
        override fun onAction(view: View, consentAction: ConsentAction): ConsentAction {
            return consentAction
        }

        override fun onConsentReady(consent: SPConsents) {
            ConsentManager.onConsentReady(consent)
        }

        override fun onError(error: Throwable) {
            error.printStackTrace()
            // Switches to the main dispatcher before navigating, because navigation changes the
            // UI.
            GlobalScope.launch {
                withContext(Dispatchers.Main) {
                    showConsentUi()
                }
            }
        }

        override fun onMessageReady(message: JSONObject) {
        }

        override fun onNativeMessageReady(message: MessageStructure, messageController: NativeMessageController) {
        }

        override fun onNoIntentActivitiesFound(url: String) {
        }

        override fun onSpFinished(consents: SPConsents) {
            // Clearing the reference here means later onUIReady, onUIFinished and onResume calls
            // do nothing.
            consentLib = null
            GlobalScope.launch {
                withContext(Dispatchers.Main) {
                    showConsentUi()
                }
            }
        }

        override fun onUIFinished(view: View) {
            consentLib?.removeView(view)
            PreferencesManager.setConsentShown(true)
        }

        override fun onUIReady(view: View) {
            consentLib?.showView(view)
        }
    }
}
