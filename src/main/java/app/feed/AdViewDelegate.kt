/*
 * Shows one ready-made ad View as a recycler row. The delegate inflates an ad item layout and
 * builds a holder that moves the ad view into that layout's container. The holder's attach and
 * detach hooks work as a pair: detaching sets the container alpha to 0, and attaching fades it
 * back to 1 over 300 ms. This makes the ad fade in on every reattachment.
 */
package app.feed

import android.animation.Animator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.databinding.AdItemBinding
import app.util.show
import rtl2.whitelabel.common.recyclerv2.BaseViewHolder
import rtl2.whitelabel.common.recyclerv2.RecyclerItem

class AdViewDelegate(
    private val adView: View,
    i: Int
) : RecyclerItem(adView) {
    /**
     * The id joins the class name with i. For example, an i of 3 yields the class name followed by
     * "3", so ad rows built with different i values get distinct ids.
     */
    private val viewHolderId: String = AdViewDelegate::class.java.name + i
    override fun getViewHolderId(): String = viewHolderId
    /**
     * The inflater passed in is not used; the layout is inflated from the parent's context and is
     * not attached to the parent.
     */
    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding =
        AdItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    fun createViewHolder(binding: AdItemBinding) = AdViewHolder(binding, adView)

    override fun getViewHolder(binding: ViewBinding) = createViewHolder(binding as AdItemBinding)

    class AdViewHolder(
        binding: AdItemBinding,
        publisherAdView: View,
    ) : BaseViewHolder(binding) {
        init {
            // Clears earlier children so the container holds only the ad view added below.
            if (binding.adContainer != null && binding.adContainer.childCount > 0) binding.adContainer.removeAllViews()
            // A view can only have one parent, so detach the ad view first.
            if (publisherAdView.parent != null) (publisherAdView.parent as ViewGroup).removeView(publisherAdView)
            // Every holder from this delegate gets the same adView, so building another holder
            // pulls the ad out of the previous holder's container.
            binding.adContainer.addView(publisherAdView)
        }

        fun showAd(data: View) {
            data.show()
        }

        override fun bindData(data: Any) {
            // The bound data must be a View, or the cast throws.
            showAd(data as View)
        }

        // Every callback is a no-op, so the fade runs with no end or cancel handling.
        class AdFadeInListener : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) = Unit
            override fun onAnimationEnd(animation: Animator) = Unit
            override fun onAnimationCancel(animation: Animator) = Unit
            override fun onAnimationRepeat(animation: Animator) = Unit
        }

        override fun onViewAttachedToWindow() {
            super.onViewAttachedToWindow()
            val binding = binding as AdItemBinding
            // An empty container has nothing to fade in, so its alpha is left unchanged.
            if(binding.adContainer.childCount == 0) return
            binding.adContainer.animate().alpha(1f).setListener(AdFadeInListener()).setDuration(300).start()
        }

        override fun onViewDetachedFromWindow() {
            val binding = binding as AdItemBinding
            // Starting from 0 here is what lets the next attach fade in from invisible.
            binding.adContainer.alpha=0f
            binding.adContainer.clearAnimation()
        }
    }
}
