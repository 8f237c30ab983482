/*
 * Abstract base for the paired-voting bottom binding. It holds the two title text views, the two
 * option columns and the nested sponsor banner binding. Subclasses find the views and pass them to
 * the protected constructor, which stores them once. inflate builds
 * view_voting_paired_bottom_container through inflateInternal with the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.resources.LayoutIds;

/**
 * Bottom of the paired voting: two option columns with titles and the sponsor banner.
 */
public abstract class VotingPairedBottomBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView leftTitle;

  @NonNull
  public final LinearLayout leftColumn;

  @NonNull
  public final AppCompatTextView rightTitle;

  @NonNull
  public final LinearLayout rightColumn;

  @NonNull
  public final ViewSponsorBannerBinding sponsorBannerContainer;

  protected VotingPairedBottomBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView leftTitle, LinearLayout leftColumn, AppCompatTextView rightTitle, LinearLayout rightColumn, ViewSponsorBannerBinding sponsorBannerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftTitle = leftTitle;
    this.leftColumn = leftColumn;
    this.rightTitle = rightTitle;
    this.rightColumn = rightColumn;
    this.sponsorBannerContainer = sponsorBannerContainer;
  }

  /**
   * root may be null when attachToRoot is false. When it is true, the inflated layout is added to
   * root, and the binding for the new layout is still what comes back.
   */
  @NonNull
  public static VotingPairedBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The cast holds while the layout maps to a subclass of this binding in the mapper.
    return (VotingPairedBottomBinding) inflateInternal(inflater, LayoutIds.view_voting_paired_bottom_container, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
