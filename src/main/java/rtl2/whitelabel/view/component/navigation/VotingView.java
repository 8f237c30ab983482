/*
 * Draws a 270-degree arc that is open at the bottom, in three layers: a gradient-filled segment, a
 * white track over the whole arc, and a progress stroke covering the share set by setProgress.
 * While voting is inactive, an indicator-coloured arc is drawn over everything. onMeasure sets the
 * arc bounds from the measured size. onDraw builds the gradient shader from those bounds when
 * needed, and shifts the drawing so the arc's ends meet the bottom of the content.
 */
package rtl2.whitelabel.view.component.navigation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.ThemeColors;

import rtl2.whitelabel.utils.DimensionUtils;

public class VotingView extends View {
    private RectF arcBounds;

    private Paint progressPaint;
    private Paint trackPaint;
    private Paint gradientPaint;
    private Paint indicatorPaint;

    /**
     * Pixel sizes computed once, when the class loads.
     */
    private static final int STROKE_WIDTH = DimensionUtils.dpToPx(3);
    private static final int ACTIVE_STROKE_WIDTH = DimensionUtils.dpToPx(4);

    private int contentWidth;
    private int contentHeight;

    /**
     * Length of the progress stroke in degrees, from 0 to 270, derived in setProgress.
     */
    private int sweepAngle;

    private int gradientStartColor = 0xFFFFFF00;
    private int gradientEndColor = 0xFFFF0000;

    private boolean votingActive;

    public VotingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VotingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initPaints();
    }

    private void initPaints() {
        arcBounds = new RectF(getPaddingLeft(), 0, contentWidth, contentHeight);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(STROKE_WIDTH);
        progressPaint.setColor(ThemeColors.getInstance().getProgressColor());
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        // Copies progressPaint's stroke style, width and round cap, so the track matches the
        // progress stroke except for its colour.
        trackPaint = new Paint(progressPaint);
        trackPaint.setColor(0xFFFFFFFF);

        gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        // Because drawArc is called with useCenter false, a fill style paints the region between
        // the arc and the chord joining its two ends.
        gradientPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        indicatorPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        indicatorPaint.setStrokeWidth(ACTIVE_STROKE_WIDTH);
        indicatorPaint.setColor(ThemeColors.getInstance().getIndicatorColor());

        setProgress(60);
        setGradientColor(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();

        // shift the arc down so that its open ends line up with the bottom of the content
        float sinus = (float)Math.sin(Math.toRadians(135));
        // Example: with an arc width of 100 and centre y of 50, sin(135°) ≈ 0.707 puts the arc's
        // lower ends near y = 85.4. That value is then subtracted from contentHeight.
        float countedOffset = (float)(arcBounds.width() * 0.5 * sinus + arcBounds.centerY());
        canvas.translate(0, contentHeight - countedOffset + STROKE_WIDTH*0.5f);

        // The shader is built on the first draw, when the measured bounds are known. It is rebuilt
        // after setGradientColor(true) clears it.
        if(gradientPaint.getShader() == null) {
            gradientPaint.setShader(createGradient());
        }

        // Draw order matters: the gradient fill, then the full arc in white, then the progress
        // colour over the first sweepAngle degrees.
        canvas.drawArc(arcBounds, 135, 270, false, gradientPaint);
        canvas.drawArc(arcBounds, 135, 270, false, trackPaint);
        canvas.drawArc(arcBounds, 135, sweepAngle, false, progressPaint);

        if(!votingActive) {
            canvas.drawArc(arcBounds, 135, 270, false, indicatorPaint);
        }

        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        contentWidth = width - getPaddingLeft() - getPaddingRight();
        contentHeight = height - getPaddingBottom() - getPaddingTop();

        // Insetting by half the stroke width keeps the whole stroke inside the view.
        arcBounds.top = STROKE_WIDTH*0.5f;
        arcBounds.left = STROKE_WIDTH*0.5f;

        arcBounds.right = width - STROKE_WIDTH*0.5f;
        arcBounds.bottom = height - STROKE_WIDTH*0.5f;

        // The view reports a height 100 px less than the height the arc bounds were computed from.
        setMeasuredDimension(width, height - 100);
    }

    /**
     * When recreateShader is false, this only refreshes the stored colours. The constructor calls
     * it that way, before any shader exists.
     */
    public void setGradientColor(Boolean recreateShader) {
        this.gradientStartColor = ThemeColors.getInstance().getGradientStartColor();
        this.gradientEndColor = ThemeColors.getInstance().getGradientEndColor();
        if(recreateShader) {
            gradientPaint.setShader(null);
            postInvalidate();
        }
    }

    @NonNull
    private LinearGradient createGradient() {
        return new LinearGradient(arcBounds.left, arcBounds.top, arcBounds.right, contentHeight,
                gradientStartColor, gradientEndColor, Shader.TileMode.MIRROR);
    }

    public void setProgress(@IntRange(from = 0, to = 100) int progress) {
        // Integer arithmetic, so 60 maps to 162 degrees and 33 maps to 89 (8910 / 100, truncated).
        int sweep = progress * 270 / 100;
        // Skips the redraw when the truncated sweep has not changed.
        if(sweep != sweepAngle) {
            sweepAngle = sweep;
            postInvalidate();
        }
    }

    public void setVotingActive(boolean active) {
        this.votingActive = active;
        // postInvalidate may be called from any thread.
        postInvalidate();
    }
}
