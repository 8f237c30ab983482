/*
 * A RecyclerView adapter over Item objects that assigns view types lazily per type key. The first
 * item seen with a given key takes the next integer, and its factory is stored under that integer
 * so onCreateViewHolder can build holders from the view type alone. addItem and setItems only
 * append, so earlier items are kept. A full bind hands the item's value to the holder; a payload
 * bind passes each payload to ItemViewHolder.update instead.
 */
package app.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter {
    protected List items = new ArrayList();

    // Needed to map item and viewType properly
    // AKA - item picks proper ViewHolder when being in List
    private int nextViewType;
    /**
     * Maps each type key to its view type. Numbers start at 0 and grow by one per new key, so the
     * first key gets 0 and the second gets 1.
     */
    private HashMap viewTypeByKey = new HashMap();
    /**
     * Maps each view type to the factory of the first item registered with that key; later items
     * with the same key reuse it.
     */
    private SparseArray factoryByViewType = new SparseArray();

    public void setItems(List items) {
        for(Object item: items) addItem((Item)item);
    }

    public void addItem(Item item) {
        item.setViewType(registerViewType(item));
        this.items.add(item);
    }

    public Item getItem(int index) {
        // An index past the end returns null instead of throwing.
        return index > (this.items.size()-1) ? null : (Item)this.items.get(index);
    }

    public void bindItem(ItemViewHolder holder, int position) {
        ((Item)this.items.get(position)).bind(holder, position);
    }

    public void bindItemWithPayloads(ItemViewHolder holder, int position, List payloads) {
        if (payloads.isEmpty()) bindItem(holder, position);
        else {
            for (Object payload : payloads) holder.update(payload);
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ((ItemFactory)this.factoryByViewType.get(viewType)).create(parent, LayoutInflater.from(parent.getContext()));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Registration is idempotent for a known key, so this only looks up the type that addItem
        // already assigned.
        return registerViewType((Item)this.items.get(position));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemViewHolder)holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        bindItemWithPayloads((ItemViewHolder)holder, position, payloads);
    }

    private int registerViewType(Item item) {
        String typeKey = item.getTypeKey();
        Integer viewType = (Integer)this.viewTypeByKey.get(typeKey);
        if (viewType == null) {
            viewType = this.nextViewType++;
            this.viewTypeByKey.put(typeKey, viewType);
            this.factoryByViewType.put(viewType, item.getFactory());
        }
        return viewType;
    }
}
