/*
 * Abstract binding holding a RecyclerView, which it both passes to RecyclerBindingBase and keeps
 * in its own listView field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBaseBinding extends RecyclerBindingBase {
  @NonNull
  public final RecyclerView listView;

  protected RecyclerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listView) {
    super(_bindingComponent, _root, _localFieldCount, listView);
    this.listView = listView;
  }
}
