package app.gallery2

import app.databinding.ImageViewPagerBinding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.resources.BaseFragment
import app.resources.ResIdsJ

import app.theme.ThemeProvider

import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.view.component.SimplePageChangeListener

import gallery.GalleryPagerAdapter

/**
 * Fragment that displays a gallery of images with pagination support.
 * This fragment is responsible for:
 * 1. Displaying a ViewPager with a list of images.
 * 2. Handling the back click and page changes.
 * 3. Updating the UI to reflect the currently selected image.
 */
class GalleryFragment : BaseFragment() {

    /**
     * Companion object providing a factory for creating new instances of the fragment
     * with the given payload as arguments.
     */
    companion object Companion {
        /**
         * The payload travels in the fragment arguments, so it is read again when the fragment is
         * recreated. If it cannot be read, item falls back to an empty FeedDataItem.
         */
        fun newInstance(payload: FeedDataItem): GalleryFragment {
            val fragment = GalleryFragment()
            fragment.arguments = fragment.buildArguments(payload)
            return fragment
        }
    }

    // View binding for accessing UI elements
    private lateinit var binding: ImageViewPagerBinding

    // Adapter for the ViewPager to manage the displayed images
    private var adapter: GalleryPagerAdapter? = null

    // Lazy initialization of the item payload, retrieving it from the fragment's arguments
    private val item: FeedDataItem by lazy { getPayload(FeedDataItem::class.java) ?: FeedDataItem() }

    /**
     * Inflates the fragment layout using view binding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = ImageViewPagerBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * Called after the fragment's view has been created.
     * Initializes the adapter, sets up the click and page change listeners and the initial page.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Initialize the ViewPager adapter with the list of images
        adapter = GalleryPagerAdapter(item.galleryImages?.filterNotNull() ?: arrayListOf())
        // A null image list gives an empty pager, and the title then reads page 1 of 0.
        binding.pager.adapter = adapter
        // Set the background color from the current theme
        binding.contentLayout.setBackgroundColor(ThemeProvider.current().backgroundColor())

        // Set up the click listener for the image view (to handle back button click)
        binding.image.setOnClickListener { onBackClicked(it) }

        // Display the page number of the current image (starting from 1) and the total number of images
        setPageText(1, item.galleryImages?.size)

        // Add a listener to handle page changes in the ViewPager
        binding.pager.addOnPageChangeListener(object : SimplePageChangeListener() {
            // Left empty because only page selection is needed here.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // position is zero-based, so position 2 shows page 3. The text changes only after the
            // 300 ms fade-out ends, so it is never swapped while visible; a full swap takes 600
            // ms. The scroll to item.position further down also ends up here when it moves off
            // page 0, which replaces the initial "page 1" title.
            override fun onPageSelected(position: Int) {
                // Fade out the title text and update the page indicator after a transition
                binding.title.animate().alpha(0f).setDuration(300).withEndAction {
                    // Update the page indicator with the correct page number
                    setPageText(position + 1, item.galleryImages?.size)

                    // Fade the title back in
                    binding.title?.animate()?.alpha(1f)?.setDuration(300)?.start()
                }.start()
            }
        })

        // If the initial position is not -1, set the current item to the desired position
        if (item.position != -1) binding.pager.setCurrentItem(
            item.position,
            true
        )  // Use smooth scrolling if initial position is set
    }

    /**
     * Handles the back button click by triggering the activity's onBackPressed behavior.
     */
    private fun onBackClicked(view: View) {
        // activity is null once the fragment is detached, so a late click does nothing.
        activity?.onBackPressed()
    }

    /**
     * Sets the page text in the UI to show the current page number and total number of pages.
     */
    private fun setPageText(position: Int, size: Int?) {
        // A null size is shown as a total of 0.
        binding.title?.text = getString(ResIdsJ.galleryTitle, position, size ?: 0)
    }
}
