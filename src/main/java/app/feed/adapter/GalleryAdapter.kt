/*
 * Shows a list of gallery images as one recycler item. The item inflates a GalleryBinding and
 * wraps it in a GalleryViewHolder, whose bindData passes the list to setItems. setItems fills a
 * ViewPager through GalleryPagerAdapter, decides which controls are visible and wires the
 * next/previous buttons and a page-change listener. Every path ends in updateForPosition, which
 * sets the arrow state, caption and page counter for the current page. The counter's visibility
 * and the arrow backgrounds come from settings.
 */
package app.feed.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import app.databinding.GalleryBinding
import app.resources.ResIds
import app.util.ViewUtils
import app.util.getFormattedString
import app.util.ifNotEmpty
import app.util.isNotNullOrEmpty
import app.util.setViewVisibility
import app.util.settings
import rtl2.whitelabel.common.recyclerv2.BaseViewHolder
import rtl2.whitelabel.common.recyclerv2.RecyclerItem
import rtl2.whitelabel.core.feed.data.innernewsitem.GalleryImage
import gallery.GalleryPagerAdapter

class GalleryAdapter(galleryItems: List<GalleryImage>) : RecyclerItem(galleryItems) {

    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup): GalleryBinding {
        // Inflates from the parent's context rather than the passed inflater. attachToParent is
        // false, so the caller decides when the view is added.
        return GalleryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getViewHolder(binding: ViewBinding): BaseViewHolder {
        // The cast holds only for bindings created by inflateViewBinding above; any other
        // ViewBinding throws ClassCastException.
        return createViewHolder(binding as GalleryBinding)
    }

    fun createViewHolder(binding: GalleryBinding): BaseViewHolder {
        return GalleryViewHolder(binding)
    }


    /**
     * An inner class, so each holder keeps a reference to its GalleryAdapter. The methods below
     * read the binding back through the base holder's property, hence their casts to
     * GalleryBinding.
     */
    inner class GalleryViewHolder(binding: GalleryBinding): BaseViewHolder(binding) {
        /**
         * Narrows the base class's untyped data to a nullable image list. updateForPosition reads
         * this property, not the list handed to setItems.
         */
        override val data: List<GalleryImage>? get() = super.data as List<GalleryImage>?

        init {
            setViewVisibility(binding.swipeGalleryCountTv, settings.isGalleryCountVisible()) // shows or hides the "1 von 5" counter
            // Both arrows get their background from settings once, when the holder is created, not
            // on every bind.
            binding.swipeGalleryView.viewNext.background = settings.galleryButtonBackground()
            binding.swipeGalleryView.viewPrev.background = settings.galleryButtonBackground()
        }

        private fun setArrowsEnabled(enableNext: Boolean, enablePrev: Boolean) {
            with(binding as GalleryBinding) {
                setEnabledWithAlpha(swipeGalleryView.viewNext, enableNext)
                setEnabledWithAlpha(swipeGalleryView.viewPrev, enablePrev)
            }
        }

        private fun setEnabledWithAlpha(view: View, enabled: Boolean) {
            view.isEnabled = enabled
            view.alpha = if (view.isEnabled) 1f else 0.1f // disabled buttons are drawn nearly transparent
        }

        /**
         * Example with five images: position 0 disables only prev, position 4 (the lastIndex)
         * disables only next, and positions 1 to 3 enable both. While data is null, lastIndex is
         * null, so no position other than 0 disables next.
         */
        private fun updateForPosition(position: Int) {
            // handle visual state of gallery buttons
            if (position == 0)
                setArrowsEnabled(enableNext = true, enablePrev = false)
            else if (data?.lastIndex == position)
                setArrowsEnabled(enableNext = false, enablePrev = true)
            else
                setArrowsEnabled(enableNext = true, enablePrev = true)

            // update details & pager value
            data?.get(position)?.let {
                with(binding as GalleryBinding) {
                    swipeGalleryDetailsTv.text = it.caption
                    // Passes the 1-based page and the list size into the galleryPageCounter
                    // resource. For example, position 2 of five images gives 3 and 5.
                    swipeGalleryCountTv.text = getFormattedString(
                        ResIds.galleryPageCounter,
                        (position + 1), // 0 -> 1 von 5; 1 -> 2 von 5
                        data?.size ?: 0
                    )
                }
            }
        }

        fun setItems(data: List<GalleryImage>) {
            data.ifNotEmpty {
                // With one image, the arrows are hidden, the caption shows only when non-empty and
                // the counter is gone. With two or more, the arrows and caption are always made
                // visible and the counter follows settings. This undoes whatever an earlier
                // single-image bind of a recycled holder had hidden.
                if (data.size == 1) {
                    // a single image offers no pager navigation
                    with(binding as GalleryBinding) {
                        ViewUtils.hide(swipeGalleryView.viewNext)
                        ViewUtils.hide(swipeGalleryView.viewPrev)
                        swipeGalleryDetailsTv.visibility = if (data.firstOrNull()?.caption.isNotNullOrEmpty()) View.VISIBLE else View.GONE
                        swipeGalleryCountTv.visibility = View.GONE
                    }
                } else {
                    with(binding as GalleryBinding) {
                        swipeGalleryView.viewNext.visibility = View.VISIBLE
                        swipeGalleryView.viewPrev.visibility = View.VISIBLE
                        swipeGalleryDetailsTv.visibility = View.VISIBLE
                        setViewVisibility(swipeGalleryCountTv, settings.isGalleryCountVisible())
                    }
                }
                with((binding as GalleryBinding).swipeGalleryView) {
                    // A new GalleryPagerAdapter is built on every bind, so the pager shows exactly
                    // the list just passed in.
                    pager.adapter = GalleryPagerAdapter(data)
                    viewNext.setOnClickListener {
                        // The step is guarded by the adapter's count. Changing currentItem also
                        // fires onPageSelected below, which calls updateForPosition for the new
                        // page as well.
                        if (pager.currentItem < (pager.adapter as GalleryPagerAdapter).count) {
                            pager.currentItem = pager.currentItem + 1
                            updateForPosition(pager.currentItem)
                        }
                    }
                    viewPrev.setOnClickListener {
                        if (pager.currentItem > 0) {
                            pager.currentItem = pager.currentItem - 1
                            updateForPosition(pager.currentItem)
                        }
                    }
                    // Swipes reach updateForPosition only through onPageSelected; scroll progress
                    // and scroll state changes are ignored.
                    pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                        override fun onPageScrollStateChanged(state: Int) {}
                        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                        override fun onPageSelected(position: Int) { updateForPosition(position) }
                    })
                }
                // Sets the arrows, caption and counter for the first page right away, because the
                // listener is only added after the adapter is set.
                updateForPosition(0)
            }
        }

        override fun bindData(data: Any) {
            // Precondition: data must be a list of GalleryImage. The generic cast is unchecked, so
            // a wrong element type fails only when an element is read.
            setItems(data as List<GalleryImage>)
        }
    }

}
