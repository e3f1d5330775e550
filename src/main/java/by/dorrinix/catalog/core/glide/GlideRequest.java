/*
 * Subclass of Glide's RequestBuilder that GlideRequests.as creates for each resource class, so
 * chained builder calls can stay on GlideRequest. Every method besides the constructor and lock
 * calls the superclass method and casts the result. Methods that declare
 * GlideRequest<TranscodeType> keep the type parameter through a chain. Those that declare
 * BaseRequestOptions or RequestBuilder hand back a wider static type. withDiskCacheStrategy and
 * setSkipMemoryCache are typed versions of two of those wider methods.
 */
package by.dorrinix.catalog.core.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * The superclass is raw and TranscodeType appears only in casts. Because generics are erased,
 * those casts do not check the type argument at run time.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder implements Cloneable {
    /**
     * GlideRequests.as passes its Glide, itself as the manager, the requested resource class and
     * its context.
     */
    public GlideRequest(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>) super.clone();
    }

    @Override
    public BaseRequestOptions decode(Class c) {
        return (GlideRequest) super.decode(c);
    }

    /**
     * A named wrapper over diskCacheStrategy that keeps the transcode type for chaining.
     */
    public GlideRequest<TranscodeType> withDiskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        // Reaches the same superclass method as diskCacheStrategy further down; the two differ
        // only in their declared return type.
        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public GlideRequest<TranscodeType> error(int resourceId) {
        // error(int) takes a resource id and error(Drawable) takes a drawable object; both keep
        // the typed chain.
        return (GlideRequest<TranscodeType>) super.error(resourceId);
    }

    @Override
    public BaseRequestOptions lock() {
        // Marks the builder locked and returns this.
        return super.lock();
    }

    @Override
    public BaseRequestOptions optionalCenterCrop() {
        return (GlideRequest) super.optionalCenterCrop();
    }

    @Override
    public GlideRequest<TranscodeType> placeholder(int resourceId) {
        return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
    }

    @Override
    public GlideRequest<TranscodeType> error(Drawable errorDrawable) {
        return (GlideRequest<TranscodeType>) super.error(errorDrawable);
    }

    /**
     * A named wrapper over skipMemoryCache that keeps the transcode type for chaining.
     */
    public GlideRequest<TranscodeType> setSkipMemoryCache(boolean skipMemoryCache) {
        return (GlideRequest<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
    }

    public GlideRequest<TranscodeType> fitCenter() {
        return (GlideRequest<TranscodeType>) super.fitCenter();
    }

    @Override
    public GlideRequest<TranscodeType> centerCrop() {
        return (GlideRequest<TranscodeType>) super.centerCrop();
    }

    @Override
    public BaseRequestOptions circleCrop() {
        return (GlideRequest) super.circleCrop();
    }

    @Override
    public BaseRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequest) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public BaseRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (GlideRequest) super.downsample(downsampleStrategy);
    }

    @Override
    public BaseRequestOptions override(int overrideWidth, int overrideHeight) {
        // Sets a fixed target width and height in pixels for the load.
        return (GlideRequest) super.override(overrideWidth, overrideHeight);
    }

    @Override
    public BaseRequestOptions priority(Priority priority) {
        return (GlideRequest) super.priority(priority);
    }

    @Override
    public BaseRequestOptions set(Option o, Object o2) {
        return (GlideRequest) super.set(o, o2);
    }

    @Override
    public BaseRequestOptions signature(Key signature) {
        return (GlideRequest) super.signature(signature);
    }

    @Override
    public BaseRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        // Makes the same call as setSkipMemoryCache above, but callers see BaseRequestOptions and
        // must cast to keep chaining on GlideRequest.
        return (GlideRequest) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    public BaseRequestOptions transform(Transformation o) {
        return (GlideRequest) super.transform(o);
    }

    @Override
    public BaseRequestOptions optionalCircleCrop() {
        return (GlideRequest) super.optionalCircleCrop();
    }

    @Override
    public BaseRequestOptions optionalCenterInside() {
        return (GlideRequest) super.optionalCenterInside();
    }

    /**
     * In Glide, listener replaces any listeners already set, while addListener further down
     * appends one to them.
     */
    public GlideRequest<TranscodeType> listener(RequestListener listener) {
        return (GlideRequest<TranscodeType>) super.listener(listener);
    }

    /**
     * Sets the transition used when the loaded resource is shown; the chain keeps TranscodeType.
     */
    public GlideRequest<TranscodeType> transition(TransitionOptions transitionOptions) {
        return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
    }

    @Override
    public BaseRequestOptions onlyRetrieveFromCache(boolean isCacheable) {
        return (GlideRequest) super.onlyRetrieveFromCache(isCacheable);
    }

    /**
     * The four load overloads are picked at compile time by the static type of the argument. For
     * example, a String held in an Object variable goes to load(Object), not load(String).
     */
    @Override
    public RequestBuilder load(Uri uri) {
        return (GlideRequest) super.load(uri);
    }

    @Override
    public RequestBuilder load(Integer resourceId) {
        return (GlideRequest) super.load(resourceId);
    }

    @Override
    public RequestBuilder load(Object model) {
        return (GlideRequest) super.load(model);
    }

    @Override
    public RequestBuilder load(String string) {
        return (GlideRequest) super.load(string);
    }

    @Override
    public RequestBuilder addListener(RequestListener listener) {
        return (GlideRequest) super.addListener(listener);
    }

    @Override
    public RequestBuilder apply(BaseRequestOptions options) {
        // Merges the given options into this builder's options and returns the builder cast back
        // to GlideRequest.
        return (GlideRequest) super.apply(options);
    }
}
