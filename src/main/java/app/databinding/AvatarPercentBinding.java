/*
 * Binds an avatar-with-percentage layout whose root is a ConstraintLayout holding two
 * CirclePercentView and two AvatarView children. inflate builds the view tree from
 * LayoutIds.avatarPercent and hands it to bind. bind looks up each required child in a fixed order
 * and throws a NullPointerException naming the first id it cannot find. The resulting object only
 * holds references to the views and keeps no other state.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.resources.Ids;
import app.resources.LayoutIds;
import androidx.viewbinding.ViewBindings;

import rtl2.whitelabel.view.component.AvatarView;
import rtl2.whitelabel.view.component.CirclePercentView;

public final class AvatarPercentBinding implements ViewBinding {

    /**
     * Same view object as contentLayout, because bind passes the root cast to ConstraintLayout for
     * both fields.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final CirclePercentView firstPercent;
    @NonNull
    public final CirclePercentView secondPercent;
    @NonNull
    public final AvatarView firstAvatar;
    @NonNull
    public final AvatarView secondAvatar;
    @NonNull
    public final ConstraintLayout contentLayout;

    private AvatarPercentBinding(@NonNull ConstraintLayout rootLayout, @NonNull CirclePercentView firstPercent, @NonNull CirclePercentView secondPercent, @NonNull AvatarView firstAvatar, @NonNull AvatarView secondAvatar, @NonNull ConstraintLayout contentLayout) {
        this.rootLayout = rootLayout;
        this.firstPercent = firstPercent;
        this.secondPercent = secondPercent;
        this.firstAvatar = firstAvatar;
        this.secondAvatar = secondAvatar;
        this.contentLayout = contentLayout;
    }

    @NonNull
    public static AvatarPercentBinding bind(@NonNull View rootLayout) {
        // id is set before each lookup so that, when a break leaves the labeled block, it still
        // holds the id that failed. For example, a missing secondAvatar leaves id =
        // Ids.secondAvatar, and the exception names that resource.
        int id = Ids.firstPercent;
        missingId:
        {
            CirclePercentView firstPercent = (CirclePercentView) ViewBindings.findChildViewById(
                    rootLayout, id);
            if (firstPercent == null) {
                break missingId;
            }

            id = Ids.secondPercent;
            CirclePercentView secondPercent = (CirclePercentView) ViewBindings.findChildViewById(
                    rootLayout, id);
            if (secondPercent == null) {
                break missingId;
            }

            id = Ids.firstAvatar;
            AvatarView firstAvatar = (AvatarView) ViewBindings.findChildViewById(rootLayout, id);
            if (firstAvatar == null) {
                break missingId;
            }

            id = Ids.secondAvatar;
            AvatarView secondAvatar = (AvatarView) ViewBindings.findChildViewById(rootLayout, id);
            if (secondAvatar == null) {
                break missingId;
            }

            // No lookup happens here, because the content layout is the root itself. A root that
            // is not a ConstraintLayout therefore fails with ClassCastException, but only after
            // all four children were found.
            ConstraintLayout contentLayout = (ConstraintLayout) rootLayout;

            return new AvatarPercentBinding((ConstraintLayout) rootLayout, firstPercent, secondPercent,
                    firstAvatar, secondAvatar, contentLayout);
        }
        // Reached only through a break, and getResourceName turns the numeric id into its resource
        // name for the message.
        String missingId = rootLayout.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static AvatarPercentBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root,
                                               boolean attachToRoot) {
        // Inflates with attachToRoot false so root only supplies layout params, and attachment is
        // decided below. root must be non-null whenever attachToRoot is true, or addView throws.
        View rootLayout = inflater.inflate(LayoutIds.avatarPercent, root, false);
        if (attachToRoot) {
            root.addView(rootLayout);
        }
        return bind(rootLayout);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
