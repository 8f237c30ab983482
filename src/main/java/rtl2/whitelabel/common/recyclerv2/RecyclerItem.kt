package rtl2.whitelabel.common.recyclerv2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * Used in ItemAdapter, it's the base class of all the items
 * It needs a ViewHolderFactory to be able to inflate the view bindings and return view holder instances
 *
 */

abstract class RecyclerItem(val data: Any?) : ViewHolderFactory {

    /**
     * Possibility to refer to a specific "viewHolderId"
     * Same class means same id
     * Used to map the items to their view types
     */
    open fun getViewHolderId(): String = this.javaClass.name

    abstract fun getViewHolder(binding: ViewBinding): BaseViewHolder

    abstract fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding
    /**
     * Each item is its own factory. Because ItemAdapter keeps only the first item per viewHolderId
     * as creator, create must work for every item with that id.
     */
    override fun create(parent: ViewGroup, inflater: LayoutInflater): BaseViewHolder {
        val binding = inflateViewBinding(inflater, parent)
        return getViewHolder(binding)
    }

    val creator: ViewHolderFactory
        get() = this

}
