/*
 * Relays ViewPager2 page changes to a page indicator and to an optional swipe callback. Each raw
 * pager position is mapped through the looping adapter's getItemPosition, so the indicator shows
 * the item's real index rather than the pager's position. Instances come only from the nested
 * Builder because the constructor is private. Every dependency may be null: a missing indicator
 * skips the indicator updates, and a missing adapter maps every position to 0.
 */
package app.home.items

import androidx.viewpager2.widget.ViewPager2
import com.rd.PageIndicatorView2
import rtl2.whitelabel.common.recyclerv2.LoopingItemAdapter

class IndicatorPageListener private constructor(
    private val pager: ViewPager2?,
    private val adapter: LoopingItemAdapter?,
    private val indicatorView: PageIndicatorView2?,
    private val pageSwipedListener: (() -> Unit)?
) : ViewPager2.OnPageChangeCallback() {
    
    // When set, the next page selection is not reported to the swipe listener.
    var skipNextSelection = true
    
    /**
     * Passes the mapped position together with the scroll offset, so the indicator can animate
     * between two dots while the user drags.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        if(indicatorView!=null){
            val pos = adapter?.getItemPosition(position)?:0
            indicatorView.setProgress(pos, positionOffset)
        }
    }


    /**
     * The flag is cleared on every selection, so setting it suppresses exactly one report. Because
     * it starts true, the first selection after construction never reaches the swipe listener.
     */
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        if(indicatorView!=null){
            indicatorView.setSelected(adapter?.getItemPosition(position)?:0)
        }
        if (!skipNextSelection) {
            pageSwipedListener?.invoke()
        }
        skipNextSelection = false
    }

    data class Builder(
        private var viewPager: ViewPager2? = null,
        private var adapter: LoopingItemAdapter? = null,
        private var pageIndicatorView: PageIndicatorView2? = null,
        private var pageSwipedListener: (() -> Unit)? = null
    ) {
        
        fun setViewPager(viewPager: ViewPager2) = apply { this.viewPager = viewPager }
        fun setAdapter(adapter: LoopingItemAdapter) = apply { this.adapter = adapter }
        fun setPageIndicatorView(pageIndicatorView: PageIndicatorView2) = apply { 
            this.pageIndicatorView = pageIndicatorView 
        }
        fun setPageSwipedListener(listener: (() -> Unit)?) = apply {
            this.pageSwipedListener = listener
        }
        /**
         * Any setter that was never called leaves its field null, and the listener treats that
         * dependency as absent.
         */
        fun build(): IndicatorPageListener {
            return IndicatorPageListener(
                viewPager,
                adapter,
                pageIndicatorView,
                pageSwipedListener
            )
        }
    }
}
