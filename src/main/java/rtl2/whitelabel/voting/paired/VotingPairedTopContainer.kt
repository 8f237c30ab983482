/*
 * Shows a horizontal, snapping row of couple items backed by a VotingCoupleAdapter, with a title
 * and a section title above it. setSection stores the couple count and the remove listener and
 * fills the adapter with that many items from ItemFactory; reset rebuilds the same set later.
 * insertOption hands an option to the adapter, which can trigger a forward scroll animation.
 * showCouple can scroll back before removing an option. The position field follows these scroll
 * animations and selects which items are refreshed when a scroll ends.
 */
package rtl2.whitelabel.voting.paired

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecyclerBinding2
import app.util.setBackground
import app.list.CoupleItemData
import app.list.ItemFactory
import app.list.VotingCoupleAdapter
import app.resources.StringIds
import app.util.dpToPx
import app.util.log.AppLog
import rtl2.whitelabel.common.recyclerv2.ItemSpacingDecoration
import rtl2.whitelabel.core.voting.data.VotingOption

class VotingPairedTopContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = RecyclerBinding2.inflate(
        LayoutInflater.from(context), this, true
    )

    private val adapter = VotingCoupleAdapter()
    /**
     * The page index, moved by one when each scroll animation ends and set to 0 by reset; nothing
     * here bounds it by the item count.
     */
    private var position = 0

    /**
     * Stays 0 until setSection runs, so a reset before that rebuilds zero items.
     */
    private var coupleCount = 0
    private var removeCoupleListener: ((CoupleItemData) -> Unit)? = null

    init {
        with(binding.recyclerView) {
            addItemDecoration(ItemSpacingDecoration())
            setTouchEnabled(false)
            // PagerSnapHelper makes each scroll settle on a single item, like a pager.
            PagerSnapHelper().attachToRecyclerView(this)
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = this@VotingPairedTopContainer.adapter
        }

        binding.titleLayout.tvVoteTitle.setBackground(
            color = ContextCompat.getColor(context, StringIds.voteTitleBackground)
        )
    }

    /**
     * The default offset is 170 dp converted to pixels; a backward scroll uses the negative
     * distance.
     */
    private fun animateScroll(forward: Boolean, offset: Int = 170.dpToPx().toInt()) {
        val scrollDistance = if (forward) offset else -offset

        // The animator reports absolute values, so each frame scrolls only the change since the
        // last one; for example, frames at 40, 110 and 170 scroll by 40, 70 and 60, which adds up
        // to 170.
        var previousAnimatedValue = 0
        try {
            val animator = ValueAnimator.ofInt(0, scrollDistance)
            animator.duration = 100L
            animator.addUpdateListener {
                val animatedValue = animator.animatedValue as Int
                // Scroll only by the distance covered since the previous frame
                val dx = if (previousAnimatedValue == 0) animatedValue else animatedValue - previousAnimatedValue
                binding.recyclerView?.scrollBy(dx, 0)
                previousAnimatedValue = animator.animatedValue as Int
            }
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // Position moves only after the scroll finishes. Then five items starting at
                    // the new position are notified with a payload of -1.
                    position += if (forward) 1 else -1
                    adapter.notifyItemRangeChanged(position, 5, -1)
                }
            })
            animator.start()
        } catch (t: Throwable) {
            AppLog.errorWithThrowable("Animating places recyclerView:", t)
        }
    }

    fun insertOption(votingOption: VotingOption): Boolean {
        // Returns the adapter's result. The forward scroll runs only if the adapter invokes the
        // callback.
        return adapter.addOption(votingOption) {
            animateScroll(forward = true)
        }
    }

    fun getLastVotingData(): CoupleItemData? {
        // Null when there are no items or when the last item's data is not a CoupleItemData.
        return adapter.items.lastOrNull()?.data as? CoupleItemData
    }

    fun reset() {
        // The adapter is rebuilt from the stored count and listener, so setSection must have run
        // for reset to restore the same items.
        adapter.clear()
        adapter.updateItems(
            ItemFactory.INSTANCE.createItems(coupleCount, removeCoupleListener)
        )
        binding.recyclerView.smoothScrollToPosition(0)
        // Position is set to 0 right away, while the smooth scroll may still be running.
        position = 0
    }

    fun hasItems(): Boolean {
        // Reports the adapter's areAllPaired state rather than an item count.
        return adapter.areAllPaired()
    }

    fun showCouple(coupleItemData: CoupleItemData, triggerScroll: Boolean) {
        var delayMillis = 0L
        // Scrolls back only for a complete couple when a scroll is requested. The 200 ms delay
        // lets the 100 ms scroll finish before the removal. Otherwise the removal is posted with
        // no delay.
        if (coupleItemData.hasBothItems() && triggerScroll) {
            animateScroll(forward = false)
            delayMillis = 200L
        }
        postDelayed({ adapter.removeOption(coupleItemData) }, delayMillis)
    }

    fun setSection(
        title: String,
        sectionTitle: String,
        numberOfCouples: Int,
        removeCoupleListener: ((CoupleItemData) -> Unit)?
    ) {
        // These are kept so that reset can recreate the same items later.
        this.coupleCount = numberOfCouples
        this.removeCoupleListener = removeCoupleListener

        binding.titleLayout.tvVoteTitle.text = title
        binding.contentBinding.tvSectionTitle.text = sectionTitle
        // Unlike reset, this does not clear the adapter first or change the scroll position.
        adapter.updateItems(
            ItemFactory.INSTANCE.createItems(numberOfCouples, removeCoupleListener)
        )
    }
}
