/*
 * Wraps an inflated rv_item_social_media tree and keeps twelve of its views as public fields.
 * mapBindings fills thirteen slots: slot 0 holds the root and slots 1 to 12 hold the views the
 * static block maps by id. The private constructor casts slots 1 to 11 to their view types. It
 * binds slot 12 as an included pinned layout through ViewPinnedBinding.bind. inflate builds the
 * tree with the default component, and after construction only dirtyFlags tracks whether a rebind
 * is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.resources.LayoutIds;
import rtl2.whitelabel.R;
import rtl2.whitelabel.view.component.ThemedImageView;

/**
 * Binds no data. A social media post of the start page (rv_item_social_media): author, image, text, date and the feed type.
 */
public class RvItemSocialMediaBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPost;

  @NonNull
  public final ThemedImageView videoIcon;

  @NonNull
  public final ImageView ivProfilePost;

  @NonNull
  public final View ivTriangle;

  @NonNull
  public final AppCompatTextView tvAuthorName;

  @NonNull
  public final AppCompatTextView tvIslanderName;

  @NonNull
  public final ImageView feedTypeIcon;

  @NonNull
  public final View background;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final ViewPinnedBinding pinnedContainer;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  /**
   * All bits set, so hasPendingBindings reports true until the first executeBindings.
   */
  private long dirtyFlags = -1L;

  public RvItemSocialMediaBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
    // Thirteen is the root plus the twelve ids numbered 1 to 12. Adding a view means raising this
    // count, adding its index to the static block and reading it in the private constructor.
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 13, includedLayouts, viewsWithIds));
  }

  private RvItemSocialMediaBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindingsRef) {
    // A local field count of 0 means no observable fields are tracked by this binding.
    super(_bindingComponent, _root, 0);
    this.ivPost = (ImageView) bindingsRef[1];
    this.videoIcon = (ThemedImageView) bindingsRef[2];
    this.ivProfilePost = (ImageView) bindingsRef[3];
    this.ivTriangle = (View) bindingsRef[4];
    this.tvAuthorName = (AppCompatTextView) bindingsRef[5];
    this.tvIslanderName = (AppCompatTextView) bindingsRef[6];
    this.feedTypeIcon = (ImageView) bindingsRef[7];
    this.background = (View) bindingsRef[8];
    this.tvDate = (AppCompatTextView) bindingsRef[9];
    this.imageContainer = (FrameLayout) bindingsRef[10];
    this.tvDesc = (AppCompatTextView) bindingsRef[11];
    // Slot 12 holds the root of the included pinned layout, so it gets its own binding instead of
    // a cast. pinnedContainer is therefore that binding, not the view.
    this.pinnedContainer = ViewPinnedBinding.bind((View) bindingsRef[12]);
    // Clears the plain tag on the root; mapBindings has already read it.
    ((View) bindingsRef[0]).setTag(null);
    setRootTag(_root);
    invalidateAll();
  }


  @NonNull
  public static RvItemSocialMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root may be null and the tree comes back unattached; the cast
    // assumes this layout yields an RvItemSocialMediaBinding.
    return (RvItemSocialMediaBinding) inflateInternal(inflater, LayoutIds.rv_item_social_media, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0L) return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  static {
    // Slot numbers here must match the bindingsRef indexes read in the private constructor. For
    // example, ivPost at 1 is read as bindingsRef[1] and cast to ImageView, and pinnedContainer at
    // 12 is read as bindingsRef[12].
    viewsWithIds.put(R.id.ivPost, 1);
    viewsWithIds.put(R.id.videoIcon, 2);
    viewsWithIds.put(R.id.ivProfilePost, 3);
    viewsWithIds.put(R.id.ivTriangle, 4);
    viewsWithIds.put(R.id.tvAuthorName, 5);
    viewsWithIds.put(R.id.tvIslanderName, 6);
    viewsWithIds.put(R.id.feedTypeIcon, 7);
    viewsWithIds.put(R.id.background, 8);
    viewsWithIds.put(R.id.tvDate, 9);
    viewsWithIds.put(R.id.imageContainer, 10);
    viewsWithIds.put(R.id.tvDesc, 11);
    viewsWithIds.put(R.id.pinnedContainer, 12);
  }
}
