/*
 * Hosts a VotingView arc and a text switcher and drives both from voting data. setVotingState
 * stores the data, shows or hides the widget, then starts a countdown. The countdown is an Rx
 * timer that ticks once per second, maps elapsed time to arc progress, and on completion calls the
 * timeout listener and collapses the widget. Showing and hiding move the view between a collapsed
 * and an expanded Y offset. Most steps branch on isDefaultVisibility. With no data or the DEFAULT
 * button style, the widget fades and becomes GONE when collapsed. Otherwise it stays visible and
 * only switches between active and inactive.
 */
package rtl2.whitelabel.view.component.navigation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import app.resources.DimenIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import ads.playback.TimeoutListener;
import ads.playback.VoteViewData;

import rtl2.whitelabel.core.config.configinnerclasses.VotingButtonVisibility;
import rtl2.whitelabel.utils.RxSchedulers;
import rtl2.whitelabel.utils.ViewUtils;

public class VotingTextWithArcView extends FrameLayout {
    /**
     * The current countdown subscription. It is disposed before each new countdown and on detach,
     * so only one timer updates the arc.
     */
    private Disposable timerDisposable;

    private VotingView votingView;
    private TextView textView;
    private TextSwitcher textSwitcher;

    /**
     * Y position used when the widget is collapsed, read from resources.
     */
    private int collapsedOffset;

    private VoteViewData votingState;

