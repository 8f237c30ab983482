/*
 * Binds a news feed item whose views mapBindings finds once, places in an 18-slot array and hands
 * to NewsItemBinding4, with the news header layout included as a child binding. It holds no
 * variables and observes one field, the header binding, and a dirty-flag word records what needs
 * rebinding. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each also
 * reach the header, so the header refreshes together with this item.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.resources.Ids;
import app.resources.LayoutIds;

import rtl2.whitelabel.modules.news.feed.adapter.holders.EmojiContainerView;
import rtl2.whitelabel.modules.news.feed.components.RankingResultLayout;
import rtl2.whitelabel.modules.news.feed.components.SwiperResultLayout;
import rtl2.whitelabel.modules.news.swingometer.SwingOMeterLayout;
import rtl2.whitelabel.view.component.ThemedImageView;

public class NewsFeedBinding extends NewsItemBinding4  {

  private static final ViewDataBinding.IncludedLayouts INCLUDES;

  static {
    // Uses 18 slots, matching the count passed to mapBindings. The header layout is included
    // inside the view at slot 1, and its binding goes in slot 3.
    INCLUDES = new ViewDataBinding.IncludedLayouts(18);
    INCLUDES.setIncludes(1, 
        new String[] {"rv_item_news_header_layout"},
        new int[] {3},
        new int[] {LayoutIds.rv_item_news_header_layout});
  }

  /**
   * Maps view IDs to slots in the bindings array. Slots 2 and 4 to 17 come from here, while slot 0
   * (root frame), slot 1 (header container) and slot 3 (header binding) are filled without an ID
   * entry.
   */
  private static final SparseIntArray VIEW_ID_MAP;

  static {
    VIEW_ID_MAP = new SparseIntArray();
    VIEW_ID_MAP.put(Ids.news_item_footer, 2);
    VIEW_ID_MAP.put(Ids.media_container, 4);
    VIEW_ID_MAP.put(Ids.news_image, 5);
    VIEW_ID_MAP.put(Ids.news_themed_image, 6);
    VIEW_ID_MAP.put(Ids.swing_o_meter, 7);
    VIEW_ID_MAP.put(Ids.swiper_result, 8);
    VIEW_ID_MAP.put(Ids.ranking_result, 9);
    VIEW_ID_MAP.put(Ids.title_text, 10);
    VIEW_ID_MAP.put(Ids.subtitle_text, 11);
    VIEW_ID_MAP.put(Ids.text_container, 12);
    VIEW_ID_MAP.put(Ids.info_text, 13);
    VIEW_ID_MAP.put(Ids.date_text, 14);
    VIEW_ID_MAP.put(Ids.emoji_container, 15);
    VIEW_ID_MAP.put(Ids.body_text, 16);
    VIEW_ID_MAP.put(Ids.answer_text, 17);
  }
  private final FrameLayout frameLayout;

  private final LinearLayout headerContainer;

  /**
   * Bit 0x1 marks a change reported by the header and bit 0x2 marks a full invalidation. The
   * starting value of -1 sets every bit until the constructor's invalidateAll narrows it to 0x2.
   */
  private long dirtyFlags = -1L;
  public NewsFeedBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, INCLUDES, VIEW_ID_MAP));
  }
  private NewsFeedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the local field count: one observed field, the header, handled as field 0 in
    // onFieldChange. The footer at slot 2 is wrapped with SingleTextBinding2.bind only when that
    // view exists, and null is passed otherwise.
    super(bindingComponent, root, 1
        , (ImageView) bindings[5]
        , (ThemedImageView) bindings[6]
        , (EmojiContainerView) bindings[15]
        , (NewsHeaderBinding) bindings[3]
        , bindings[2] != null ? SingleTextBinding2.bind((View) bindings[2]) : null
        , (RankingResultLayout) bindings[9]
        , (FrameLayout) bindings[4]
        , (SwingOMeterLayout) bindings[7]
        , (SwiperResultLayout) bindings[8]
        , (carbon.widget.LinearLayout) bindings[12]
        , (AppCompatTextView) bindings[10]
        , (AppCompatTextView) bindings[14]
        , (AppCompatTextView) bindings[11]
        , (AppCompatTextView) bindings[13]
        , (AppCompatTextView) bindings[16]
        , (AppCompatTextView) bindings[17]
        );
    this.frameLayout = (FrameLayout) bindings[0];
    this.frameLayout.setTag(null);
    this.headerContainer = (LinearLayout) bindings[1];
    this.headerContainer.setTag(null);
    // Makes the header binding a child of this one, so the header's rebind requests go through
    // this binding.
    setContainedBinding(this.newsHeader);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    newsHeader.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // Checked outside the lock: pending work in the header counts as pending here even when this
    // binding's own flags are clear.
    if (newsHeader.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    newsHeader.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onHeaderFieldChanged((NewsHeaderBinding) object, fieldId);
    }
    return false;
  }
  /**
   * A fieldId of 0 means every property of the header changed. Only that case sets bit 0x1 and
   * returns true; other IDs are ignored.
   */
  private boolean onHeaderFieldChanged(NewsHeaderBinding Header, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Flags are cleared under the lock before the header pass runs, so a header change that
        // arrives during the pass sets a bit that survives it.
        this.dirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(newsHeader);
  }
}
