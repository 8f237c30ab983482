/*
 * Subclasses Glide's RequestBuilder so that every chained call returns GlideRequestBuilder instead
 * of the base type. Each override calls the same superclass method and casts its result. The cast
 * holds because the superclass returns this builder or, with auto-cloning on, a clone of it, and
 * cloning keeps the runtime class. The transcode type parameter passes through unchanged, so a
 * builder typed for one resource class stays typed that way across load, option and listener
 * calls.
 */
package rtl2.whitelabel.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;
import java.util.List;

public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Package-private, so only code in rtl2.whitelabel.utils can create one from the Glide
     * instance, the owning request manager, the resource class to transcode to and a context.
     */
    GlideRequestBuilder(Glide glide, RequestManager requestManager, Class aClass, Context context) {
        super(glide, requestManager, aClass, context);
    }

    /**
     * Copies the state of an existing builder under a new transcode class; getDownloadOnlyRequest
     * uses this to derive a File request.
     */
    GlideRequestBuilder(Class object, RequestBuilder requestBuilder) {
        super(object, requestBuilder);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(Bitmap bitmap) {
        // The load overloads only record the model to fetch; nothing runs until the request is
        // started into a target, and a later load replaces the earlier model.
        return (GlideRequestBuilder) super.load(bitmap);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(Drawable drawable) {
        return (GlideRequestBuilder) super.load(drawable);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(Uri uri) {
        return (GlideRequestBuilder) super.load(uri);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(File file) {
        return (GlideRequestBuilder) super.load(file);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(Integer resourceId) {
        return (GlideRequestBuilder) super.load(resourceId);
    }

    /**
     * For this generic overload, the model's runtime class decides which registered loader fetches
     * it.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> load(Object o) {
        return (GlideRequestBuilder) super.load(o);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(String s) {
        return (GlideRequestBuilder) super.load(s);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(URL url) {
        return (GlideRequestBuilder) super.load(url);
    }

    /**
     * Byte arrays turn off disk caching and the memory cache unless those options were set on this
     * builder before.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> load(byte[] bytes) {
        return (GlideRequestBuilder) super.load(bytes);
    }

    /**
     * After lock, further option changes throw unless autoClone is on.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> lock() {
        return (GlideRequestBuilder) super.lock();
    }

    /**
     * With true, a miss in both the memory and disk caches makes the load fail instead of fetching
     * from the source.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        return (GlideRequestBuilder) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    /**
     * The optional variants apply only to resource types Glide has the transformation for and skip
     * the rest silently, while centerCrop, fitCenter and the like throw for unknown types.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (GlideRequestBuilder) super.optionalCenterCrop();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalCenterInside() {
        return (GlideRequestBuilder) super.optionalCenterInside();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalCircleCrop() {
        return (GlideRequestBuilder) super.optionalCircleCrop();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalFitCenter() {
        return (GlideRequestBuilder) super.optionalFitCenter();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalTransform(Transformation transformation) {
        return (GlideRequestBuilder) super.optionalTransform(transformation);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalTransform(Class fClass, Transformation transformation) {
        return (GlideRequestBuilder) super.optionalTransform(fClass, transformation);
    }

    /**
     * Uses size for both width and height, in pixels.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> override(int size) {
        return (GlideRequestBuilder) super.override(size);
    }

    /**
     * Width and height in pixels, replacing the size that would otherwise be taken from the
     * target.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> override(int width, int height) {
        return (GlideRequestBuilder) super.override(width, height);
    }

    /**
     * Shown while the load runs; setting a resource id clears a placeholder drawable set earlier,
     * and the other way round.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> placeholder(int resourceId) {
        return (GlideRequestBuilder) super.placeholder(resourceId);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> placeholder(Drawable drawable) {
        return (GlideRequestBuilder) super.placeholder(drawable);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> priority(Priority priority) {
        return (GlideRequestBuilder) super.priority(priority);
    }

    /**
     * A later value for the same option replaces the earlier one; decoders and loaders read it by
     * option key.
     */
    @Override
    public <Y> GlideRequestBuilder<TranscodeType> set(Option<Y> option, Y o) {
        return (GlideRequestBuilder) super.set(option, o);
    }

    /**
     * The key becomes part of the cache key, so a new key makes the same model load again instead
     * of hitting the cache.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> signature(Key key) {
        return (GlideRequestBuilder) super.signature(key);
    }

    /**
     * Scales the target size and must lie between 0 and 1, or Glide rejects it.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> sizeMultiplier(float aFloat) {
        return (GlideRequestBuilder) super.sizeMultiplier(aFloat);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        return (GlideRequestBuilder) super.skipMemoryCache(skipMemoryCache);
    }

    /**
     * Appends to the listeners already set, while listener replaces them all.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> addListener(RequestListener listener) {
        return (GlideRequestBuilder) super.addListener(listener);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> theme(Resources.Theme theme) {
        return (GlideRequestBuilder) super.theme(theme);
    }

    /**
     * Merges the given options into this builder, and values set there override the ones here.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> apply(BaseRequestOptions requestOptions) {
        return (GlideRequestBuilder) super.apply(requestOptions);
    }

    /**
     * Loads the same model at this fraction of the target size as a preview, e.g. 0.25 on a 400 by
     * 400 target gives 100 by 100; only values from 0 to 1 are accepted.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> thumbnail(float v) {
        return (GlideRequestBuilder) super.thumbnail(v);
    }

    /**
     * Later option calls then work on a locked copy, so a builder shared as a template is never
     * changed by its users.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> autoClone() {
        return (GlideRequestBuilder) super.autoClone();
    }

    /**
     * Runs the given request alongside the main one and shows its result until the full one is
     * ready.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> thumbnail(RequestBuilder requestBuilder) {
        return (GlideRequestBuilder) super.thumbnail(requestBuilder);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> centerCrop() {
        return (GlideRequestBuilder) super.centerCrop();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> centerInside() {
        return (GlideRequestBuilder) super.centerInside();
    }

    /**
     * A null or empty array, like a null or empty list in the next overload, clears the thumbnail.
     */
    @Override
    public final GlideRequestBuilder<TranscodeType> thumbnail(RequestBuilder... requestBuilders) {
        return (GlideRequestBuilder) super.thumbnail(requestBuilders);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> thumbnail(List list) {
        return (GlideRequestBuilder) super.thumbnail(list);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> circleCrop() {
        return (GlideRequestBuilder) super.circleCrop();
    }

    /**
     * Read and write timeout in milliseconds for HTTP fetches.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> timeout(int timeout) {
        return (GlideRequestBuilder) super.timeout(timeout);
    }

    /**
     * Object.clone keeps the runtime class, so the copy is still a GlideRequestBuilder and the
     * cast holds; the copy can be changed without touching this builder.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder) super.clone();
    }

    /**
     * A later transform replaces an earlier one instead of adding to it, and the varargs overload
     * applies several in order as one combined transformation.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> transform(Transformation transformation) {
        return (GlideRequestBuilder) super.transform(transformation);
    }

    /**
     * Limits decoding to the given resource class.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> decode(Class fClass) {
        return (GlideRequestBuilder) super.decode(fClass);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> transform(Class fClass, Transformation transformation) {
        return (GlideRequestBuilder) super.transform(fClass, transformation);
    }

    /**
     * Keeps decoded bitmaps out of the hardware config, so their pixels can be read back or drawn
     * in software.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> disallowHardwareConfig() {
        return (GlideRequestBuilder) super.disallowHardwareConfig();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> transform(Transformation... transformations) {
        return (GlideRequestBuilder) super.transform(transformations);
    }

    /**
     * Decides whether source data, transformed results, both or neither are written to the disk
     * cache.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestBuilder) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> transforms(Transformation... transformations) {
        return (GlideRequestBuilder) super.transforms(transformations);
    }

    /**
     * Stops animated GIF playback; display transitions are set separately through transition.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> dontAnimate() {
        return (GlideRequestBuilder) super.dontAnimate();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> transition(TransitionOptions transitionOptions) {
        return (GlideRequestBuilder) super.transition(transitionOptions);
    }

    /**
     * Removes all transformations, including the default one otherwise derived from an ImageView's
     * scale type.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> dontTransform() {
        return (GlideRequestBuilder) super.dontTransform();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> useAnimationPool(boolean flag) {
        return (GlideRequestBuilder) super.useAnimationPool(flag);
    }

    /**
     * Chooses how the source is scaled down toward the target size while decoding.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> downsample(DownsampleStrategy downsampleStrategy) {
        return (GlideRequestBuilder) super.downsample(downsampleStrategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean isEnabled) {
        return (GlideRequestBuilder) super.useUnlimitedSourceGeneratorsPool(isEnabled);
    }

    /**
     * Format and quality used when transformed bitmaps are written to the disk cache; quality runs
     * from 0 to 100.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> encodeFormat(Bitmap.CompressFormat format) {
        return (GlideRequestBuilder) super.encodeFormat(format);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> encodeQuality(int quality) {
        return (GlideRequestBuilder) super.encodeQuality(quality);
    }

    /**
     * Shown when the load fails, while error(RequestBuilder) starts that request as a second
     * attempt instead.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> error(int resourceId) {
        return (GlideRequestBuilder) super.error(resourceId);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> error(Drawable drawable) {
        return (GlideRequestBuilder) super.error(drawable);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> error(RequestBuilder builder) {
        return (GlideRequestBuilder) super.error(builder);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> error(Object o) {
        return (GlideRequestBuilder) super.error(o);
    }

    /**
     * Shown when the model is null; without a fallback, the error image is used in that case.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> fallback(int i) {
        return (GlideRequestBuilder) super.fallback(i);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> fallback(Drawable drawable) {
        return (GlideRequestBuilder) super.fallback(drawable);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> fitCenter() {
        return (GlideRequestBuilder) super.fitCenter();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> format(DecodeFormat format) {
        return (GlideRequestBuilder) super.format(format);
    }

    /**
     * Picks the frame at this time in microseconds when the model is a video.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> frame(long timeInUs) {
        return (GlideRequestBuilder) super.frame(timeInUs);
    }

    /**
     * Builds a File request from this builder's state with DOWNLOAD_ONLY_OPTIONS applied, so
     * download-only requests also come back as this subclass.
     */
    @Override
    protected GlideRequestBuilder getDownloadOnlyRequest() {
        return new GlideRequestBuilder(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
    }

    /**
     * Drops every listener set before and keeps only this one; a null argument leaves none.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> listener(RequestListener requestListener) {
        return (GlideRequestBuilder) super.listener(requestListener);
    }
}
