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
 * Repeats the option methods so that chains stay typed as GlideRequest. Every cast assumes the
 * superclass returns a GlideRequest; any other instance causes a ClassCastException.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder implements Cloneable {
    public GlideRequest(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public BaseRequestOptions a(BaseRequestOptions o) {
        // Routes through F_2 rather than super.a, so options applied here behave the same as
        // options applied through F_2.
        return (GlideRequest) super.F_2(o);
    }

    @Override
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>) super.clone();
    }

    @Override
    public BaseRequestOptions f_3() {
        // Returns a clone, so callers of f_3 get a separate builder from this one.
        return clone();
    }

    @Override
    public BaseRequestOptions g(Class c) {
        return (GlideRequest) super.g(c);
    }

    /**
     * A named wrapper over h that keeps the transcode type for chaining.
     */
    public GlideRequest<TranscodeType> withDiskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequest<TranscodeType>) super.h(diskCacheStrategy);
    }

    @Override
    public GlideRequest<TranscodeType> j(int resourceId) {
        return (GlideRequest<TranscodeType>) super.j(resourceId);
    }

    @Override
    public BaseRequestOptions l() {
        // Sets E in place and returns this, without asking the superclass for an instance.
        E = true;
        return this;
    }

    @Override
    public BaseRequestOptions m() {
        return (GlideRequest) super.m();
    }

    @Override
    public GlideRequest<TranscodeType> r(int resourceId) {
        return (GlideRequest<TranscodeType>) super.r(resourceId);
    }

    @Override
    public GlideRequest<TranscodeType> s(Drawable errorDrawable) {
        return (GlideRequest<TranscodeType>) super.s(errorDrawable);
    }

    /**
     * A named wrapper over x that keeps the transcode type for chaining.
     */
    public GlideRequest<TranscodeType> setSkipMemoryCache(boolean skipMemoryCache) {
        return (GlideRequest<TranscodeType>) super.x(skipMemoryCache);
    }

    public GlideRequest<TranscodeType> fitCenter() {
        BaseRequestOptions options = B(DownsampleStrategy.a, new FitCenter());
        // J is set on the object that B returns, not on this, so it applies to whichever instance
        // the chain continues with.
        options.J = true;
        return (GlideRequest<TranscodeType>) options;
    }

    @Override
    public GlideRequest<TranscodeType> c() {
        // Same B pattern as fitCenter, but J is left unchanged.
        return (GlideRequest<TranscodeType>) B(DownsampleStrategy.c, new CenterCrop());
    }

    @Override
    public BaseRequestOptions d() {
        // Same B pattern as fitCenter, but J is left unchanged.
        return (GlideRequest) B(DownsampleStrategy.b, new CircleCrop());
    }

    @Override
    public BaseRequestOptions h(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequest) super.h(diskCacheStrategy);
    }

    @Override
    public BaseRequestOptions i(DownsampleStrategy downsampleStrategy) {
        return (GlideRequest) super.i(downsampleStrategy);
    }

    @Override
    public BaseRequestOptions q(int overrideWidth, int overrideHeight) {
        return (GlideRequest) super.q(overrideWidth, overrideHeight);
    }

    @Override
    public BaseRequestOptions t(Priority priority) {
        return (GlideRequest) super.t(priority);
    }

    @Override
    public BaseRequestOptions v(Option o, Object o2) {
        return (GlideRequest) super.v(o, o2);
    }

    @Override
    public BaseRequestOptions w(Key signature) {
        return (GlideRequest) super.w(signature);
    }

    @Override
    public BaseRequestOptions x(boolean skipMemoryCache) {
        return (GlideRequest) super.x(skipMemoryCache);
    }

    @Override
    public BaseRequestOptions y(Transformation o) {
        return (GlideRequest) A(o, true);
    }

    @Override
    public BaseRequestOptions o() {
        return (GlideRequest) super.o();
    }

    @Override
    public BaseRequestOptions n() {
        return (GlideRequest) super.n();
    }

    /**
     * Re-declared only so the result is GlideRequest<TranscodeType> rather than the superclass
     * type.
     */
    public GlideRequest<TranscodeType> M(RequestListener<TranscodeType> listener) {
        return (GlideRequest<TranscodeType>) super.M(listener);
    }

    /**
     * Re-declared only so the result is GlideRequest<TranscodeType> rather than the superclass
     * type.
     */
    public GlideRequest<TranscodeType> T(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequest<TranscodeType>) super.T(transitionOptions);
    }

    @Override
    public BaseRequestOptions D(boolean isCacheable) {
        return (GlideRequest) super.D(isCacheable);
    }

    @Override
    public RequestBuilder N(Uri uri) {
        // Uri, Object and String models all go through R; the Integer overload uses super.O
        // instead.
        return (GlideRequest) R(uri);
    }

    @Override
    public RequestBuilder O(Integer resourceId) {
        return (GlideRequest) super.O(resourceId);
    }

    @Override
    public RequestBuilder P(Object model) {
        return (GlideRequest) R(model);
    }

    @Override
    public RequestBuilder Q(String string) {
        return (GlideRequest) R(string);
    }

    @Override
    public RequestBuilder E(RequestListener listener) {
        return (GlideRequest) super.E(listener);
    }

    @Override
    public RequestBuilder F_2(BaseRequestOptions options) {
        return (GlideRequest) super.F_2(options);
    }
}
