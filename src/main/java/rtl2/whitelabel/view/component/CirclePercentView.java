/*
 * Draws a filled circle with a centred percentage label, as a square sized from the larger of the
 * two measured dimensions. Colours are read from resources at construction and can be replaced
 * with a PercentStyle. setPercent replaces the label. Nothing is drawn until onMeasure has set the
 * radius.
 */
package rtl2.whitelabel.view.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import java.util.Locale;

import app.resources.ColorIds;
import app.resources.DimenIds;
import app.resources.FontIds;

import rtl2.whitelabel.utils.ViewUtils;

public class CirclePercentView extends View {
    private Paint circlePaint;
    private TextPaint textPaint;

    /**
     * Label drawn inside the circle. It is "40%" until setPercent is first called.
     */
    private String percentText;

    /**
     * Half the measured side length, set in onMeasure. It is zero before the first measure, and
     * zero suppresses drawing.
     */
    private float radius;

    public CirclePercentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePercentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    private void initPaints() {
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(ContextCompat.getColor(getContext(), ColorIds.circlePercentFill));
        circlePaint.setStyle(Paint.Style.FILL);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(ContextCompat.getColor(getContext(), ColorIds.pollOptionBackground));
        textPaint.setTypeface(ResourcesCompat.getFont(getContext(), FontIds.percentFont));
        textPaint.setTextSize(getResources().getDimensionPixelSize(DimenIds.circlePercentTextSize));
        textPaint.setStyle(Paint.Style.FILL);

        percentText = "40%";
    }

    /**
     * Replaces both paint colours from the style's resources. A redraw is requested only when the
     * caller says the view is already measured.
     */
    public void applyStyle(PercentStyle style, boolean isAlreadyMeasured) {
        textPaint.setColor(ContextCompat.getColor(getContext(), style.textColor));
        circlePaint.setColor(ContextCompat.getColor(getContext(), style.circleBackColor));
        if(isAlreadyMeasured) {
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Skips drawing before measurement (radius 0) or when there is no label.
        if(radius != 0 && !TextUtils.isEmpty(percentText)) {
            canvas.drawCircle(radius, radius, radius, circlePaint);
            Rect bounds = ViewUtils.getTextBounds(textPaint, this.percentText);
            // Subtracting the centre x of the text bounds centres the glyphs horizontally. Adding
            // half the bounds height to the circle's centre y places the baseline so the text sits
            // roughly in the vertical middle.
            canvas.drawText(percentText, radius - bounds.centerX(), radius + 0.5f*bounds.height(), textPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Uses the larger spec size for both sides. For example, specs of 40 x 48 px give a 48 x
        // 48 view with radius 24.
        int maxWidth = Math.max(width, height);
        this.radius = maxWidth*0.5f;
        setMeasuredDimension(maxWidth, maxWidth);
    }

    public void setData(PercentStyle style) {
        applyStyle(style, true);
    }

    public void setPercent(float percent) {
        // Rounds to the nearest whole number using the default locale, so 42.6 becomes "43%" and
        // 42.4 becomes "42%".
        this.percentText = String.format(Locale.getDefault(), "%d%%", Math.round(percent));
        invalidate();
    }

    /**
     * All three styles share the same text colour and differ only in the circle background.
     */
    public enum PercentStyle {
        DOMINANT(ColorIds.circlePercentText, ColorIds.circleDominantBackground),
        ACTIVE(ColorIds.circlePercentText, ColorIds.circleActiveBackground),
        NOT_ACTIVE(ColorIds.circlePercentText, ColorIds.circleNotActiveBackground);

        @ColorRes
        public final int textColor;
        @ColorRes
        public final int circleBackColor;

        PercentStyle(int textColor, int circleBackColor) {
            this.textColor = textColor;
            this.circleBackColor = circleBackColor;
        }
    }

}
