/*
 * Stand-in for the page indicator library (com.rd), which the registry does not serve: a row of
 * count dots of one radius (in dp), the selected one drawn solid and moved along with the pager's
 * scroll progress.
 */
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.rd.draw.data.RtlMode;

public class PageIndicatorView2 extends View {

    private static final int DEFAULT_RADIUS_DP = 6;
    private static final int DEFAULT_PADDING_DP = 8;
    private static final int SELECTED_COLOR = Color.WHITE;
    private static final int UNSELECTED_COLOR = 0x33FFFFFF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int count;
    private int radiusDp = DEFAULT_RADIUS_DP;
    private int selection;
    private int progressPosition;
    private float progress;
    private RtlMode rtlMode = RtlMode.Off;

    public PageIndicatorView2(Context context) {
        this(context, null);
    }

    public PageIndicatorView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = Math.max(0, count);
        requestLayout();
        invalidate();
    }

    public int getRadius() {
        return radiusDp;
    }

    /** The radius of each dot, in dp. */
    public void setRadius(int radiusDp) {
        this.radiusDp = Math.max(0, radiusDp);
        requestLayout();
        invalidate();
    }

    public void setRtlMode(RtlMode rtlMode) {
        this.rtlMode = rtlMode;
        invalidate();
    }

    /** Selects the dot at position, with no scroll progress. */
    /**
     * Follows a horizontal list: one dot per item, the selection moving with the first visible
     * item and the scroll offset towards the next one.
     */
    public void attachToRecyclerView(final androidx.recyclerview.widget.RecyclerView recyclerView) {
        final androidx.recyclerview.widget.RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        setCount(adapter == null ? 0 : adapter.getItemCount());
        setSelected(0);
        recyclerView.addOnScrollListener(new androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(androidx.recyclerview.widget.RecyclerView view, int dx, int dy) {
                androidx.recyclerview.widget.RecyclerView.Adapter<?> current = view.getAdapter();
                if (current != null && current.getItemCount() != getCount()) setCount(current.getItemCount());
                if (!(view.getLayoutManager() instanceof androidx.recyclerview.widget.LinearLayoutManager)) return;
                androidx.recyclerview.widget.LinearLayoutManager manager =
                        (androidx.recyclerview.widget.LinearLayoutManager) view.getLayoutManager();
                int position = manager.findFirstVisibleItemPosition();
                View first = manager.findViewByPosition(position);
                if (position < 0 || first == null || first.getWidth() == 0) return;
                float offset = -first.getLeft() / (float) first.getWidth();
                setProgress(position, offset);
                if (view.getScrollState() == androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE) {
                    setSelected(Math.round(position + offset));
                }
            }

            @Override
            public void onScrollStateChanged(androidx.recyclerview.widget.RecyclerView view, int newState) {
                if (newState != androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE) return;
                if (!(view.getLayoutManager() instanceof androidx.recyclerview.widget.LinearLayoutManager)) return;
                int position = ((androidx.recyclerview.widget.LinearLayoutManager) view.getLayoutManager())
                        .findFirstCompletelyVisibleItemPosition();
                if (position >= 0) setSelected(position);
            }
        });
    }

    public void setSelected(int position) {
        selection = position;
        progressPosition = position;
        progress = 0f;
        invalidate();
    }

    /** The pager shows position, scrolled by progress (0 to 1) towards position + 1. */
    public void setProgress(int position, float progress) {
        // Always takes effect here, whereas the library ignores setProgress unless interactive
        // animation is turned on.
        progressPosition = position;
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    private float radiusPx() {
        return radiusDp * density;
    }

    private float spacingPx() {
        return 2 * radiusPx() + DEFAULT_PADDING_DP * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(count == 0 ? 0 : (count - 1) * spacingPx() + 2 * radiusPx())
                + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(2 * radiusPx()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float dotCenterX(float index) {
        // Only RtlMode.On mirrors the dots here; every other mode draws them left to right,
        // whereas the library's Auto mode mirrors them when the layout direction is right to left.
        float slot = rtlMode == RtlMode.On ? count - 1 - index : index;
        return getPaddingLeft() + radiusPx() + slot * spacingPx();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count == 0) {
            return;
        }
        float radius = radiusPx();
        float centerY = getPaddingTop() + radius;
        paint.setColor(UNSELECTED_COLOR);
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(dotCenterX(i), centerY, radius, paint);
        }
        // While scrolling, the selected dot slides from the shown page towards the next one.
        float selected = progress > 0f ? Math.min(progressPosition + progress, count - 1) : selection;
        paint.setColor(SELECTED_COLOR);
        // The selected dot is only moved to its slot, whereas the library animates the selection
        // in the chosen style, such as worm, scale or fill.
        canvas.drawCircle(dotCenterX(Math.max(0f, Math.min(selected, count - 1))), centerY, radius, paint);
    }
}
