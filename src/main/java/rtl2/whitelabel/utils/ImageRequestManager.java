/*
 * Specializes Glide's RequestManager so that every builder it returns is typed as
 * GlideRequestBuilder and every chained setter returns ImageRequestManager. The key override is
 * as(). RequestManager's asBitmap, asDrawable, download and load build their requests through
 * as(), which here constructs a GlideRequestBuilder, and the downcasts in the other overrides
 * depend on that. setRequestOptions wraps plain options in GlideRequestOptions so that the stored
 * options have that type.
 */
package rtl2.whitelabel.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class ImageRequestManager extends RequestManager {


    public ImageRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public ImageRequestManager addDefaultRequestListener(RequestListener<Object> requestListener) {
        // Chained setters only narrow the return type. The superclass returns this, so the cast to
        // ImageRequestManager succeeds.
        return (ImageRequestManager) super.addDefaultRequestListener(requestListener);
    }

    @Override
    public synchronized ImageRequestManager applyDefaultRequestOptions(RequestOptions requestOptions) {
        return (ImageRequestManager) super.applyDefaultRequestOptions(requestOptions);
    }

    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // Uses RequestManager's protected glide and context fields. Passing this ties each
        // builder's requests to this manager.
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public GlideRequestBuilder<Bitmap> asBitmap() {
        // Casts like this one succeed only because as() above creates GlideRequestBuilder
        // instances.
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    public GlideRequestBuilder<File> asFile() {
        return (GlideRequestBuilder<File>) super.asFile();
    }

    @Override
    public GlideRequestBuilder<GifDrawable> asGif() {
        return (GlideRequestBuilder<GifDrawable>) super.asGif();
    }

    @Override
    public synchronized ImageRequestManager clearOnStop() {
        return (ImageRequestManager) super.clearOnStop();
    }

    @Override
    public GlideRequestBuilder<File> download(Object o) {
        // download(Object) builds on downloadOnly(), so the cast holds for the same reason.
        return (GlideRequestBuilder<File>) super.download(o);
    }

    @Override
    public GlideRequestBuilder<File> downloadOnly() {
        return (GlideRequestBuilder<File>) super.downloadOnly();
    }

    @Override
    public GlideRequestBuilder<Drawable> load(Bitmap bitmap) {
        return (GlideRequestBuilder<Drawable>) super.load(bitmap);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(Drawable drawable) {
        return (GlideRequestBuilder<Drawable>) super.load(drawable);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(Uri uri) {
        return (GlideRequestBuilder<Drawable>) super.load(uri);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(File file) {
        return (GlideRequestBuilder<Drawable>) super.load(file);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(Integer resourceId) {
        return (GlideRequestBuilder<Drawable>) super.load(resourceId);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(Object o) {
        // Each load overload goes through asDrawable(), which is why each one returns a Drawable
        // builder.
        return (GlideRequestBuilder<Drawable>) super.load(o);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(String uri) {
        return (GlideRequestBuilder<Drawable>) super.load(uri);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(URL url) {
        return (GlideRequestBuilder<Drawable>) super.load(url);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(byte[] model) {
        return (GlideRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    protected void setRequestOptions(RequestOptions requestOptions) {
        // Options already of the GlideRequestOptions type are stored as given. Any other options
        // are copied onto a fresh GlideRequestOptions through apply, so code reading the stored
        // options can treat them as that subclass.
        if (requestOptions instanceof GlideRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new GlideRequestOptions().apply(requestOptions));
        }
    }

    @Override
    public synchronized ImageRequestManager setDefaultRequestOptions(RequestOptions requestOptions) {
        return (ImageRequestManager) super.setDefaultRequestOptions(requestOptions);
    }
}
