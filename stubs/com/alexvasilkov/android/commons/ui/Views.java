/*
 * Stand-in for the view helpers of an Android commons library (com.alexvasilkov.android.commons),
 * which the registry does not serve (gesture-views, which is served, does not hold them).
 */
package com.alexvasilkov.android.commons.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class Views {

    private Views() {
    }

    /** Inflates layoutId with parent's layout params, without attaching it to parent. */
    public static View inflate(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    /** The view with the given id in view's tree, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View view, int id) {
        return (T) view.findViewById(id);
    }
}
