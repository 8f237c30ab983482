/*
 * Declares the list view shared by bindings of the article detail layout and a static inflate that
 * builds the concrete binding. inflate has ViewDataBinding.inflateInternal inflate
 * fragment_feed_article_details with the default component and casts the result; a subclass passes
 * the list it found into the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.resources.LayoutIds;

/**
 * The list of the article detail screen.
 */
public abstract class FragmentNewsDetailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  protected FragmentNewsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Stored as given, with no lookup or null check.
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentNewsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The cast holds while the layout maps to a subclass of this binding in the mapper.
    return (FragmentNewsDetailBinding) inflateInternal(inflater, LayoutIds.fragment_feed_article_details, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
