/*
 * Subclasses Glide's RequestOptions so that chained option calls keep returning
 * GlideRequestOptions. Each override calls the same superclass method and casts the result, which
 * is this object or, with auto-cloning on, a clone of the same class. Instances come from the
 * implicit no-argument constructor, since RequestOptions' static factories return plain
 * RequestOptions.
 */
package rtl2.whitelabel.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request options that return their own type from every builder method.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {

	/**
	 * Throws for resource types with no registered crop, unlike optionalCenterCrop.
	 */
	@Override
	public GlideRequestOptions centerCrop() {
		return (GlideRequestOptions) super.centerCrop();
	}
	
	@Override
	public GlideRequestOptions optionalFitCenter() {
		return (GlideRequestOptions) super.optionalFitCenter();
	}
	
	/**
	 * Applies the transformation to the types Glide knows and skips any others without error.
	 */
	@Override
	public GlideRequestOptions optionalTransform(Transformation wrapped) {
		return (GlideRequestOptions) super.optionalTransform(wrapped);
	}
	
	/**
	 * Restricts the transformation to resType alone.
	 */
	@Override
	public <Y> GlideRequestOptions optionalTransform(Class<Y> resType, Transformation<Y> wrapped) {
		return (GlideRequestOptions) super.optionalTransform(resType, wrapped);
	}
	
	/**
	 * One size used for both width and height, in pixels.
	 */
	@Override
	public GlideRequestOptions override(int size) {
		return (GlideRequestOptions) super.override(size);
	}
	
	@Override
	public GlideRequestOptions override(int width, int height) {
		return (GlideRequestOptions) super.override(width, height);
	}
	
	@Override
	public GlideRequestOptions placeholder(int resId) {
		return (GlideRequestOptions) super.placeholder(resId);
	}
	
	@Override
	public GlideRequestOptions placeholder(Drawable drawable) {
		return (GlideRequestOptions) super.placeholder(drawable);
	}
	
	@Override
	public GlideRequestOptions priority(Priority priority) {
		return (GlideRequestOptions) super.priority(priority);
	}
	
	/**
	 * A later value for the same option replaces the earlier one.
	 */
	@Override
	public <Y> GlideRequestOptions set(Option<Y> option, Y value) {
		return (GlideRequestOptions) super.set(option, value);
	}
	
	/**
	 * The key joins the cache key, so changing it makes the same model load again.
	 */
	@Override
	public GlideRequestOptions signature(Key key) {
		return (GlideRequestOptions) super.signature(key);
	}
	
	/**
	 * Must lie between 0 and 1.
	 */
	@Override
	public GlideRequestOptions sizeMultiplier(float sizeMultiplier) {
		return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
	}
	
	@Override
	public GlideRequestOptions skipMemoryCache(boolean skipMemoryCache) {
		return (GlideRequestOptions) super.skipMemoryCache(skipMemoryCache);
	}
	
	@Override
	public GlideRequestOptions theme(Resources.Theme theme) {
		return (GlideRequestOptions) super.theme(theme);
	}
	
	/**
	 * Milliseconds, applied to HTTP fetches.
	 */
	@Override
	public GlideRequestOptions timeout(int timeout) {
		return (GlideRequestOptions) super.timeout(timeout);
	}
	
	@Override
	public GlideRequestOptions transform(Transformation transformation) {
		return (GlideRequestOptions) super.transform(transformation);
	}
	
	@Override
	public <Y> GlideRequestOptions transform(Class<Y> type,
			Transformation<Y> transformation) {
		return (GlideRequestOptions) super.transform(type, transformation);
	}
	
	/**
	 * Several transformations are applied in order as one combined transformation and replace any
	 * transformation set earlier.
	 */
	@Override
	public final GlideRequestOptions transform(Transformation... transformations) {
		return (GlideRequestOptions) super.transform(transformations);
	}
	
	/**
	 * With true, a load that misses both caches fails instead of fetching from the source.
	 */
	@Override
	public GlideRequestOptions onlyRetrieveFromCache(boolean flag) {
		return (GlideRequestOptions) super.onlyRetrieveFromCache(flag);
	}
	
	@Override
	public final GlideRequestOptions transforms(Transformation... transformations) {
		return (GlideRequestOptions) super.transforms(transformations);
	}
	
	@Override
	public GlideRequestOptions useAnimationPool(boolean flag) {
		return (GlideRequestOptions) super.useAnimationPool(flag);
	}
	
	@Override
	public GlideRequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
		return (GlideRequestOptions) super.useUnlimitedSourceGeneratorsPool(flag);
	}
	
	/**
	 * Merges o into this object, and fields set in o win; o may be a plain RequestOptions.
	 */
	@Override
	public GlideRequestOptions apply(BaseRequestOptions<?> o) {
		return (GlideRequestOptions) super.apply(o);
	}
	
	@Override
	public GlideRequestOptions optionalCenterCrop() {
		return (GlideRequestOptions) super.optionalCenterCrop();
	}
	
	@Override
	public GlideRequestOptions optionalCenterInside() {
		return (GlideRequestOptions) super.optionalCenterInside();
	}
	
	/**
	 * Later calls then work on a locked clone, leaving a shared instance unchanged.
	 */
	@Override
	public GlideRequestOptions autoClone() {
		return (GlideRequestOptions) super.autoClone();
	}
	
	@Override
	public GlideRequestOptions centerInside() {
		return (GlideRequestOptions) super.centerInside();
	}

	@Override
	public GlideRequestOptions circleCrop() {
		return (GlideRequestOptions) super.circleCrop();
	}

	@Override
	public GlideRequestOptions optionalCircleCrop() {
		return (GlideRequestOptions) super.optionalCircleCrop();
	}

	/**
	 * Object.clone keeps the runtime class, so the copy casts back and can be changed without
	 * touching this object.
	 */
	@Override
	public GlideRequestOptions clone() {
		return (GlideRequestOptions) super.clone();
	}
	
	@Override
	public GlideRequestOptions decode(Class<?> type) {
		return (GlideRequestOptions) super.decode(type);
	}

	@Override
	public GlideRequestOptions disallowHardwareConfig() {
		return (GlideRequestOptions) super.disallowHardwareConfig();
	}

	/**
	 * Decides which of source and transformed data go to the disk cache.
	 */
	@Override
	public GlideRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
		return (GlideRequestOptions) super.diskCacheStrategy(strategy);
	}

	/**
	 * Stops animated GIF playback.
	 */
	@Override
	public GlideRequestOptions dontAnimate() {
		return (GlideRequestOptions) super.dontAnimate();
	}

	/**
	 * Removes transformations and blocks the default one derived from an ImageView's scale type.
	 */
	@Override
	public GlideRequestOptions dontTransform() {
		return (GlideRequestOptions) super.dontTransform();
	}

	@Override
	public GlideRequestOptions downsample(DownsampleStrategy strategy) {
		return (GlideRequestOptions) super.downsample(strategy);
	}

	@Override
	public GlideRequestOptions encodeFormat(Bitmap.CompressFormat format) {
		return (GlideRequestOptions) super.encodeFormat(format);
	}

	/**
	 * Quality from 0 to 100 for bitmaps written to the disk cache.
	 */
	@Override
	public GlideRequestOptions encodeQuality(int quality) {
		return (GlideRequestOptions) super.encodeQuality(quality);
	}

	@Override
	public GlideRequestOptions error(int resId) {
		return (GlideRequestOptions) super.error(resId);
	}

	@Override
	public GlideRequestOptions error(Drawable drawable) {
		return (GlideRequestOptions) super.error(drawable);
	}

	/**
	 * Used when the model is null; without it, the error image is shown instead.
	 */
	@Override
	public GlideRequestOptions fallback(int resId) {
		return (GlideRequestOptions) super.fallback(resId);
	}

	@Override
	public GlideRequestOptions fallback(Drawable drawable) {
		return (GlideRequestOptions) super.fallback(drawable);
	}

	@Override
	public GlideRequestOptions fitCenter() {
		return (GlideRequestOptions) super.fitCenter();
	}

	@Override
	public GlideRequestOptions format(DecodeFormat format) {
		return (GlideRequestOptions) super.format(format);
	}

	/**
	 * Frame time in microseconds for video models.
	 */
	@Override
	public GlideRequestOptions frame(long frameTimeMicros) {
		return (GlideRequestOptions) super.frame(frameTimeMicros);
	}

	/**
	 * After this, changes throw unless autoClone was set first.
	 */
	@Override
	public GlideRequestOptions lock() {
		return (GlideRequestOptions) super.lock();
	}

	
}
