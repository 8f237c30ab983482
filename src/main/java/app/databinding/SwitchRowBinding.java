/*
 * Abstract data-binding base for a settings row made of a title and subtitle, a divider, a
 * LinearLayout container and a SwitchCompat toggle. inflate supplies the default component, and
 * inflateWithComponent asks ViewDataBinding.inflateInternal for LayoutIds.switchRow and casts the
 * result to this type. The concrete subclass passes the mapped views to the protected constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

public abstract class SwitchRowBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final View divider;
    /**
     * Typed as LinearLayout, so the subclass's cast fails if the mapped view is of another type.
     */
    @NonNull
    public final LinearLayout rowContainer;
    @NonNull
    public final SwitchCompat toggle;
    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * Views are stored as given, and localFieldCount goes to ViewDataBinding unchanged.
     */
    protected SwitchRowBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView titleText, View divider, LinearLayout rowContainer, SwitchCompat toggle, AppCompatTextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.divider = divider;
        this.rowContainer = rowContainer;
        this.toggle = toggle;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static SwitchRowBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup root,
                                           boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SwitchRowBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root,
                                                        boolean attachToRoot,
                                                        Object bindingComponent) {
        // Throws ClassCastException if the library's binding for LayoutIds.switchRow does not
        // extend this type. root and attachToRoot are passed through untouched.
        return (SwitchRowBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.switchRow, root, attachToRoot, bindingComponent);
    }
}
