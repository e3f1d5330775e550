/*
 * Glide RequestBuilder whose overrides call the same superclass method and cast the result back to
 * CatalogRequestBuilder, so call chains keep this type. CatalogRequestManager.as creates
 * instances, passing its glide, itself and its context. Several overrides still declare
 * RequestBuilder as their return type, so callers of those see the wider type even though the
 * object is a CatalogRequestBuilder. Each cast holds only while the superclass returns this
 * builder or a copy of the same runtime class; any other RequestBuilder there would throw
 * ClassCastException.
 */
package by.dorrinix.catalog.core.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public final class CatalogRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
    /**
     * Arguments go straight to RequestBuilder; cls is the resource class the request delivers,
     * which CatalogRequestManager.as passes in.
     */
    public CatalogRequestBuilder(Glide glide, RequestManager requestManager, Class cls, Context context) {
        super(glide, requestManager, cls, context);
    }

    @Override
    public final RequestBuilder addListener(RequestListener listener) {
        // Adds one more listener to any already set; compare L, which goes through listener
        // instead.
        return (CatalogRequestBuilder) super.addListener(listener);
    }

    @Override
    public final RequestBuilder dontTransform() {
        return (CatalogRequestBuilder) super.dontTransform();
    }

    @Override
    public final RequestBuilder apply(BaseRequestOptions options) {
        return (CatalogRequestBuilder) super.apply(options);
    }

    /**
     * Glide's listener replaces any listeners already on the builder with this one, where
     * addListener would append to them.
     */
    public final CatalogRequestBuilder<TranscodeType> L(RequestListener<TranscodeType> listener) {
        return (CatalogRequestBuilder) super.listener(listener);
    }

    /**
     * Each load overload narrows the superclass overload's return.
     */
    @Override
    public final RequestBuilder load(Uri uri) {
        return (CatalogRequestBuilder) super.load(uri);
    }

    @Override
    public final RequestBuilder load(Integer num) {
        // Glide reads the Integer as an Android resource id.
        return (CatalogRequestBuilder) super.load(num);
    }

    @Override
    public final CatalogRequestBuilder transition(TransitionOptions transitionOptions) {
        return (CatalogRequestBuilder) super.transition(transitionOptions);
    }

    /**
     * Not an override; it goes through transform, as CatalogRequestOptions.transform does.
     */
    public final CatalogRequestBuilder<TranscodeType> z(com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        return (CatalogRequestBuilder) transform(transformation);
    }

    @Override
    public final RequestBuilder load(Object obj) {
        // Takes any model; Glide's registry picks the loader for its class when the request runs.
        return (CatalogRequestBuilder) super.load(obj);
    }

    @Override
    public final RequestBuilder load(String str) {
        return (CatalogRequestBuilder) super.load(str);
    }

    @Override
    public final CatalogRequestBuilder<TranscodeType> clone() {
        // Gives a separate builder of this type to branch a chain from, so later option calls on
        // the copy leave this one as it was.
        return (CatalogRequestBuilder) super.clone();
    }

    @Override
    public final CatalogRequestBuilder<TranscodeType> centerInside() {
        // centerInside and the other crop and fit calls here are Glide's required forms; they
        // differ from the optional ones below in how they treat resource types with no matching
        // transformation.
        return (CatalogRequestBuilder) super.centerInside();
    }

    @Override
    public final CatalogRequestBuilder<TranscodeType> circleCrop() {
        return (CatalogRequestBuilder) super.circleCrop();
    }

    /**
     * Narrows the superclass centerCrop to this type.
     */
    public final CatalogRequestBuilder<TranscodeType> centerCrop() {
        return (CatalogRequestBuilder) super.centerCrop();
    }

    @Override
    public final RequestBuilder decode(Class cls) {
        return (CatalogRequestBuilder) super.decode(cls);
    }

    @Override
    public final CatalogRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        // Decides which stages of the load Glide caches on disk.
        return (CatalogRequestBuilder) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public final RequestBuilder downsample(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy) {
        return (CatalogRequestBuilder) super.downsample(strategy);
    }

    @Override
    public final CatalogRequestBuilder<TranscodeType> error(int i) {
        // i is a drawable resource id that is shown when the load fails.
        return (CatalogRequestBuilder) super.error(i);
    }

    @Override
    public final RequestBuilder fitCenter() {
        return (CatalogRequestBuilder) super.fitCenter();
    }

    /**
     * Like CatalogRequestOptions.lock, this marks the builder locked and returns this.
     */
    @Override
    public final RequestBuilder lock() {
        // Unlike the other overrides, the result is not cast, so whatever super.lock returns
        // passes straight through.
        return super.lock();
    }

    @Override
    public final RequestBuilder optionalCenterCrop() {
        // The optional variants apply the transformation only where one is registered for the
        // resource type, and skip the rest instead of failing.
        return (CatalogRequestBuilder) super.optionalCenterCrop();
    }

    @Override
    public final RequestBuilder optionalCenterInside() {
        return (CatalogRequestBuilder) super.optionalCenterInside();
    }

    @Override
    public final RequestBuilder optionalCircleCrop() {
        return (CatalogRequestBuilder) super.optionalCircleCrop();
    }

    @Override
    public final RequestBuilder override(int width, int height) {
        // width and height are the target size in pixels that Glide decodes to, instead of the
        // view's size.
        return (CatalogRequestBuilder) super.override(width, height);
    }

    @Override
    public final CatalogRequestBuilder<TranscodeType> placeholder(int i) {
        // i is a drawable resource id that is shown while the load runs.
        return (CatalogRequestBuilder) super.placeholder(i);
    }

    @Override
    public final CatalogRequestBuilder<TranscodeType> placeholder(Drawable drawable) {
        return (CatalogRequestBuilder) super.placeholder(drawable);
    }

    @Override
    public final RequestBuilder optionalFitCenter() {
        return (CatalogRequestBuilder) super.optionalFitCenter();
    }

    @Override
    public final RequestBuilder set(com.bumptech.glide.load.Option option, Object obj) {
        return (CatalogRequestBuilder) super.set(option, obj);
    }

    @Override
    public final RequestBuilder signature(Key key) {
        // The key becomes part of the cache key, so a changed key makes Glide miss entries cached
        // under the old one.
        return (CatalogRequestBuilder) super.signature(key);
    }

    @Override
    public final CatalogRequestBuilder dontAnimate() {
        return (CatalogRequestBuilder) super.dontAnimate();
    }
}
