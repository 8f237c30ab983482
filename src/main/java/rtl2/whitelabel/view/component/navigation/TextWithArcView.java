/*
 * A countdown badge that pairs an arc progress indicator with a title and slides vertically in and
 * out of view. startCountdown turns a start and end timestamp into whole seconds, sets the arc to
 * the share already elapsed, and subscribes to a stream whose values drive onTick until completion
 * hides the view. Showing and hiding go through updateVisibility, which either animates the Y
 * offset and alpha or jumps straight to the final state. The subscription handle is kept so a new
 * countdown or detaching from the window can release it.
 */
package rtl2.whitelabel.view.component.navigation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import l.b.n_2;
import l.b.y.b;

import rtl2.whitelabel.R;
import rtl2.whitelabel.utils.RxSchedulers;
import rtl2.whitelabel.utils.ViewUtils;

public class TextWithArcView extends FrameLayout {

    private ArcView arcView;
    private TextView titleView;
    /**
     * Handle of the running countdown, replaced by each startCountdown and released on detach.
     */
    private b disposable;
    /**
     * Slide distance in pixels; 0 means not yet read, so updateVisibility reloads it.
     */
    private int viewHeight;

    public TextWithArcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextWithArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private int computePercent(long elapsedTime, long totalTime) {
        // Multiplying as float before dividing avoids integer truncation, e.g. 45 of 120 gives
        // 37.5, rounded to 38.
        return Math.round(elapsedTime * 100.0f / totalTime);
    }

    private void init() {
        inflate(getContext(), R.layout.view_vote, this);
        arcView = findViewById(R.id.arc_view);
        titleView = findViewById(de.rtl2apps.berlintn.R.id.tv_title);
        viewHeight = getResources().getDimensionPixelSize(R.dimen.vote_view_height);
    }

    private void onTick(long elapsedTime, long totalTime, Long sec) throws Exception {
        // Adds the tick value to the seconds already elapsed at start, e.g. 30 elapsed plus tick 1
        // of 120 gives 26 percent.
        long time = elapsedTime + sec;
        setProgress(computePercent(time, totalTime));
    }

    private void onFinished() throws Exception {
        setShown(false);
    }

    private void updateAnimation(boolean shown, ValueAnimator updatedAnimation) {
        setY((float) updatedAnimation.getAnimatedValue());
        if (shown) {
            setAlpha(1f);
            ViewUtils.setVisibility(VISIBLE, TextWithArcView.this);
        } else {
            // Hiding fades out alongside the slide, while showing keeps full opacity throughout.
            setAlpha(1f - updatedAnimation.getAnimatedFraction());
        }
    }

    private void setProgress(int progress) {
        arcView.setProgress(progress);
    }

    void enableGradient() {
        if(arcView != null){
            arcView.setGradientColor(true);
        }
    }

    /**
     * Starts countdown and hides current view when its end time is due.
     * Hides the view right away if the time range is invalid or already over.
     *
     * @param timeStart  Milliseconds since start of epoch.
     * @param timeSpent  End time in milliseconds since start of epoch.
     */
    public void startCountdown(long timeStart, long timeSpent) {
        // Read once so the validity check and the elapsed time use the same instant.
        long currentTime = System.currentTimeMillis();
        // Runs before any new handle is stored, so the earlier one is not lost.
        RxSchedulers.disposeAll(disposable);
        if (timeStart >= timeSpent || timeSpent <= currentTime) {
            setShown(false);
        } else {
            // toSeconds truncates, so 90500 ms becomes 90 seconds.
            long timeDoneInSec = TimeUnit.MILLISECONDS.toSeconds(timeSpent - timeStart);
            long timeNowInSec = TimeUnit.MILLISECONDS.toSeconds(currentTime - timeStart);
            // Sets the arc at once instead of waiting for the first tick.
            setProgress(computePercent(timeNowInSec, timeDoneInSec));
            // The stream gets the remaining seconds; values go to onTick, errors are printed,
            // completion calls onFinished.
            disposable = RxSchedulers.applyIoSchedulers(n_2.O(1L,  TimeUnit.SECONDS)
                    .n0(timeDoneInSec - timeNowInSec)
                    .Q(ms -> ms + 1L)
            ).i0(
                    sec -> onTick(timeNowInSec, timeDoneInSec, sec),
                    Throwable::printStackTrace,
                    this::onFinished
            );
        }
    }

    public void showAndStartCountdown(boolean shown, long timeStart, long timeSpent) {
        setShown(shown);
        // Runs after showing, so an invalid or past range hides the view again immediately.
        startCountdown(timeStart, timeSpent);
    }

    /**
     * Shows or hides our view and plays appearance/disappearance animation.
     *
     * @param shown true to show view and hide otherwise.
     */
    void setShown(boolean shown) {
        updateVisibility(shown, true);
    }

    /**
     * Shows/hide our view, optionally plays animation.
     *
     * @param shown         true to show view and hide otherwise.
     * @param playAnimation true to enable animation that plays, false otherwise.
     */

    public void updateVisibility(boolean shown, boolean playAnimation) {
        // Made visible before animating so the slide-in is drawn; hiding stays visible until the
        // animation ends.
        if (shown) {
            setVisibility(VISIBLE);
        }

        if (viewHeight == 0) {
            viewHeight = getResources().getDimensionPixelSize(R.dimen.vote_view_height);
        }

        if (playAnimation) {
            // Showing moves Y from viewHeight down to 0; hiding moves it back, parking the view
            // one height lower.
            ValueAnimator animator = ValueAnimator.ofFloat(shown ? viewHeight : 0f, shown ? 0f : viewHeight);
            animator.addUpdateListener(updatedAnimation -> updateAnimation(shown, updatedAnimation));
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!shown) {
                        // Deferred to the end so the slide-out stays visible.
                        setVisibility(GONE);
                    }
                }
            });
            animator.setInterpolator(new AnticipateOvershootInterpolator());
            animator.start();
        } else {
            ViewUtils.setVisibility(shown ? VISIBLE : GONE, TextWithArcView.this);
            // Without animation the view jumps straight to its final offset.
            setY(shown ? 0f : viewHeight);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops further ticks from touching the view once it leaves the window.
        RxSchedulers.disposeAll(disposable);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

}
