/*
 * Holds the views of the image pager layout: two ConstraintLayouts, an image, a title and a
 * TouchImageViewViewPager. They are passed in through the protected constructor. The static
 * inflate methods inflate the layout by id through ViewDataBinding, which creates the matching
 * concrete binding and returns it cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;
import rtl2.whitelabel.view.component.TouchImageViewViewPager;

public abstract class ImageViewPagerBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final ImageView image;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final TouchImageViewViewPager pager;

    /**
     * Subclasses must supply the five views in this order: content layout, footer layout, image,
     * title, pager.
     */
    protected ImageViewPagerBinding(final Object _bindingComponent, final View _root_, final int _localFieldCount
            , final ConstraintLayout contentLayout, final ConstraintLayout footerLayout, final ImageView image
            , final AppCompatTextView title, final TouchImageViewViewPager pager) {
        // Passes the component, root and local field count straight to ViewDataBinding before
        // storing the views.
        super(_bindingComponent, _root_, _localFieldCount);
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.image = image;
        this.title = title;
        this.pager = pager;
    }

    @NonNull
    public static ImageViewPagerBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Supplies the default DataBindingUtil component so callers with no component can inflate.
        return ImageViewPagerBinding.inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ImageViewPagerBinding inflateWithComponent(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
        // Inflates the image pager layout id. The cast holds only if the binding created for that
        // layout extends ImageViewPagerBinding, and with attachToRoot true the view is also added
        // to root.
        return (ImageViewPagerBinding) ViewDataBinding.<ImageViewPagerBinding>inflateInternal(inflater, LayoutIds.imageViewPager, root, attachToRoot, component);
    }
}
