/*
 * Base DiffUtil callback that holds the old and new item lists and reports their sizes, counting a
 * null list as empty; subclasses supply the item and content comparisons.
 */
package rtl2.whitelabel.utils;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public abstract class ListDiffCallback extends DiffUtil.Callback	{
	
	protected final List newItems;
	protected final List oldItems;
	
	public ListDiffCallback(List oldItems, List newItems) {
		this.oldItems=oldItems;
		this.newItems= newItems;
	}

	@Override
	public int getNewListSize() {
		return newItems!=null?newItems.size():0;
	}

	@Override
	public int getOldListSize() {
		return oldItems!=null?oldItems.size():0;
	}
	
}
