/*
 * Shows the voting options of a VotingModel in two titled columns with an optional sponsor banner
 * below. bind stores the option listener, splits the model's options into a left and a right
 * VotingColumn, fills each column container with one VotingOptionView per option, then sets up the
 * banner. Each option view forwards its tap to the listener held in this container. After binding,
 * showSelectedOptions makes the views matching given options visible, and showAllOptions makes
 * every option view in both columns visible again.
 */
package rtl2.whitelabel.voting.paired

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import app.databinding.VotingPairedBottomBinding
import votinglist.VotingColumn
import app.list.VotingOptionView
import app.util.isNotNullOrEmpty
import rtl2.whitelabel.core.voting.data.VotingModel
import rtl2.whitelabel.core.voting.data.VotingOption
import rtl2.whitelabel.utils.ImageLoader

class VotingPairedBottomContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = VotingPairedBottomBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Set by bind and read each time an option view fires, so a later bind also changes the target
     * for views that already exist.
     */
    private var addVotingOptionListener: ((VotingOption) -> Boolean)? = null

    private fun createOptionView(option: VotingOption): View {
        return VotingOptionView(context).apply {
            // The view's callback returns false when no listener is set; otherwise it returns the
            // listener's result.
            bind(option) { addVotingOptionListener?.invoke(it) == true }
        }
    }

    private fun bindLeftColumn(column: VotingColumn) {
        binding.leftTitle.text = column.title
        addOptionViews(binding.leftColumn, column.options)
    }

    private fun addOptionViews(container: LinearLayout?, options: List<VotingOption>) {
        // A null container gets nothing; otherwise old views are removed first, then one view is
        // added per option, in list order.
        container?.let {
            container.removeAllViews()
            options.forEach { option ->
                container.addView(createOptionView(option))
            }
        }
    }

    private fun bindRightColumn(column: VotingColumn) {
        binding.rightTitle.text = column.title
        addOptionViews(binding.rightColumn, column.options)
    }

    private fun buildLeftColumn(votingModel: VotingModel): VotingColumn {
        // A null options list yields an empty column, and a missing config or column name yields
        // an empty title.
        val leftOptions = votingModel.options.orEmpty().filter { it.isLeftColumn() }
        val leftTitle = votingModel.votingSectionsConfig?.leftColumnName.orEmpty()
        return VotingColumn(leftTitle, leftOptions)
    }

    private fun buildRightColumn(votingModel: VotingModel): VotingColumn {
        val rightOptions = votingModel.options.orEmpty().filter { it.isRightColumn() }
        val rightTitle = votingModel.votingSectionsConfig?.rightColumnName.orEmpty()
        return VotingColumn(rightTitle, rightOptions)
    }

    private fun selectOption(layout: ViewGroup, option: VotingOption?) {
        // Matching is by id, so with a null option the first child whose option or id is null
        // matches.
        val selectedOptionView = layout.children.firstOrNull { view ->
            val viewOption = (view as? VotingOptionView)?.votingOption
            viewOption?.id == option?.id
        }
        // Only the matching child is made visible; the other children keep their current
        // visibility.
        selectedOptionView?.isVisible = true
    }

    private fun setupBanner(votingModel: VotingModel) {
        val sponsorBanner = votingModel.sponsorBanner
        // The banner container shows only when the banner has a non-empty image; a null banner
        // hides it.
        val hasBanner = sponsorBanner?.image?.isNotNullOrEmpty() == true
        with(binding.sponsorBannerContainer) {
            root.isVisible = hasBanner
            if (hasBanner) {
                ImageLoader.loadImageDefault(bannerImage, sponsorBanner?.getImageUrl())
                // The ad label shows only when isAdvertise is true, and the pin layout is always
                // hidden while a banner is shown.
                tvAds.isVisible = sponsorBanner?.isAdvertise() ?: false
                pinLayout.root.isVisible = false
            }
        }
    }

    fun showSelectedOptions(leftItem: VotingOption?, rightItem: VotingOption?) {
        // Returns early only when both are null; if just one is null, its column is still searched
        // using a null id.
        if (leftItem == null && rightItem == null) return
        selectOption(binding.leftColumn, leftItem)
        selectOption(binding.rightColumn, rightItem)
    }

    fun showAllOptions() {
        binding.leftColumn.children.forEach { it.isVisible = true }
        binding.rightColumn.children.forEach { it.isVisible = true }
    }

    fun bind(votingModel: VotingModel, addVotingOption: ((VotingOption) -> Boolean)?) {
        addVotingOptionListener = addVotingOption
        // Each column is cleared before its views are added, so a second bind replaces the options.
        bindLeftColumn(buildLeftColumn(votingModel))
        bindRightColumn(buildRightColumn(votingModel))
        setupBanner(votingModel)
    }
}
