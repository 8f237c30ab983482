/*
 * Base holder for poll option rows: a full bind and a payload update both call bindItem and differ
 * only in the bindAll flag, and a row click reports the option to the listener.
 */
package poll.items

import androidx.databinding.ViewDataBinding
import rtl2.whitelabel.common.recyclerv2.BaseViewHolder

abstract class PollOptionViewHolder(
    binding: ViewDataBinding,
    listener: PollOptionListener?
) : BaseViewHolder(binding) {

    init {
        // Options can only be picked while the results are not shown yet
        binding.root.setOnClickListener {
            // If data or the listener is null, the expression yields null rather than false, so no
            // selection is reported.
            if ((data as PollOptionWrapper?)?.highlighted == false) {
                (data as PollOptionWrapper?)?.option?.let { option ->
                    listener?.onOptionSelected(option)
                }
            }
        }
    }

    override fun bindData(item: Any) {
        bind(item as PollOptionWrapper)
    }

    open fun bind(data: PollOptionWrapper) {
        bindItem(data, true)
    }

    override fun update(payload: Any) {
        bindItem(payload as PollOptionWrapper, false)
    }

    abstract fun bindItem(data: PollOptionWrapper, bindAll: Boolean)
}
