/*
 * Recycler item that shows one poll option as a text row, inflating the text option layout and
 * creating a PollTextViewHolder wired to the option click listener.
 */
package poll.items

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import app.databinding.RvItemPollTextBinding
import rtl2.whitelabel.common.recyclerv2.BaseViewHolder
import rtl2.whitelabel.common.recyclerv2.RecyclerItem

class PollTextItem(
    pollOption: PollOptionWrapper,
    private val clickListener: PollOptionListener
) : RecyclerItem(pollOption) {

    /**
     * The class-name prefix keeps this id distinct from a PollImageItem built for the same option
     * id.
     */
    private var viewHolderId: String = PollTextItem::class.java.name + pollOption.option.id

    override fun getViewHolderId(): String {
        return viewHolderId
    }

    fun createViewHolder(binding: ViewDataBinding): BaseViewHolder {
        return PollTextViewHolder(binding, clickListener)
    }

    override fun getViewHolder(binding: ViewBinding): BaseViewHolder {
        // The cast holds because the inflated RvItemPollTextBinding is the data-binding type that
        // PollTextViewHolder expects.
        return createViewHolder(binding as ViewDataBinding)
    }

    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup): RvItemPollTextBinding {

        return RvItemPollTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    }
}
