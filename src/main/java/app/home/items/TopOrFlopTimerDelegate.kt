/*
 * Shows the first card of a top/flop pager: the item's image at the card width, the shared news
 * text and a countdown to the item's openUntil time. The holder applies the column span once when
 * it is built. On each bind it runs the base news binding, then sets the timer and the image. A
 * missing or unreadable openUntil gives a zero countdown and a logged warning.
 */
package app.home.items

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import app.databinding.TimerBinding
import app.util.log.AppLog
import rtl2.whitelabel.common.recyclerv2.BaseViewHolder
import rtl2.whitelabel.common.recyclerv2.RecyclerItem
import rtl2.whitelabel.utils.DateUtils2 as DateUtils
import app.util.applyColumnSpan

class TopOrFlopTimerDelegate(
    itemData: ItemNewsData,
    private val columnSpan: Int
) : RecyclerItem(itemData) {

    /**
     * getViewHolder builds its holder through this method, passing on the delegate's columnSpan.
     */
    fun createViewHolder(binding: TimerBinding): BaseViewHolder {
        return TopOrFlopTimerViewHolder(binding, columnSpan)
    }

    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup): TimerBinding {
        return TimerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getViewHolder(binding: ViewBinding): BaseViewHolder {
        return createViewHolder(binding as TimerBinding)
    }

    class TopOrFlopTimerViewHolder(
        binding: TimerBinding,
        columnSpan: Int
    ) : NewsItemViewHolder<TimerBinding>(binding) {

        init {
            // Applied once per holder, so a reused holder keeps the span it was created with.
            binding.previewImage.applyColumnSpan(columnSpan = columnSpan)
        }

        override fun bind(data: ItemNewsData) {
            // The shared news binding runs first; the timer and image are set after it.
            super.bind(data)
            // Remaining time in milliseconds. An openUntil 90 000 ms ahead gives 90000, and a past
            // one gives a negative value.
            val time = try {
                val openUntil = data.feedDataItem.topOrFlop?.openUntil?.date ?: ""
                DateUtils.parseDate(openUntil).millis - System.currentTimeMillis()
            } catch (e: Throwable) {
                AppLog.warn("Wrong time format for top flop open until tag")
                0L
            }
            // The timer is made visible on every bind, whatever the time came to.
            binding.timer.isVisible = true
            // Negative values are clamped, so an elapsed deadline shows zero rather than a
            // negative countdown.
            binding.timer.setRemainingTime(if (time >= 0) time else 0)
            Glide.with(binding.previewImage).load(data.feedDataItem.image).into(binding.previewImage)
        }

        override fun getTextView(): TextView {
            return binding.text
        }

        /**
         * Casts to ItemNewsData and runs the full bind above, base binding included.
         */
        override fun bindData(data: Any) {
            bind(data as ItemNewsData)
        }
    }
}
