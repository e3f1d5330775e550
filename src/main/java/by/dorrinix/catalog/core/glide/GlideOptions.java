/*
 * Subclasses Glide's RequestOptions so that option chains keep a GlideOptions object. Each
 * override calls the superclass method and casts the result to GlideOptions, except lock, which
 * returns it uncast. The casts are checked at run time, so a superclass result of another class
 * would raise ClassCastException. Most overrides still declare RequestOptions as the return type,
 * so callers need their own cast to keep the subtype. GlideRequests.setRequestOptions uses apply
 * to turn options of any other class into a new GlideOptions.
 */
package by.dorrinix.catalog.core.glide;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideOptions extends RequestOptions implements Cloneable {
    @Override
    public GlideOptions apply(BaseRequestOptions<?> o) {
        // This is the only override that declares GlideOptions as its return type. GlideRequests
        // relies on it to merge the settings of any RequestOptions into a fresh GlideOptions.
        return (GlideOptions) super.apply(o);
    }

    @Override
    public RequestOptions autoClone() {
        return (GlideOptions) super.autoClone();
    }

    @Override
    public RequestOptions clone() {
        // Returns a copy, so later changes to the copy do not alter these options.
        return (GlideOptions) super.clone();
    }

    @Override
    public RequestOptions decode(Class c) {
        return (GlideOptions) super.decode(c);
    }

    @Override
    public RequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (GlideOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public RequestOptions error(int resourceId) {
        // This overload takes a drawable resource id; the error overload further down takes a
        // Drawable object.
        return (GlideOptions) super.error(resourceId);
    }

    @Override
    public RequestOptions lock() {
        // Marks these options locked and returns this same instance.
        return super.lock();
    }

    @Override
    public RequestOptions optionalCenterCrop() {
        return (GlideOptions) super.optionalCenterCrop();
    }

    @Override
    public RequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (GlideOptions) super.downsample(downsampleStrategy);
    }

    @Override
    public RequestOptions override(int overrideWidth, int overrideHeight) {
        return (GlideOptions) super.override(overrideWidth, overrideHeight);
    }

    @Override
    public RequestOptions placeholder(int resourceId) {
        return (GlideOptions) super.placeholder(resourceId);
    }

    @Override
    public RequestOptions error(Drawable errorDrawable) {
        return (GlideOptions) super.error(errorDrawable);
    }

    @Override
    public RequestOptions priority(Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    @Override
    public RequestOptions set(Option o, Object o2) {
        // The parameters are a raw Option and an Object, so the compiler does not check that the
        // value fits the option's value type.
        return (GlideOptions) super.set(o, o2);
    }

    @Override
    public RequestOptions signature(Key signature) {
        return (GlideOptions) super.signature(signature);
    }

    @Override
    public RequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return (GlideOptions) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    public RequestOptions transform(Transformation o) {
        // Calls super.transform, then casts the result like the other overrides.
        return (GlideOptions) super.transform(o);
    }

    @Override
    public RequestOptions optionalCircleCrop() {
        return (GlideOptions) super.optionalCircleCrop();
    }

    @Override
    public RequestOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    @Override
    public RequestOptions onlyRetrieveFromCache(boolean isCacheable) {
        return (GlideOptions) super.onlyRetrieveFromCache(isCacheable);
    }
}
