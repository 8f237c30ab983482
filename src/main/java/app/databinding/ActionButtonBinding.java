/*
 * Gives direct access to the five views of the action button layout: a button, two icons and two
 * texts. The static inflate methods inflate that layout through ViewDataBinding, which builds the
 * concrete binding for it. That binding then hands the found views to the protected constructor,
 * which stores them in the public final fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

public abstract class ActionButtonBinding extends ViewDataBinding {
    @NonNull
    public final Button button;
    @NonNull
    public final AppCompatImageView primaryIcon;
    @NonNull
    public final AppCompatTextView primaryText;
    @NonNull
    public final AppCompatImageView secondaryIcon;
    @NonNull
    public final AppCompatTextView secondaryText;

    /**
     * The parameters come in the order button, primary icon, secondary icon, primary text,
     * secondary text. This differs from the field order, so a subclass must pass its views in this
     * parameter order.
     */
    protected ActionButtonBinding(final Object _bindingComponent, final View _root_, final int _localFieldCount
            , final Button button, final AppCompatImageView primaryIcon, final AppCompatImageView secondaryIcon
            , final AppCompatTextView primaryText, final AppCompatTextView secondaryText) {
        super(_bindingComponent, _root_, _localFieldCount);
        this.button = button;
        this.primaryIcon = primaryIcon;
        this.secondaryIcon = secondaryIcon;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @NonNull
    public static ActionButtonBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Uses the default binding component held by DataBindingUtil, so callers that have no
        // component can still inflate.
        return ActionButtonBinding.inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActionButtonBinding inflateWithComponent(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
        // The cast holds only because the binding built for this layout id extends
        // ActionButtonBinding. As with LayoutInflater, attachToRoot true also adds the inflated
        // view to root.
        return (ActionButtonBinding) ViewDataBinding.<ActionButtonBinding>inflateInternal(inflater, LayoutIds.actionButton, root, attachToRoot, component);
    }
}
