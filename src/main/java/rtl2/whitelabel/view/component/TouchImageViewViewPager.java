/*
 * A ViewPager that lets a TouchImageView child scroll its image horizontally before a swipe
 * changes the page. It can also ignore all touches through setDisableSwiping.
 */
package rtl2.whitelabel.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ortiz.touch.TouchImageView;

public class TouchImageViewViewPager extends ViewPager {
    private boolean swipingDisabled;

    public TouchImageViewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof TouchImageView) {
            // Negating dx follows ViewPager's own convention, where a finger moving right asks
            // whether the content can scroll toward its left edge.
            return ((TouchImageView) v).canScrollHorizontallyFroyo(-dx);
        } else {
            return super.canScroll(v, checkV, dx, x, y);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While disabled, every event returns false, so neither the pager nor its children receive
        // any touches.
        return !swipingDisabled && super.dispatchTouchEvent(ev);
    }

    public void setDisableSwiping(boolean disabled) {
        swipingDisabled = disabled;
    }
}
