/*
 * Gives typed access to a FrameLayout, a RecyclerView and a text view of the
 * fragment_person_overview layout. inflate forwards to inflateWithComponent with the default
 * component. That method has the library inflate the layout and build the binding registered for
 * it, a concrete subclass that fills these fields through the protected constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;

/**
 * Holds the views of the fragment_person_overview layout: the background layout with the person list and the empty text.
 */
public abstract class PersonOverviewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout personOverviewLayout;

  @NonNull
  public final RecyclerView personOverviewRV;

  @NonNull
  public final AppCompatTextView personOverviewNoItemsTv;

  protected PersonOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout personOverviewLayout,
      RecyclerView personOverviewRV,
      AppCompatTextView personOverviewNoItemsTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.personOverviewLayout = personOverviewLayout;
    this.personOverviewRV = personOverviewRV;
    this.personOverviewNoItemsTv = personOverviewNoItemsTv;
  }

  @NonNull
  public static PersonOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as inflateWithComponent with DataBindingUtil's default component, which is null unless
    // one was set.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates fragment_person_overview and casts the result. root may be null when attachToRoot is false.
   */
  @NonNull
  public static PersonOverviewBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only while the binding registered for fragment_person_overview is a subclass
    // of this class; otherwise it throws ClassCastException.
    return (PersonOverviewBinding) inflateInternal(inflater, LayoutIds.fragment_person_overview, root, attachToRoot,
        component);
  }
}
