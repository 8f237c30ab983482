/*
 * Abstract data-binding base for a layout with a single ImageView. inflate supplies the default
 * DataBindingUtil component, and inflateWithComponent asks ViewDataBinding.inflateInternal for
 * LayoutIds.imageView and casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

public abstract class ImageViewBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;

    /**
     * Subclasses pass the mapped ImageView here, and it is stored as given.
     */
    protected ImageViewBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }

    @NonNull
    public static ImageViewBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup root,
                                           boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ImageViewBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root,
                                                        boolean attachToRoot,
                                                        Object bindingComponent) {
        // A ClassCastException results if the binding the library builds for this layout does not
        // extend this type.
        return (ImageViewBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.imageView, root, attachToRoot, bindingComponent);
    }

}
