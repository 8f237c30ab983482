/*
 * Holds the views of the progress image layout, a container LinearLayout with left, center and
 * right ImageViews plus a ProgressBar. It adds them on top of ProgressBarBinding. The static
 * inflate methods inflate that layout by id and cast the binding that ViewDataBinding produces.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

public abstract class ProgressImageBinding extends ProgressBarBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final ImageView centerImage;
    @NonNull
    public final ImageView rightImage;
    @NonNull
    public final ProgressBar progress;

    /**
     * Expects the three images first (left, center, right), then the container, then the progress
     * bar; subclasses must keep this order.
     */
    protected ProgressImageBinding(final Object _bindingComponent, final View _root_, final int _localFieldCount
            , final ImageView leftImage, final ImageView centerImage, final ImageView rightImage
            , final LinearLayout container, final ProgressBar progress) {
        // Only the component, root and local field count go up to ProgressBarBinding; the views
        // are stored here.
        super(_bindingComponent, _root_, _localFieldCount);
        this.leftImage = leftImage;
        this.centerImage = centerImage;
        this.rightImage = rightImage;
        this.container = container;
        this.progress = progress;
    }

    @NonNull
    public static ProgressImageBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Passes on the default component from DataBindingUtil.
        return ProgressImageBinding.inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProgressImageBinding inflateWithComponent(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
        // The cast depends on the binding created for this layout id being a ProgressImageBinding
        // subclass.
        return (ProgressImageBinding) ViewDataBinding.<ProgressImageBinding>inflateInternal(inflater, LayoutIds.progressImage, root, attachToRoot, component);
    }
}
