/*
 * Binds an image-and-text row whose root is a ConstraintLayout. bind finds the icon, title and
 * subtitle among the root's descendants and throws a NullPointerException naming the first missing
 * id. Only bind is offered, so callers pass a view they have already inflated.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.Ids;

public final class ImageTextBinding2 implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView imageView;
    /**
     * Same object as the root, because bind stores the cast root once as content and again as
     * rootLayout.
     */
    @NonNull
    public final ConstraintLayout content;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final AppCompatTextView subtitle;

    private ImageTextBinding2(@NonNull ConstraintLayout rootLayout, @NonNull ImageView imageView,
                              @NonNull ConstraintLayout content, @NonNull AppCompatTextView title, @NonNull AppCompatTextView subtitle) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.content = content;
        this.title = title;
        this.subtitle = subtitle;
    }

    @NonNull
    public static ImageTextBinding2 bind(@NonNull View rootLayout) {
        int id = Ids.imageTextIcon;
        missingId:
        {
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootLayout, id);
            if (imageView == null) {
                break missingId;
            }

            // The cast comes after the icon lookup but before the text lookups. A
            // non-ConstraintLayout root that has an icon therefore fails here with
            // ClassCastException, whatever the later lookups would have found.
            ConstraintLayout content = (ConstraintLayout) rootLayout;

            id = Ids.imageTextTitle;
            AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootLayout,
                    id);
            if (title == null) {
                break missingId;
            }

            id = Ids.imageTextSubtitle;
            AppCompatTextView subtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootLayout,
                    id);
            if (subtitle == null) {
                break missingId;
            }

            return new ImageTextBinding2((ConstraintLayout) rootLayout, imageView, content, title,
                    subtitle);
        }
        // Reached only via a break, while id still holds the failing lookup. For example, a
        // missing subtitle yields the resource name of Ids.imageTextSubtitle.
        String missingId = rootLayout.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
