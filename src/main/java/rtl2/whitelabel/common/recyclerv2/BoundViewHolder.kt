/*
 * View holder that only holds a binding; binding data changes no views.
 */
package rtl2.whitelabel.common.recyclerv2

import androidx.viewbinding.ViewBinding

open class BoundViewHolder(binding: ViewBinding) : BaseViewHolder(binding) {

    override fun bindData(data: Any) {
        // nothing to do
    }

}
