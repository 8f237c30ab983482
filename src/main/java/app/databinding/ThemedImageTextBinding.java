/*
 * Holds a themed icon, a themed title and a plain caption view, set once through the protected
 * constructor and exposed as public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import rtl2.whitelabel.view.component.ThemedImageView;
import rtl2.whitelabel.view.component.ThemedTextView;

public abstract class ThemedImageTextBinding extends ViewDataBinding {

    @NonNull
    public final TextView caption;
    @NonNull
    public final ThemedImageView icon;
    @NonNull
    public final ThemedTextView title;

    /**
     * Subclasses must pass the views as icon, title, caption, which differs from the field
     * declaration order.
     */
    protected ThemedImageTextBinding(final Object _bindingComponent, final View _root_, final int _localFieldCount
            , final ThemedImageView icon, final ThemedTextView title, final TextView caption) {
        super(_bindingComponent, _root_, _localFieldCount);
        this.icon = icon;
        this.title = title;
        this.caption = caption;
    }
}
