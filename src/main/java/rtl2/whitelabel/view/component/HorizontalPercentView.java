/*
 * Shows one poll option as a row whose background is partly covered by a progress bar, with the
 * option text and a CirclePercentView from an inflated binding drawn on top. bindOption sets the
 * text and the state colours and resets the bar to empty. setProgressAnimated then fills the bar,
 * either at once or by animating from 0 to the target. Progress arrives as a percentage and is
 * kept as a fraction, which dispatchDraw turns into a bar width.
 */
package rtl2.whitelabel.view.component;

import app.databinding.HorizontalPercentViewBinding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.ColorRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.resources.ColorIds;
import app.resources.LayoutIds;

import rtl2.whitelabel.core.feed.data.innernewsitem.PollOption;
import rtl2.whitelabel.utils.ViewUtils;

public class HorizontalPercentView extends ConstraintLayout {
    private HorizontalPercentViewBinding binding;

    private Paint backgroundPaint;
    private Paint progressPaint;

    /**
     * Fraction of the width to fill, 0 to 1 for percentages 0 to 100.
     */
    private float progress;
    /**
     * Created once with an update listener that stays attached. Each run changes only its values
     * and its end listener.
     */
    private ValueAnimator animator;

    public HorizontalPercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), LayoutIds.viewHorizontalPercent, this, true);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(ContextCompat.getColor(getContext(), ColorIds.pollOptionBackground));

        progressPaint = new Paint(backgroundPaint);
        progressPaint.setColor(ContextCompat.getColor(getContext(), ColorIds.pollProgress));

        animator = ValueAnimator.ofFloat(0, 0);
        animator.addUpdateListener(this::onAnimationUpdate);
    }

    private void onAnimationUpdate(ValueAnimator animation) {
        // Intermediate frames always pass isWon as false, so the circle stays at 40% alpha until
        // the end listener applies the real flag.
        applyProgress((Float)animation.getAnimatedValue(), false);
    }

    private void applyProgress(float progress, boolean isWon) {
        // Converts a percentage to a fraction: 35 becomes 0.35, so the bar covers 35% of the
        // width. The circle still receives the raw percentage.
        this.progress = 0.01f * progress;
        binding.circlePercent.setPercent(progress);

        if(!isWon) {
            binding.circlePercent.setAlpha(0.4f);
        } else {
            binding.circlePercent.setAlpha(1f);
        }

        invalidate();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Painted before super.dispatchDraw so that the background and the bar sit beneath the
        // child views.
        canvas.drawPaint(backgroundPaint);
        canvas.drawRect(0, 0, progress * canvas.getWidth(), canvas.getHeight(), progressPaint);

        super.dispatchDraw(canvas);
    }

    public void bindOption(PollOption option, OptionState optionState) {
        binding.optionText.setText(option.getText());

        // The circle is enabled in both result states and disabled only in DEFAULT.
        ViewUtils.setViewEnabled(optionState != OptionState.DEFAULT, binding.circlePercent);
        binding.circlePercent.setData(optionState == OptionState.RESULT_MAX_PERCENT
                ? CirclePercentView.PercentStyle.DOMINANT : CirclePercentView.PercentStyle.ACTIVE);

        binding.optionText.setTextColor(ContextCompat.getColor(getContext(), optionState.textColorResId));
        backgroundPaint.setColor(ContextCompat.getColor(getContext(), optionState.backgroundColorResId));
        progressPaint.setColor(ContextCompat.getColor(getContext(),
                optionState == OptionState.RESULT_OTHERS ? ColorIds.pollProgressOthers : ColorIds.pollProgress));

        // Empties the bar so a reused row does not show the previous option's progress.
        progress = 0;
    }


    public void setProgressAnimated(final float progress, boolean shouldAnimate, boolean isWon) {
        ViewUtils.setViewEnabled(true, binding.circlePercent);

        if(shouldAnimate) {
            // Each animation starts from 0, whatever the current progress is.
            animator.setFloatValues(0, progress);
            // Removing earlier listeners keeps only this call's end callback, so a superseded run
            // cannot apply its old final value.
            animator.removeAllListeners();
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    applyProgress(progress, isWon);
                }
            });
            animator.start();
        } else {
            applyProgress(progress, isWon);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if(animator != null) {
            // Stops a running animation and drops the update listener so that no frame touches the
            // view after it is detached.
            animator.cancel();
            animator.removeAllUpdateListeners();
        }
    }

    public enum OptionState {
        DEFAULT(ColorIds.pollOptionBackground, ColorIds.pollOptionText),
        RESULT_MAX_PERCENT(ColorIds.pollOptionBackground, ColorIds.pollOptionMaxText),
        RESULT_OTHERS(ColorIds.pollOptionOthersBackground, ColorIds.pollOptionOthersText);

        @ColorRes
        public final int backgroundColorResId;

        @ColorRes
        public final int textColorResId;

        OptionState(@ColorRes int backgroundColorResId, @ColorRes int textColorResId) {
            this.backgroundColorResId = backgroundColorResId;
            this.textColorResId = textColorResId;
        }
    }
}
