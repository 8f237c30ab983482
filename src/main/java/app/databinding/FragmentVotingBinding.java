/*
 * Adds two extra public names to VotingPairedBinding for views the base already receives, and a
 * static inflate for fragment_voting. The constructor forwards the field count and all nine views
 * to VotingPairedBinding unchanged. It then keeps contentContainer as pairedVotingContainer and
 * recyclerView as rvVoting, so each alias is the very object the base was given. inflate builds
 * the binding through ViewDataBinding.inflateInternal with the default component and casts it to
 * this type.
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
import androidx.recyclerview.widget.RecyclerView;
import app.resources.LayoutIds;
import rtl2.whitelabel.voting.paired.VotingPairedBottomContainer;
import rtl2.whitelabel.voting.paired.VotingPairedTopContainer;

/**
 * The paired voting screen (fragment_voting) as the voting fragment names it: the same binding as
 * VotingPairedBinding, whose content container and list it also holds as pairedVotingContainer and
 * rvVoting.
 */
public abstract class FragmentVotingBinding extends VotingPairedBinding {
  @NonNull
  public final LinearLayout pairedVotingContainer;

  @NonNull
  public final RecyclerView rvVoting;

  protected FragmentVotingBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView, VotingPairedBottomContainer bottomContainer, LinearLayout contentContainer, VotingPairedTopContainer topContainer, ProgressBar progressBar, RecyclerView recyclerView, AppCompatTextView titleText, FrameLayout frameLayout, ConstraintLayout rootLayout) {
    // Argument order must match the VotingPairedBinding constructor; the views go through without
    // casts or checks.
    super(bindingComponent, root, localFieldCount, imageView, bottomContainer, contentContainer, topContainer, progressBar, recyclerView, titleText, frameLayout, rootLayout);
    this.pairedVotingContainer = contentContainer;
    this.rvVoting = recyclerView;
  }

  @NonNull
  public static FragmentVotingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The cast holds while fragment_voting maps to VotingPairedBindingImpl in the mapper.
    return (FragmentVotingBinding) inflateInternal(inflater, LayoutIds.fragment_voting, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
