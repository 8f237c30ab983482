/*
 * Abstract data-binding base for a paired voting layout. It holds an image, top and bottom voting
 * containers, a content LinearLayout, a ProgressBar, a RecyclerView, a title, a FrameLayout and a
 * ConstraintLayout. inflate uses the default DataBindingUtil component, and inflateWithComponent
 * asks ViewDataBinding.inflateInternal for LayoutIds.votingPaired and casts the result to this
 * type. The concrete subclass supplies every view through the protected constructor, which stores
 * them as given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;
import androidx.recyclerview.widget.RecyclerView;

import rtl2.whitelabel.voting.paired.VotingPairedBottomContainer;
import rtl2.whitelabel.voting.paired.VotingPairedTopContainer;

public abstract class VotingPairedBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;
    @NonNull
    public final VotingPairedBottomContainer bottomContainer;
    @NonNull
    public final LinearLayout contentContainer;
    @NonNull
    public final VotingPairedTopContainer topContainer;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final FrameLayout frameLayout;
    /**
     * A public field set from the constructor argument. The inherited getRoot instead returns the
     * root argument given to super.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    protected VotingPairedBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView, VotingPairedBottomContainer bottomContainer, LinearLayout contentContainer, VotingPairedTopContainer topContainer, ProgressBar progressBar, RecyclerView recyclerView, AppCompatTextView titleText, FrameLayout frameLayout, ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.bottomContainer = bottomContainer;
        this.contentContainer = contentContainer;
        this.topContainer = topContainer;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.frameLayout = frameLayout;
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static VotingPairedBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root,
                                              boolean attachToRoot) {
        // getDefaultComponent returns whatever component was set process-wide, or null if none
        // was.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VotingPairedBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root,
                                                           boolean attachToRoot,
                                                           Object bindingComponent) {
        // Fails with ClassCastException if the library builds a binding for this layout that does
        // not extend this type. root and attachToRoot pass through unchanged.
        return (VotingPairedBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.votingPaired, root, attachToRoot, bindingComponent);
    }

}
