/*
 * Fans each RecyclerView list update out to up to two ListUpdateCallbacks in a fixed order: an
 * AdapterListUpdateCallback wrapping the adapter, then the extra callback. A null adapter or null
 * callback at construction is simply left out. With both null, every notification is dropped. Each
 * of the four methods loops over the list and passes its arguments through unchanged.
 */
package rtl2.whitelabel.common.recyclerv2;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

/** Forwards every list update to the adapter and to the optional extra callback. */
public final class ListUpdateDispatcher implements ListUpdateCallback {

  private final RecyclerView.Adapter adapter;
  /**
   * Insertion order sets delivery order: the adapter wrapper is notified before the extra callback
   * sees the change.
   */
  private List callbacks;

  public ListUpdateDispatcher(final RecyclerView.Adapter adapter, final ListUpdateCallback callback) {

    this.adapter = adapter;
    this.callbacks = new ArrayList();

    if (adapter != null) {
      this.callbacks.add(new AdapterListUpdateCallback(adapter));
    }
    if (callback != null) {
      this.callbacks.add(callback);
    }
  }

  @Override
  public void onChanged(int position, int count, Object payload) {

    Iterable callbackList = (Iterable)this.callbacks;
    // Sized to the list's size, since collectionSizeOrDefault falls back to 10 only for iterables
    // that are not Collections.
    Collection results = new ArrayList(CollectionsKt.collectionSizeOrDefault(callbackList, 10));

    for(final Object element : callbackList) {
      ListUpdateCallback it = (ListUpdateCallback)element;
      // Each callback gets the same position, count and payload; an exception from the adapter
      // wrapper keeps the extra callback from being notified.
      it.onChanged(position, count, payload);
      results.add(Unit.INSTANCE);
    }
  }

  @Override
  public void onInserted(int position, int count) {

    Iterable callbackList = (Iterable)this.callbacks;
    Collection results = new ArrayList(CollectionsKt.collectionSizeOrDefault(callbackList, 10));
    Iterator iterator = callbackList.iterator();

    while(iterator.hasNext()) {
      Object element = iterator.next();
      ListUpdateCallback it = (ListUpdateCallback)element;
      // A range of count rows starting at position is reported as inserted to each callback in
      // order.
      it.onInserted(position, count);
      results.add(Unit.INSTANCE);
    }
  }

  @Override
  public void onMoved(int fromPosition, int toPosition) {
    Iterable callbackList = (Iterable)this.callbacks;
    Collection results = new ArrayList(CollectionsKt.collectionSizeOrDefault(callbackList, 10));

    for(final Object element : callbackList) {
      ListUpdateCallback it = (ListUpdateCallback)element;
      // Moves carry only source and target positions, because ListUpdateCallback has no count for
      // moves.
      it.onMoved(fromPosition, toPosition);
      results.add(Unit.INSTANCE);
    }
  }

  @Override
  public void onRemoved(int position, int count) {

    Iterable callbackList = (Iterable)this.callbacks;
    Collection results = new ArrayList(CollectionsKt.collectionSizeOrDefault(callbackList, 10));
    Iterator iterator = callbackList.iterator();

    while(iterator.hasNext()) {
      final Object element = iterator.next();
      final ListUpdateCallback it = (ListUpdateCallback)element;
      // A range of count rows starting at position is reported as removed, adapter first.
      it.onRemoved(position, count);
      results.add(Unit.INSTANCE);
    }
  }

}
