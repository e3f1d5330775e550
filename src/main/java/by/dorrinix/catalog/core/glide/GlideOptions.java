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

/**
 * Every override narrows its result to GlideOptions so chained calls keep this type. Each cast
 * throws ClassCastException if the superclass returns an instance of some other class.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
    @Override
    public GlideOptions a(BaseRequestOptions<?> o) {
        return (GlideOptions) super.a(o);
    }

    @Override
    public BaseRequestOptions b() {
        return (GlideOptions) super.b();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Delegates to f_3 rather than to super.clone(), so cloning follows the same path as f_3.
        return (GlideOptions) super.f_3();
    }

    @Override
    public BaseRequestOptions f_3() {
        return (GlideOptions) super.f_3();
    }

    @Override
    public BaseRequestOptions g(Class c) {
        return (GlideOptions) super.g(c);
    }

    @Override
    public BaseRequestOptions h(DiskCacheStrategy diskCacheStrategy) {
        return (GlideOptions) super.h(diskCacheStrategy);
    }

    @Override
    public BaseRequestOptions j(int resourceId) {
        return (GlideOptions) super.j(resourceId);
    }

    @Override
    public BaseRequestOptions l() {
        // Sets E directly and returns this same instance, not a value from the superclass.
        E = true;
        return this;
    }

    @Override
    public BaseRequestOptions m() {
        return (GlideOptions) super.m();
    }

    @Override
    public BaseRequestOptions i(DownsampleStrategy downsampleStrategy) {
        return (GlideOptions) super.i(downsampleStrategy);
    }

    @Override
    public BaseRequestOptions q(int overrideWidth, int overrideHeight) {
        return (GlideOptions) super.q(overrideWidth, overrideHeight);
    }

    @Override
    public BaseRequestOptions r(int resourceId) {
        return (GlideOptions) super.r(resourceId);
    }

    @Override
    public BaseRequestOptions s(Drawable errorDrawable) {
        return (GlideOptions) super.s(errorDrawable);
    }

    @Override
    public BaseRequestOptions t(Priority priority) {
        return (GlideOptions) super.t(priority);
    }

    @Override
    public BaseRequestOptions v(Option o, Object o2) {
        return (GlideOptions) super.v(o, o2);
    }

    @Override
    public BaseRequestOptions w(Key signature) {
        return (GlideOptions) super.w(signature);
    }

    @Override
    public BaseRequestOptions x(boolean skipMemoryCache) {
        return (GlideOptions) super.x(skipMemoryCache);
    }

    @Override
    public BaseRequestOptions y(Transformation o) {
        // Calls A with true instead of super.y, then casts the result like the other overrides.
        return (GlideOptions) A(o, true);
    }

    @Override
    public BaseRequestOptions o() {
        return (GlideOptions) super.o();
    }

    @Override
    public BaseRequestOptions n() {
        return (GlideOptions) super.n();
    }

    @Override
    public BaseRequestOptions D(boolean isCacheable) {
        return (GlideOptions) super.D(isCacheable);
    }
}
