/*
 * Builds a list of count CoupleItem rows. Each row's data holds two nulls, false, and the same
 * shared click callback. A count of zero or less gives an empty list.
 */
package app.list;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import rtl2.whitelabel.common.recyclerv2.RecyclerItem;

public final class ItemFactory {

    public static final ItemFactory INSTANCE = new ItemFactory();

    private ItemFactory() {
    }

    private final RecyclerItem createItem(Function1 onClickCallback) {
        CoupleItemData it = new CoupleItemData(null, null, false, onClickCallback);
        return new CoupleItem(it);
    }

    public final List<RecyclerItem> createItems(int count, Function1 onClickCallback) {
        ArrayList<RecyclerItem> items = new ArrayList<>();
        for (int i = 0; i < count; ++i) {
            items.add(createItem(onClickCallback));
        }
        return items;
    }
}
