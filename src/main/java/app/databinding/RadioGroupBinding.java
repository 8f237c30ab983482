/*
 * Exposes a RadioGroup and its two AppCompatRadioButton options for the radio group layout.
 * Subclasses pass them through the protected constructor. The static inflate methods inflate the
 * layout by id through ViewDataBinding and cast the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

public abstract class RadioGroupBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatRadioButton firstOption;
    @NonNull
    public final RadioGroup group;
    @NonNull
    public final AppCompatRadioButton secondOption;

    /**
     * Takes the group first, then the first and second options; the option parameters are named
     * first and second but stored as firstOption and secondOption.
     */
    protected RadioGroupBinding(final Object _bindingComponent, final View _root_, final int _localFieldCount,
                                final RadioGroup group, final AppCompatRadioButton first, final AppCompatRadioButton second) {
        // Hands the component, root and local field count to ViewDataBinding before the view
        // fields are set.
        super(_bindingComponent, _root_, _localFieldCount);
        this.group = group;
        this.firstOption = first;
        this.secondOption = second;
    }

    @NonNull
    public static RadioGroupBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return RadioGroupBinding.inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RadioGroupBinding inflateWithComponent(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
        // The cast holds because the binding for the radio group layout id extends
        // RadioGroupBinding.
        return (RadioGroupBinding) ViewDataBinding.<RadioGroupBinding>inflateInternal(inflater, LayoutIds.radioGroup, root, attachToRoot, component);
    }
}
