/*
 * Static helpers that tint views. Colors come from an argument, from a resource id through
 * AppResourcesKt.getColor, or from the navigator returned by ServiceLocatorKt.getNavigator(). Each
 * helper skips a null view and returns its argument, so calls can be chained or used inline.
 * Background tints go through the navigator's setBackgroundTint, while image tints use
 * ImageViewCompat with a single-color ColorStateList.
 */
package app.theme2;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;

import app.util.AppResourcesKt;
import app.util.ServiceLocatorKt;

/**
 * Utility functions for applying tints to Android views.
 */
public abstract class ViewTints {
    public static final View applyDefaultBackground(View view) {
        // setBackgroundColor replaces any existing background drawable with a solid color.
        if (view != null) view.setBackgroundColor(ServiceLocatorKt.getNavigator().getTintColor());
        return view;
    }

    public static final int getDefaultTint() {
        return ServiceLocatorKt.getNavigator().getTintColor();
    }

    public static final TextView applyLinkTint(TextView textView) {
        if (textView != null) textView.setLinkTextColor(getDefaultTint());
        return textView;
    }


    public static final ImageView applyImageTint(ImageView imageView, int color) {
        // ColorStateList.valueOf gives the same color for every state, so pressed or disabled
        // images are tinted identically.
        if (imageView != null) ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(color));
        return imageView;
    }

    public static final View applyBackgroundTintRes(View view, int colorRes) {
        if (view != null) {
            // colorRes is a resource id and is resolved to a color before the tint is applied.
            int color = AppResourcesKt.getColor(colorRes);
            ServiceLocatorKt.getNavigator().setBackgroundTint(view, color);
        }
        return view;
    }

    public static final View applyBackgroundTint(View view, int color) {
        if (view != null) {
            ServiceLocatorKt.getNavigator().setBackgroundTint(view, color);
        }
        return view;
    }

    public static final View applyDefaultBackgroundTint(View view) {
        if (view != null) {
            ServiceLocatorKt.getNavigator().setBackgroundTint(view, ServiceLocatorKt.getNavigator().getTintColor());
        }
        return view;
    }

    public static final ImageView applySecondaryImageTint(ImageView imageView) {
        // Uses the navigator's accent color, whereas applyDefaultImageTint uses its tint color.
        return applyImageTint(imageView, ServiceLocatorKt.getNavigator().getAccentColor());
    }

    public static final ImageView applyDefaultImageTint(ImageView imageView) {
        return applyImageTint(imageView, ServiceLocatorKt.getNavigator().getTintColor());
    }
}
