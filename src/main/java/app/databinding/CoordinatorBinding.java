/*
 * Binds a feed layout whose root is a CoordinatorLayout holding a refreshable RecyclerView, an app
 * bar with header, footer, logo, icon and texts, an included toolbar layout and a notifications
 * view. inflate builds the tree from LayoutIds.coordinator and passes it to bind. bind resolves
 * thirteen children in a fixed order and throws a NullPointerException naming the first id it
 * cannot find. The toolbar is wrapped in a nested ImagePairBinding instead of being stored as a
 * bare view. All fields are set once in the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import app.resources.Ids;
import app.resources.LayoutIds;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

public final class CoordinatorBinding implements ViewBinding {

    @NonNull
    private final CoordinatorLayout rootLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final AppBarLayout appBarLayout;
    /**
     * Typed only as View, like footerView and notificationsView, so bind does no cast on these and
     * accepts any view class.
     */
    @NonNull
    public final View headerView;
    @NonNull
    public final View footerView;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final AppCompatImageView iconImage;
    /**
     * Nested binding for the included toolbar, created from the view found under Ids.toolbar.
     */
    @NonNull
    public final ImagePairBinding toolbar;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatTextView emptyText;
    @NonNull
    public final AppCompatTextView tvActorFeedHeadline;
    @NonNull
    public final View notificationsView;

    private CoordinatorBinding(@NonNull CoordinatorLayout rootLayout,
                               @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
                               @NonNull AppBarLayout appBarLayout, @NonNull View headerView, @NonNull View footerView,
                               @NonNull ImageView logoImage, @NonNull AppCompatImageView iconImage, @NonNull ImagePairBinding toolbar,
                               @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView emptyText,
                               @NonNull AppCompatTextView tvActorFeedHeadline, @NonNull View notificationsView) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.appBarLayout = appBarLayout;
        this.headerView = headerView;
        this.footerView = footerView;
        this.logoImage = logoImage;
        this.iconImage = iconImage;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.emptyText = emptyText;
        this.tvActorFeedHeadline = tvActorFeedHeadline;
        this.notificationsView = notificationsView;
    }

    @NonNull
    public static CoordinatorBinding bind(@NonNull View rootLayout) {
        // Each lookup first stores its id in id, so a break out of the labeled block leaves the
        // failing id behind. If only tvActorFeedHeadline were absent, every earlier lookup
        // succeeds and the message names Ids.tvActorFeedHeadline.
        int id = Ids.listRecycler;
        missingId:
        {
            // findChildViewById searches the root's descendants, not the root itself. Each cast
            // throws ClassCastException if the view found has another type.
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootLayout, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = Ids.listRefresh;
            SwipeRefreshLayout refreshLayout =
                    (SwipeRefreshLayout) ViewBindings.findChildViewById(rootLayout, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = Ids.appBar;
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootLayout, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = Ids.headerView;
            View headerView = ViewBindings.findChildViewById(rootLayout, id);
            if (headerView == null) {
                break missingId;
            }

            id = Ids.footerView;
            View footerView = ViewBindings.findChildViewById(rootLayout, id);
            if (footerView == null) {
                break missingId;
            }

            id = Ids.logoImage;
            ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootLayout, id);
            if (logoImage == null) {
                break missingId;
            }

            id = Ids.iconImage;
            AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(
                    rootLayout, id);
            if (iconImage == null) {
                break missingId;
            }

            id = Ids.toolbar;
            // The toolbar is fetched as a plain View and null-checked before it is bound. A
            // missing include is therefore reported by this method's own message.
            View toolbarView = ViewBindings.findChildViewById(rootLayout, id);
            if (toolbarView == null) {
                break missingId;
            }
            // Runs before the remaining lookups, so anything ImagePairBinding.bind throws surfaces
            // ahead of a later missing id.
            ImagePairBinding toolbar = ImagePairBinding.bind(toolbarView);

            id = Ids.titleText;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootLayout,
                    id);
            if (titleText == null) {
                break missingId;
            }

            id = Ids.subtitleText;
            AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(
                    rootLayout, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = Ids.emptyText;
            AppCompatTextView emptyText = (AppCompatTextView) ViewBindings.findChildViewById(rootLayout,
                    id);
            if (emptyText == null) {
                break missingId;
            }

            id = Ids.tvActorFeedHeadline;
            AppCompatTextView tvActorFeedHeadline = (AppCompatTextView) ViewBindings.findChildViewById(
                    rootLayout, id);
            if (tvActorFeedHeadline == null) {
                break missingId;
            }

            id = Ids.notificationsView;
            View notificationsView = ViewBindings.findChildViewById(rootLayout, id);
            if (notificationsView == null) {
                break missingId;
            }

            // The root is cast only after every child is found. A root that is not a
            // CoordinatorLayout therefore fails with ClassCastException here rather than earlier.
            return new CoordinatorBinding((CoordinatorLayout) rootLayout, recyclerView, refreshLayout,
                    appBarLayout, headerView, footerView, logoImage, iconImage, toolbar, titleText,
                    subtitleText, emptyText, tvActorFeedHeadline, notificationsView);
        }
        // Reached only through a break, and getResourceName converts the numeric id into its
        // resource name for the message.
        String missingId = rootLayout.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CoordinatorBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup root,
                                             boolean attachToRoot) {
        // Inflated with attachToRoot false so root only supplies layout params. Attachment happens
        // below, which needs a non-null root whenever attachToRoot is true.
        View rootLayout = inflater.inflate(LayoutIds.coordinator, root, false);
        if (attachToRoot) {
            root.addView(rootLayout);
        }
        return bind(rootLayout);
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        // Returns the same CoordinatorLayout that bind cast from its argument.
        return rootLayout;
    }
}
