/*
 * Exposes a text label and an HtmlTextView body for the HTML text layout. The label is reachable
 * under two field names. The static inflate methods inflate the layout by its id and cast the
 * resulting binding to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import app.resources.LayoutIds;

public abstract class HtmlTextBinding extends ViewDataBinding {
    @NonNull
    public final HtmlTextView body;
    @NonNull
    public final AppCompatTextView label;
    /**
     * The label, which shows the article date, under the name the text item uses.
     */
    @NonNull
    public final AppCompatTextView articleDateTv;

    /**
     * Subclasses pass the label first and the body second; the label view fills both label and
     * articleDateTv.
     */
    protected HtmlTextBinding(final Object _bindingComponent, final View _root_, final int _localFieldCount
            , final AppCompatTextView label, final HtmlTextView body) {
        super(_bindingComponent, _root_, _localFieldCount);
        this.label = label;
        // Both fields hold the same view instance, so text set through either one appears in that
        // single TextView.
        this.articleDateTv = label;
        this.body = body;
    }

    @NonNull
    public static HtmlTextBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Fills in the default component from DataBindingUtil so the caller does not need one.
        return HtmlTextBinding.inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HtmlTextBinding inflateWithComponent(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
        // The cast relies on the binding for this layout id being a subclass of HtmlTextBinding.
        return (HtmlTextBinding) ViewDataBinding.<HtmlTextBinding>inflateInternal(inflater, LayoutIds.htmlText, root, attachToRoot, component);
    }
}
