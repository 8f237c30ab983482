/*
 * Abstract data-binding base for a layout with a logo and three cards. The first and third cards
 * each pair a title with a ViewFlipper, and the second shows an image, a title and an icon.
 * Instances come from inflate or inflateWithComponent, which delegate to
 * ViewDataBinding.inflateInternal and cast the result. The concrete subclass fills the public view
 * fields through the protected constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

public abstract class FlipperBinding extends ViewDataBinding {

    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final ConstraintLayout firstCard;
    @NonNull
    public final AppCompatTextView firstTitle;
    @NonNull
    public final ViewFlipper firstFlipper;
    @NonNull
    public final ConstraintLayout secondCard;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final AppCompatTextView secondTitle;
    @NonNull
    public final AppCompatImageView secondIcon;
    @NonNull
    public final ConstraintLayout thirdCard;
    @NonNull
    public final AppCompatTextView thirdTitle;
    @NonNull
    public final ViewFlipper thirdFlipper;

    /**
     * localFieldCount goes straight to ViewDataBinding and sets how many observable fields the
     * subclass may track. Every view argument is stored as given, with no null check.
     */
    protected FlipperBinding(Object bindingComponent, View root, int localFieldCount, ImageView logoImage, ConstraintLayout firstCard, AppCompatTextView firstTitle, ViewFlipper firstFlipper, ConstraintLayout secondCard, ImageView secondImage, AppCompatTextView secondTitle, AppCompatImageView secondIcon, ConstraintLayout thirdCard, AppCompatTextView thirdTitle, ViewFlipper thirdFlipper) {
        super(bindingComponent, root, localFieldCount);
        this.logoImage = logoImage;
        this.firstCard = firstCard;
        this.firstTitle = firstTitle;
        this.firstFlipper = firstFlipper;
        this.secondCard = secondCard;
        this.secondImage = secondImage;
        this.secondTitle = secondTitle;
        this.secondIcon = secondIcon;
        this.thirdCard = thirdCard;
        this.thirdTitle = thirdTitle;
        this.thirdFlipper = thirdFlipper;
    }

    @NonNull
    public static FlipperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component from DataBindingUtil, which is null unless one
        // was set.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This is the overload for callers with their own component, while inflate only supplies the
     * default. root and attachToRoot are handed to the library inflater unchanged.
     */
    @NonNull
    public static FlipperBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds only while the top/flop option layout maps to a subclass of this binding.
        return (FlipperBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.rv_item_top_flop_options_item, root, attachToRoot, bindingComponent);
    }
}
