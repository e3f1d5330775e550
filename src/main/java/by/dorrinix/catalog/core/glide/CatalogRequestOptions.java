/*
 * Glide RequestOptions whose overrides call the same superclass method and cast the result back to
 * CatalogRequestOptions, so option chains keep this type. CatalogRequestManager.setRequestOptions
 * passes any other options through apply on a new instance, so the options it stores are of this
 * type. Only apply is declared to return this class; the other overrides keep RequestOptions as
 * their declared return type. Each cast holds only while the superclass returns this instance or a
 * copy of the same runtime class.
 */
package by.dorrinix.catalog.core.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class CatalogRequestOptions extends RequestOptions {
    @Override
    public final RequestOptions dontAnimate() {
        return (CatalogRequestOptions) super.dontAnimate();
    }

    @Override
    public final RequestOptions clone() {
        // Changes made to the copy leave these options as they were.
        return (CatalogRequestOptions) super.clone();
    }

    @Override
    public final RequestOptions dontTransform() {
        // Clears any transformations set so far, including ones from the transform overloads
        // below.
        return (CatalogRequestOptions) super.dontTransform();
    }

    @Override
    public final CatalogRequestOptions apply(BaseRequestOptions<?> options) {
        // CatalogRequestManager.setRequestOptions calls this on a fresh instance to turn any other options into this
        // type.
        return (CatalogRequestOptions) super.apply(options);
    }

    @Override
    public final RequestOptions autoClone() {
        // Once this runs, later option calls work on a copy instead of this instance; the copy
        // keeps this runtime class, so the casts still pass.
        return (CatalogRequestOptions) super.autoClone();
    }

    @Override
    public final RequestOptions decode(Class cls) {
        // cls is the resource class that decoding produces, and it goes into the cache key.
        return (CatalogRequestOptions) super.decode(cls);
    }

    @Override
    public final RequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (CatalogRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public final RequestOptions downsample(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy) {
        return (CatalogRequestOptions) super.downsample(strategy);
    }

    @Override
    public final RequestOptions error(int value) {
        return (CatalogRequestOptions) super.error(value);
    }

    /**
     * Marks these options locked and returns this same instance.
     */
    @Override
    public final RequestOptions lock() {
        // Not cast, unlike the other overrides; after locking, Glide throws IllegalStateException
        // on further changes unless autoClone was used.
        return super.lock();
    }

    @Override
    public final RequestOptions optionalCenterCrop() {
        return (CatalogRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public final RequestOptions optionalCenterInside() {
        return (CatalogRequestOptions) super.optionalCenterInside();
    }

    @Override
    public final RequestOptions optionalCircleCrop() {
        return (CatalogRequestOptions) super.optionalCircleCrop();
    }

    @Override
    public final RequestOptions override(int width, int height) {
        // width and height are the target size in pixels to decode to.
        return (CatalogRequestOptions) super.override(width, height);
    }

    @Override
    public final RequestOptions placeholder(int value) {
        return (CatalogRequestOptions) super.placeholder(value);
    }

    @Override
    public final RequestOptions placeholder(Drawable drawable) {
        return (CatalogRequestOptions) super.placeholder(drawable);
    }

    @Override
    public final RequestOptions optionalFitCenter() {
        return (CatalogRequestOptions) super.optionalFitCenter();
    }

    @Override
    public final RequestOptions set(Option option, Object obj) {
        // Stores obj as the value of option; Glide passes options to decoders and encoders, and
        // they count toward the cache key.
        return (CatalogRequestOptions) super.set(option, obj);
    }

    @Override
    public final RequestOptions signature(Key key) {
        return (CatalogRequestOptions) super.signature(key);
    }

    /**
     * Goes through super.transform, the same call CatalogRequestBuilder.z makes.
     */
    @Override
    public final RequestOptions transform(com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        return (CatalogRequestOptions) super.transform(transformation);
    }

    @Override
    @SafeVarargs
    public final RequestOptions transform(com.bumptech.glide.load.Transformation<Bitmap>... transformations) {
        // With one element this acts like the single-argument transform; with more, Glide combines
        // them into one and applies them in array order.
        return (CatalogRequestOptions) super.transform(transformations);
    }
}
