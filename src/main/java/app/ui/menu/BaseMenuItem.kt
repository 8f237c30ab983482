/*
 * Base of the menu recycler items, holding the click callback that receives the item's Module.
 */
package app.ui.menu

import androidx.databinding.ViewDataBinding
import rtl2.whitelabel.common.recyclerv2.RecyclerItem
import rtl2.whitelabel.core.config.configinnerclasses.Module

abstract class BaseMenuItem(data: Module, protected val onItemClickListener: (Module) -> Unit) : RecyclerItem(data)
