/*
 * A WebView that acts as a nested-scrolling child, forwarding each nested-scroll call to a
 * NestedScrollingChildHelper. onTouchEvent offers each vertical drag to the scrolling parent both
 * before and after the WebView scrolls. It also tracks how far the parent has moved the view, so
 * that later events in the same gesture stay in consistent coordinates.
 */
package rtl2.whitelabel.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

public class NestedWebView extends WebView implements NestedScrollingChild {

    private NestedScrollingChildHelper childHelper;
    /**
     * Filled by the helper with how far this view moved in its window during a nested dispatch.
     * Index 1 holds the vertical shift.
     */
    private final int[] scrollOffset = new int[2];
    private final int[] scrollConsumed = new int[2];
    /**
     * Running total of vertical window shifts in the current gesture. It is added to each event so
     * the WebView sees coordinates as if the view had not moved.
     */
    private int nestedYOffset;
    private int lastMotionY;

    public NestedWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public NestedWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        childHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, @Nullable int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Works on a copy so that offsetting coordinates does not change the event passed in.
        MotionEvent event = MotionEvent.obtain(ev);
        final int action = event.getAction();

        boolean returnValue = false;

        if (action == MotionEvent.ACTION_DOWN) {
            // A new gesture starts with no accumulated shift.
            nestedYOffset = 0;
        }
        // Read before the offset is applied, so y is in the view's current local coordinates.
        int y = (int) event.getY();
        event.offsetLocation(0, nestedYOffset);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                returnValue = super.onTouchEvent(event);
                lastMotionY = y;
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up, which means the content should scroll down.
                int deltaY = lastMotionY - y;
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    // For example, a 20 px drag where the parent consumes 15 leaves 5 for the
                    // WebView. lastMotionY is corrected by the parent's shift so that movement of
                    // the view itself is not read as finger movement in the next delta.
                    deltaY -= scrollConsumed[1];
                    lastMotionY = y - scrollOffset[1];
                    event.offsetLocation(0, -scrollOffset[1]);
                    nestedYOffset += scrollOffset[1];
                }
                returnValue = super.onTouchEvent(event);
                // After the WebView has handled the event, offers the remaining deltaY to the
                // parent as unconsumed distance.
                if (dispatchNestedScroll(0, scrollOffset[1], 0, deltaY, scrollOffset)) {
                    event.offsetLocation(0, scrollOffset[1]);
                    nestedYOffset += scrollOffset[1];
                    lastMotionY -= scrollOffset[1];
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // Secondary-pointer events are neither passed to the WebView nor reported as
                // consumed.
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                returnValue = super.onTouchEvent(event);
                stopNestedScroll();
                break;
        }

        return returnValue;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return childHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll();
    }
}
