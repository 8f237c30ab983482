/*
 * Stand-in for the zoomable image view library (com.ortiz.touch), which the registry does not
 * serve: a plain ImageView. It does not zoom, so its image can only scroll as far as a plain
 * view can (not at all), and a pager around it turns the page at once.
 */
package com.ortiz.touch;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class TouchImageView extends AppCompatImageView {

    public TouchImageView(Context context) {
        super(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean canScrollHorizontallyFroyo(int direction) {
        return canScrollHorizontally(direction);
    }
}
