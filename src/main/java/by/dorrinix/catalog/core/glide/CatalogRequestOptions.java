package by.dorrinix.catalog.core.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import dj.e_2;
import dj.g_2;

import fj.l_2;

import uj.a_2;
import uj.h_2;

/**
 * Each override only narrows the return type, so chained calls stay on CatalogRequestOptions and
 * the builder's casts hold.
 */
public final class CatalogRequestOptions extends h_2 {
    @Override
    public final a_2 y() {
        return (CatalogRequestOptions) super.y();
    }

    @Override
    public final a_2 e_5() {
        return (CatalogRequestOptions) super.e_5();
    }

    @Override
    public final a_2 E() {
        return (CatalogRequestOptions) super.E();
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return (CatalogRequestOptions) super.e_5();
    }

    @Override
    public final CatalogRequestOptions a(a_2<?> options) {
        // CatalogRequestManager.u calls this on a fresh instance to turn any other h_2 into this
        // type.
        return (CatalogRequestOptions) super.a(options);
    }

    @Override
    public final a_2 b() {
        return (CatalogRequestOptions) super.b();
    }

    @Override
    public final a_2 f(Class cls) {
        return (CatalogRequestOptions) super.f(cls);
    }

    @Override
    public final a_2 g(l_2 diskCacheStrategy) {
        return (CatalogRequestOptions) super.g(diskCacheStrategy);
    }

    @Override
    public final a_2 h(mj.l_2 strategy) {
        return (CatalogRequestOptions) super.h(strategy);
    }

    @Override
    public final a_2 i(int value) {
        return (CatalogRequestOptions) super.i(value);
    }

    /**
     * Unlike the other overrides this skips super; it sets N and returns this same instance.
     */
    @Override
    public final a_2 l() {
        N = true;
        return this;
    }

    @Override
    public final a_2 m() {
        return (CatalogRequestOptions) super.m();
    }

    @Override
    public final a_2 n() {
        return (CatalogRequestOptions) super.n();
    }

    @Override
    public final a_2 o() {
        return (CatalogRequestOptions) super.o();
    }

    @Override
    public final a_2 q(int width, int height) {
        return (CatalogRequestOptions) super.q(width, height);
    }

    @Override
    public final a_2 r(int value) {
        return (CatalogRequestOptions) super.r(value);
    }

    @Override
    public final a_2 s(Drawable drawable) {
        return (CatalogRequestOptions) super.s(drawable);
    }

    @Override
    public final a_2 t() {
        return (CatalogRequestOptions) super.t();
    }

    @Override
    public final a_2 w(g_2 option, Object obj) {
        return (CatalogRequestOptions) super.w(option, obj);
    }

    @Override
    public final a_2 x(e_2 key) {
        return (CatalogRequestOptions) super.x(key);
    }

    /**
     * Goes through A with true rather than super.z, the same call CatalogRequestBuilder.z makes.
     */
    @Override
    public final a_2 z(dj.l_2 transformation) {
        return (CatalogRequestOptions) A(transformation, true);
    }

    @Override
    @SafeVarargs
    public final a_2 D(dj.l_2<Bitmap>... transformations) {
        throw null;
    }
}
