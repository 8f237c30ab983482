/*
 * Shows an information screen built from a Module payload: a subtitle, optional HTML opening and
 * closing paragraphs with link handling, a list of bullet points and an optional button that
 * follows an in-app deep link. The Factory puts the Module into the fragment's arguments, and the
 * lazy module property reads it back, falling back to an empty Module. onCreateView inflates the
 * binding, then onViewCreated runs setupContent, which configures the header and calls bindInfo
 * and bindButton. Every bind step needs the binding to exist first.
 */
package infopanel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import app.databinding.ButtonPanelBinding
import app.resources.ResIdsG
import app.resources.ResourceIds
import app.style.ThemeTarget
import app.theme2.ViewTints
import app.userprofile.UserProfileFragment
import app.util.getHtmlText
import app.util.log.AppUtils
import rtl2.whitelabel.core.config.DeepLinkModule
import rtl2.whitelabel.core.config.configinnerclasses.Module
import rtl2.whitelabel.utils.LinkTouchListener

class InfoFragment : UserProfileFragment() {
    /**
     * Set in onCreateView. Every bind method reads it, so they must run only after that, which
     * onViewCreated ensures.
     */
    private lateinit var binding: ButtonPanelBinding
    /**
     * Resolved on first access from the fragment arguments. When getPayload yields null, an empty
     * Module is used, so the bind steps find null fields instead of failing.
     */
    private val module: Module by lazy { getPayload(Module::class.java) ?: Module() }

    companion object Factory {
        /**
         * Building the fragment through this puts the payload in the arguments, which is where
         * module later reads it from through getPayload.
         */
        fun create(payload: Module): InfoFragment = InfoFragment().apply {
            arguments = buildArguments(payload)
        }
    }

    private fun openDeepLink() {
        if (module.buttonTarget?.startsWith("app://") == true) {
            // A fresh Module carrying only the target as its url is what gets turned into a
            // navigation event.
            val sub = Module().apply {
                url = module.buttonTarget
            }
            val navEvent = DeepLinkModule.createDeepLinkNavEvent(sub)
            // A target the deep-link module cannot turn into an event shows an error instead of
            // navigating.
            if (navEvent == null) {
                AppUtils.showError()
                return
            }
            navigate(navEvent)
        }


    }

    private fun bindButton() {
        // A missing buttonEnabled counts as false and hides the button. The title is set either
        // way.
        binding.btnPrice.isVisible = module.buttonEnabled ?: false
        binding.btnPrice.text = module.buttonTitle

        // The click listener and the theme tint are attached only for an explicit true.
        if (module.buttonEnabled == true) {
            binding.btnPrice.setOnClickListener { onButtonClicked(it) }
            binding.btnPrice.setThemeChangeOptions(ThemeTarget.BACKGROUND_TINT_COLOR)
        }
    }

    private fun onButtonClicked(view: View) {
        openDeepLink()
    }

    private fun bindInfo() {
        val infoModel = module.infoModel
        if (infoModel != null) {
            infoModel.bulletPoints?.let {
                for (point in it) {
                    // Each bullet gets its own row, inflated without a parent and appended to
                    // buttonsContainer. Nothing is cleared first, so this relies on running once
                    // per freshly inflated binding.
                    val section = View.inflate(context, ResIdsG.bullet_point_item, null)
                    section.findViewById<TextView>(ResourceIds.bullet_point_text)?.text = point
                    binding.buttonsContainer.addView(section)
                }
            }
            // A paragraph is shown only when it is non-null and non-empty. For example, an empty
            // openingParagraph hides tvOpeningParagraph, while its text is still assigned below.
            binding.tvOpeningParagraph.isVisible = infoModel.openingParagraph?.isNotEmpty() ?: false
            binding.tvClosingParagraph.isVisible = infoModel.closingParagraph?.isNotEmpty() ?: false
            binding.tvOpeningParagraph.text = infoModel.openingParagraph.getHtmlText(false)
            binding.tvClosingParagraph.text = infoModel.closingParagraph.getHtmlText(false)
            // Both paragraphs get the link tint and their own LinkTouchListener.
            ViewTints.applyLinkTint(binding.tvOpeningParagraph)
            ViewTints.applyLinkTint(binding.tvClosingParagraph)
            binding.tvOpeningParagraph.setOnTouchListener(LinkTouchListener())
            binding.tvClosingParagraph.setOnTouchListener(LinkTouchListener())
        }
    }

    private fun setupContent() {
        // When headerView is null, the header settings are skipped.
        headerView?.let {
            it.setBackButtonVisible(true)
            it.setSsoVisible(true)
            it.setRightActionVisible(false)
        }
        binding.subtitle.text = module.title
        bindInfo()
        bindButton()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ButtonPanelBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupContent()
    }

    /**
     * Appending module.id makes the name differ per module shown: the base name followed directly
     * by the id.
     */
    override fun getCanonicalClassName(): String = super.getCanonicalClassName() + module.id
}
