/*
 * Watches layout passes of an activity's decor view and tells a listener when the gap between
 * screen height and the bottom of the visible frame changes. The layout listener is built in the
 * constructor but attached only by addLayoutListener, which onResume calls, and detached on pause
 * and destroy. The instance must be added as an observer of a lifecycle, or driven by hand, before
 * anything is reported. onDestroy also drops the listener and view references.
 */
package rtl2.whitelabel.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * Utility class for listening to changes to the software keyboard on Android.
 * It compares the bottom of the visible display frame of the decor view
 * with the height of the screen.
 */
public class KeyboardUtil implements LifecycleObserver {

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Starts at 0, so a first layout with no gap reports nothing.
     */
    private int lastKeyboardHeight = 0;
    private OnKeyboardVisibilityListener listener;
    private View rootView;


    public KeyboardUtil(Activity act, OnKeyboardVisibilityListener listener) {
        rootView = act.getWindow().getDecorView();
        this.listener = listener;
        this.layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootView.getContext().getResources().getDisplayMetrics().heightPixels;
                // E.g. with a 1920 px screen and a visible bottom of 1200 px, the gap is 720 and
                // is reported as 0; a bottom of 1920 gives 0 and is reported as 1.
                int heightDifference = screenHeight - (r.bottom);
                if (lastKeyboardHeight != heightDifference) {
                    lastKeyboardHeight = heightDifference;
                    if (KeyboardUtil.this.listener != null) {
                        KeyboardUtil.this.listener.onKeyboardHeightChanged(heightDifference > 0 ? 0 : 1);
                    }
                }
            }
        };
    }

    public void removeLayoutListener() {
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    public void addLayoutListener() {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public interface OnKeyboardVisibilityListener {
        /** Receives 0 when the keyboard is shown and 1 when it is hidden. */
        public void onKeyboardHeightChanged(int visibility);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        removeLayoutListener();
        listener = null;
        // After this, add and remove throw NullPointerException, since rootView is null.
        rootView = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        removeLayoutListener();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        addLayoutListener();
    }
}
