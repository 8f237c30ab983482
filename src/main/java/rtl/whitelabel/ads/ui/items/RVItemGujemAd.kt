/*
 * Puts an existing banner ad slot into a list row and reports slot load results to an adapter
 * listener. RVItemGujemAd builds an AdViewHolder that moves the slot view into its container.
 * AdResponse, as an AdSlotListener, calls the adapter listener with its index, the position count
 * and the padding flag. It passes the slot on load and null when the slot is empty or fails.
 */
package rtl.whitelabel.ads.ui.items

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.databinding.AdItemBinding
import io.ixvalor.androidads.adslots.AdSlotListener
import io.ixvalor.androidads.adslots.banner.BannerAdSlot
import rtl2.whitelabel.common.recyclerv2.BaseViewHolder
import rtl2.whitelabel.common.recyclerv2.RecyclerItem

/**
 * List row that hosts a banner ad slot; errorImage is shown behind the slot.
 */
class RVItemGujemAd(
    private val bannerAdSlot: BannerAdSlot,
    private val index: Int,
    private val addPadding: Boolean,
    private val errorImage: Drawable?
) : RecyclerItem(bannerAdSlot) {

    /**
     * The index is part of the id, so each ad position gets its own holder id: index 3 gives the
     * class name followed by "3".
     */
    override fun getViewHolderId(): String = RVItemGujemAd::class.java.name + index

    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding =
        AdItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun getViewHolder(binding: ViewBinding) =
        AdViewHolder(binding as AdItemBinding, bannerAdSlot, addPadding, errorImage)

    class AdViewHolder(
        binding: AdItemBinding,
        adSlot: View,
        addPadding: Boolean,
        errorImage: Drawable?
    ) : BaseViewHolder(binding) {
        init {
            // Any earlier slot is cleared first, so the container holds only this one.
            if (binding.adContainer.childCount > 0) binding.adContainer.removeAllViews()
            // A view can only have one parent, so detach the slot first.
            if (adSlot.parent != null) (adSlot.parent as ViewGroup).removeView(adSlot)
            binding.adContainer.addView(adSlot)
            binding.adContainer.background = errorImage
            if (addPadding) {
                // 8 dp in pixels: a density of 2.0 gives 16 px above and below the slot.
                val padding = binding.adContainer.resources.displayMetrics.density.times(8).toInt()
                binding.adContainer.setPadding(0, padding, 0, padding)
            }
        }

        // Each bind makes the bound model view visible again.
        override fun bindData(data: Any) {
            (data as View).visibility = View.VISIBLE
        }
    }
}

/**
 * A banner ad slot with its list index.
 */
data class AdViewData(val index: Int, val bannerAdSlot: BannerAdSlot?, val addPadding: Boolean)

/**
 * Reports a slot to the listener once it has answered, loaded or not.
 */
class AdResponse(
    private val index: Int,
    private val allPositionsCount: Int,
    private val bannerAdSlot: BannerAdSlot?,
    private val addPadding: Boolean,
    private val adapterNotifyListener: RVItemsFactoryGujemsAds.AdapterNotifyListener
) : AdSlotListener {
    override fun onAdClicked() {}

    override fun onAdClosed() {}

    /**
     * An empty slot is reported like a failure, with null in place of the slot.
     */
    override fun onAdEmpty() {
        adapterNotifyListener(index, allPositionsCount, null, addPadding)
    }

    override fun onAdFailedToLoad(error: String) {
        adapterNotifyListener(index, allPositionsCount, null, addPadding)
    }

    /**
     * Only a loaded ad passes the slot itself.
     */
    override fun onAdLoaded() {
        adapterNotifyListener(index, allPositionsCount, bannerAdSlot, addPadding)
    }

    override fun onAdOpened() {}
}
