/*
 * Builds an item's view holder from its parent and inflater.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public interface ItemFactory {
    ItemViewHolder create(ViewGroup parent, LayoutInflater inflater);
}
