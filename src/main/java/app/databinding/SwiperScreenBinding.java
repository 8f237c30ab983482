/*
 * Holds the eleven views of the swiper screen in final public fields. A subclass resolves them
 * from the inflated layout and hands them to the protected constructor. That constructor stores
 * each view as given, without checks, and gives the base class the component, root and local field
 * count.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.rd.PageIndicatorView2;
import com.yuyakaido.android.cardstackview.CardStackView;
import rtl2.whitelabel.view.component.TimerView;

/**
 * Swiper screen: card stack, answer buttons, timer and the result list.
 */
public abstract class SwiperScreenBinding extends ViewDataBinding {
  @NonNull
  public final TimerView tvTimer;

  @NonNull
  public final RecyclerView rvResults;

  @NonNull
  public final CardStackView cardStack;

  @NonNull
  public final PageIndicatorView2 pagerIndicator;

  @NonNull
  public final LinearLayout dotsLayout;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final AppCompatButton primaryButton;

  @NonNull
  public final AppCompatButton secondaryButton;

  @NonNull
  public final AppCompatTextView headlineText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final AppCompatTextView tvText;

  /**
   * Parameter order must match the order the subclass casts its slots; several neighbours share a
   * type, such as primaryButton and secondaryButton, so a swap would still compile.
   */
  protected SwiperScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, TimerView tvTimer, RecyclerView rvResults, CardStackView cardStack, PageIndicatorView2 pagerIndicator, LinearLayout dotsLayout, AppCompatTextView footerText, AppCompatButton primaryButton, AppCompatButton secondaryButton, AppCompatTextView headlineText, LinearLayout footerLayout, AppCompatTextView tvText) {
    // The local field count tells the base class how many observables to track; SwiperBinding
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTimer = tvTimer;
    this.rvResults = rvResults;
    this.cardStack = cardStack;
    this.pagerIndicator = pagerIndicator;
    this.dotsLayout = dotsLayout;
    this.footerText = footerText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.headlineText = headlineText;
    this.footerLayout = footerLayout;
    this.tvText = tvText;
  }
}