    public VotingTextWithArcView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VotingTextWithArcView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), LayoutIds.viewVotingTextWithArc, this);
        votingView = findViewById(ResourceIds.votingView);
        textView = findViewById(ResourceIds.votingText);
        textSwitcher = findViewById(ResourceIds.votingTextSwitcher);

        collapsedOffset = getResources().getDimensionPixelSize(DimenIds.votingCollapsedOffset);

        // votingState is still null here, so this takes the default branch and shows the
        // switcher's second child.
        setActiveVotingText(true);
    }

    void applyGradientColor() {
        if(votingView != null) {
            votingView.setGradientColor(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        RxSchedulers.disposeAll(timerDisposable);
    }

    public void startCountdown(long startInMillis, long endInMillis, TimeoutListener listener) {
        long now = System.currentTimeMillis();

        // Ends any earlier countdown before deciding whether to start a new one.
        RxSchedulers.disposeAll(timerDisposable);

        // Requires a non-empty window whose end is still ahead. Otherwise the widget is collapsed
        // and deactivated at once.
        if (startInMillis < endInMillis && endInMillis > now) {
            // Example: start 0 ms, end 60000 ms and now 15000 ms give a 60 s window with 15 s
            // already active, so the arc starts at 25%.
            long durationInSeconds = TimeUnit.MILLISECONDS.toSeconds(endInMillis - startInMillis);
            long timeActiveInSeconds = TimeUnit.MILLISECONDS.toSeconds(now - startInMillis);
            int initialProgress = percentOf(timeActiveInSeconds, durationInSeconds);
            setProgress(initialProgress);

            // interval emits 0, 1, 2 and so on, and plusOne turns these into elapsed seconds 1, 2,
            // 3. take stops after the remaining seconds, 45 in the example. The last tick reports
            // 60 of 60 s (100%), and completion then triggers onTimeout.
            timerDisposable = RxSchedulers.applyIoSchedulers(Observable.interval(1, TimeUnit.SECONDS)
                    .take(durationInSeconds - timeActiveInSeconds)
                    .map(VotingTextWithArcView::plusOne))
                    .subscribe(p -> updateProgress(timeActiveInSeconds, durationInSeconds, p),
                            Throwable::printStackTrace, () -> onTimeout(listener));
        } else {
            setVotingVisibleAndActive(false);
        }
    }

    public void setVotingState(VoteViewData votingState, TimeoutListener listener) {
        this.votingState = votingState;
        this.setVotingVisibleAndActive(votingState.isActive());
        startCountdown(votingState.getStartInMillis(), votingState.getEndInMillis(), listener);
    }

    private static Long plusOne(Long s) {
        return s + 1;
    }

    private void updateProgress(long timeActiveInSeconds, long durationInSeconds, Long elapsedInSeconds) {
        setProgress(percentOf(timeActiveInSeconds + elapsedInSeconds, durationInSeconds));
    }

    private void setProgress(int votingPercentage) {
        votingView.setProgress(votingPercentage);
    }

    private int percentOf(long timeActiveInSeconds, long durationInSeconds) {
        // Float division rounded to the nearest whole percent, so 20 of 60 s gives 33.
        return Math.round(100.f * timeActiveInSeconds / durationInSeconds);
    }

    private void onTimeout(TimeoutListener listener) {
        if(listener != null) {
            listener.timeout();
        }
        setVotingVisibleAndActive(false);
    }

    void setVotingVisibleAndActive(boolean participationAllowed) {
        animateVisibility(participationAllowed, true);
        setVotingActive(participationAllowed);
    }

    public void animateVisibility(boolean expand, boolean shouldAnimate) {
        // Non-default styles keep the widget visible even while it collapses.
        if(expand || !isDefaultVisibility()) {
            setVisibility(VISIBLE);
        }

        // Re-reads the offset if it is still 0.
        if(collapsedOffset == 0) {
            collapsedOffset = getResources().getDimensionPixelSize(DimenIds.votingCollapsedOffset);
        }

        float expandedOffset = getResources().getDimensionPixelSize(DimenIds.votingExpandedOffset);
        if(shouldAnimate) {
            // AnticipateOvershootInterpolator first moves slightly backward, then past the target,
            // before settling. The Y position therefore briefly goes beyond both offsets.
            ValueAnimator animator = ValueAnimator.ofFloat(
                    expand ? collapsedOffset : expandedOffset,
                    expand ? expandedOffset : collapsedOffset);
            animator.addUpdateListener(valueAnimator -> onArcAnimationUpdate(expand, expandedOffset, valueAnimator));

            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Applied only after the motion finishes, so a collapsing default widget
                    // becomes GONE only once it has faded out.
                    applyVotingState(expand);
                }
            });
            animator.setInterpolator(new AnticipateOvershootInterpolator());
            animator.start();
        } else {
            applyVisibility(expand, expandedOffset);
        }
    }

    private void onArcAnimationUpdate(boolean expand, float expandedOffset, ValueAnimator valueAnimator) {
        applyAnimationFrame(expand, (Float) valueAnimator.getAnimatedValue(), valueAnimator.getAnimatedFraction(), expandedOffset);
    }

    private void applyVisibility(boolean participationAllowed, float expandedOffset) {
        if(isDefaultVisibility()) {
            ViewUtils.setViewVisibility(participationAllowed ? VISIBLE : GONE, this);
            // Without animation, the default widget jumps straight to its final offset.
            setY(participationAllowed ? expandedOffset : collapsedOffset);
        } else {
            showVoting(participationAllowed, expandedOffset);
        }
    }

    private void applyAnimationFrame(boolean participationAllowed, float translationY,
                                     float animatedFraction, float expandedOffset) {
        if(isDefaultVisibility()) {
            setY(translationY);

            if (participationAllowed) {
                setAlpha(1f);
                ViewUtils.setViewVisibility(VISIBLE, this);
            } else {
                // Collapsing fades the widget out in step with the animation fraction, from alpha
                // 1 to 0.
                setAlpha(1 - animatedFraction);
            }
        } else {
            // Non-default widgets stay pinned at the expanded offset on every frame and only
            // switch their active state.
            showVoting(participationAllowed, expandedOffset);
        }
    }

    private void applyVotingState(boolean isActive) {
        if(isDefaultVisibility()) {
            if (!isActive) {
                setVisibility(GONE);
            }
        } else {
            setVotingActive(isActive);
        }
    }

    private void showVoting(boolean isActive, float expandedOffset) {
        if(getAlpha() != 1f) {
            setAlpha(1f);
        }
        ViewUtils.setViewEnabled(true, this);

        setVotingActive(isActive);
        setY(expandedOffset);
    }

    private void setActiveVotingText(boolean votingActive) {
        if(isDefaultVisibility()) {
            // The default style always shows the second child, whatever the voting state.
            textSwitcher.setDisplayedChild(1);
        } else {
            if (votingActive) {
                // showNext and showPrevious move relative to the current child. Each is called
                // only when the displayed view is not already the one wanted.
                if (textSwitcher.getCurrentView() != textView) {
                    textSwitcher.showPrevious();
                }
            } else {
                if (textSwitcher.getCurrentView() == textView) {
                    textSwitcher.showNext();
                }
            }
        }
    }

    private void setVotingActive(boolean votingActive) {
        votingView.setVotingActive(votingActive);
        setActiveVotingText(votingActive);
    }

    private boolean isDefaultVisibility() {
        return votingState == null || votingState.getButtonStyle() == VotingButtonVisibility.DEFAULT;
    }

}
