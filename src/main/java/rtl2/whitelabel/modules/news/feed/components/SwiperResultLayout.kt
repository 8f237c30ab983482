/*
 * Shows the result of a swiper item as two images with action buttons, one pair for the hot item
 * and one for the not-hot item. setDataSource casts the generic source to SwiperDataSource and
 * fills both pairs from it.
 */
package rtl2.whitelabel.modules.news.feed.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.databinding.ButtonsGuidelineBinding
import rtl2.whitelabel.core.interactive.DataSource
import rtl2.whitelabel.core.swiper.SwiperDataItem
import rtl2.whitelabel.core.swiper.SwiperDataSource
import widget.ResultLayoutBase

class SwiperResultLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ResultLayoutBase(context, attrs, defStyleAttr) {

    private var binding: ButtonsGuidelineBinding
    /**
     * The hot item fills the second button and hot image, while the not-hot item below fills the
     * first button, so the button order is the reverse of the call order.
     */
    private fun setHotItem(hotItem: SwiperDataItem) {
        loadImage(binding.hotUserIv, hotItem.imageUrl.orEmpty())
        binding.secondButton.text = hotItem.actionName
    }

    private fun setNotHotItem(notHotItem: SwiperDataItem) {
        loadImage(binding.notHotUserIv, notHotItem.imageUrl.orEmpty())
        binding.firstButton.text = notHotItem.actionName
    }

    init {
        val inflater = LayoutInflater.from(context)
        binding = ButtonsGuidelineBinding.inflate(inflater, this, true)
    }

    override fun setDataSource(dataSource: DataSource?) {
        setDataSource(dataSource as SwiperDataSource?)
    }

    fun setDataSource(dataSource: SwiperDataSource?) {
        dataSource?.apply {
            setHotItem(hotItem)
            setNotHotItem(notHotItem)
        }
    }
}
