/*
 * Loads images into views through Glide, waiting until the view has a size and optionally
 * rewriting string URLs with a resize query parameter set to the view width. Every public load
 * helper calls loadImageWhenSized, which either posts to the view or calls loadImageInternal
 * directly. loadImageInternal then applies appendResizeParam, builds the request through
 * GlideHelper, and caps the requested size when the URL was rewritten. Background loading uses a
 * separate custom target that sets the drawable as the view background.
 */
package rtl2.whitelabel.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import app.resources.DrawableIds;
import app.resources.IntegerIds;
import app.util.log.AppLog;

public abstract class ImageLoader {

    private static final int defaultSize = IntegerIds.defaultSize;
    private final static Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

    // Sets or replaces the "resize" query parameter of a url with the view width
    public static Object appendResizeParam(ImageView imageView, Object model) {
        // Only String models are rewritten, and only when the view already has a positive width.
        // Otherwise the same object is returned, and loadImageInternal relies on that to detect a
        // change by identity.
        if (model instanceof String) {
            int maxSize = imageView.getWidth();
            if (maxSize > 0) {
                String resizeKey = "resize=";
                AppLog.d("GLIDE LOAD ORIGINAL IMAGE URL: " + model);
                String imgUrl = (String)model;
                if (imgUrl.contains(resizeKey)) {
                    int startIndex = imgUrl.indexOf(resizeKey);
                    // For "img?resize=100:*&q=1" with width 300, the slice runs from "resize=" to
                    // the next '&', giving "img?resize=300:*&q=1". Without a '&' the slice runs to
                    // the end of the string. replace substitutes every occurrence of that slice.
                    int endIndex = imgUrl.indexOf('&', startIndex);
                    if (endIndex <= -1) {
                        endIndex = imgUrl.length();
                    }
                    return imgUrl.replace(imgUrl.substring(startIndex, endIndex), "resize=" + maxSize + ":*");
                } else {
                    // With width 300, "img" becomes "img?resize=300:*" and "img?a=1" becomes
                    // "img?a=1&resize=300:*".
                    return imgUrl + (imgUrl.contains("?") ? "&" : "?") + "resize=" + maxSize + ":*";
                }
            }
        }
        return model;
    }

    /** The image url may get a resize parameter appended. */
    public static void loadImage(ImageView imageView, Object model, @Nullable DrawableTransitionOptions transitionOptions, @Nullable RequestOptions requestOptions) {
        loadImageWhenSized(imageView, model, transitionOptions, requestOptions, true);
    }

    public static void loadImageWhenSized(ImageView imageView, Object model, @Nullable DrawableTransitionOptions transitionOptions, @Nullable RequestOptions requestOptions, boolean autoResize) {
        int width = imageView.getWidth();
        int height = imageView.getHeight();
        // A view measuring zero by zero is treated as not laid out yet, so the load is posted to
        // run later. The posted call does not check the size again. If either side is nonzero, the
        // load starts at once.
        if (width == 0 && height == 0) {
            imageView.post(() -> loadImageAfterLayout(imageView, model, transitionOptions, requestOptions, autoResize));
        } else {
            loadImageInternal(imageView, model, transitionOptions, requestOptions, autoResize);
        }
    }

    private static void loadImageAfterLayout(ImageView view, Object model, @Nullable DrawableTransitionOptions transitionOptions, @Nullable RequestOptions requestOptions, boolean autoResize) {
        loadImageInternal(view, model, transitionOptions, requestOptions, autoResize);
    }
    public static void clearBackground(View view) {
        // Resets the background by loading the default background resource through the same path.
        loadBackgroundResource(view, DrawableIds.defaultBackground);
    }

    /**
     * A CustomViewTarget makes the result the view's background rather than its image. Clearing
     * and failure leave the current background as it is.
     */
    public static void loadBackgroundResource(View view, int resId) {
        Glide.with(view)
                .load(resId)
                .into(new CustomViewTarget(view) {

                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {}

                    @Override
                    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                        setBackgroundDrawable((Drawable) resource, transition);
                    }

                    public void setBackgroundDrawable(Drawable drawable, @Nullable Transition animation) {
                        this.view.setBackground(drawable);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    }
                });
    }

    /**
     * Any IllegalArgumentException raised while building or starting the request is printed, and
     * the load is dropped.
     */
    private static void loadImageInternal(ImageView imageView, Object model, @Nullable DrawableTransitionOptions transitionOptions, @Nullable RequestOptions requestOptions, boolean autoResize) {
        try {
            Object loadModel = autoResize ? appendResizeParam(imageView, model) : model;
            // This is an identity comparison. It is true only when appendResizeParam built a new
            // URL string, because otherwise it returns the same reference.
            boolean isChanged = loadModel != model;
            if (model instanceof String) {
                AppLog.d("GLIDE LOAD AFTER CHANGE IMAGE => " + loadModel);
            }
            // The request is built from the view's context rather than from the view itself.
            GlideRequestBuilder<Drawable> builder = GlideHelper.forContext(imageView.getContext()).load(loadModel);
            if (transitionOptions != null) builder = builder.transition(transitionOptions);
            if (requestOptions != null) builder = builder.apply(requestOptions);
            if (isChanged) {
                int width = imageView.getWidth();
                int height = imageView.getHeight();
                if (width > 0 || height > 0) {
                    // Each side is capped at 2000 pixels, so a 1080x2400 view requests 1080x2000
                    // to match the width written into the URL.
                    width = Math.min(width, 2000);
                    height = Math.min(height, 2000);
                } else {
                    width = Target.SIZE_ORIGINAL;
                    height = Target.SIZE_ORIGINAL;
                }

                builder.override(width, height).into(imageView);
            } else {
                builder.into(imageView);
            }

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public static void loadImageDefault(ImageView imageView, Object model) {
        loadImageWhenSized(imageView, model, null, null, true);
    }

    /**
     * With autoResize false, the model is loaded unchanged and no size override is applied.
     */
    public static void loadImageWithFlag(ImageView imageView, Object model, boolean autoResize) {
        loadImageWhenSized(imageView, model, null, null, autoResize);
    }

    public static void loadImageCrossFade(ImageView imageView, Object model) {
        // Cross-fades the image in and center-crops it.
        loadImageWhenSized(imageView, model, DrawableTransitionOptions.withCrossFade(), RequestOptions.centerCropTransform(), true);
    }

    public static void loadImageCircle(ImageView imageView, Object model) {
        // Cross-fades the image in and crops it to a circle.
        loadImageWhenSized(imageView, model, DrawableTransitionOptions.withCrossFade(), RequestOptions.circleCropTransform(), true);
    }
}
