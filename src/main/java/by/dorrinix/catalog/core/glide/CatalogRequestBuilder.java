package by.dorrinix.catalog.core.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import dj.e_2;

import fj.l_2;

import mj.q;

import oj.d_2;

import uj.a_2;
import uj.g_2;

/**
 * Narrows every RequestBuilder return to this type so a chain started by CatalogRequestManager.as
 * keeps the Catalog methods, such as centerCrop.
 */
public final class CatalogRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
    public CatalogRequestBuilder(Glide glide, RequestManager requestManager, Class cls, Context context) {
        super(glide, requestManager, cls, context);
    }

    @Override
    public final RequestBuilder F(g_2 listener) {
        return (CatalogRequestBuilder) super.F(listener);
    }

    @Override
    public final a_2 E() {
        return (CatalogRequestBuilder) super.E();
    }

    @Override
    public final RequestBuilder G_2(a_2 options) {
        return (CatalogRequestBuilder) super.G_2(options);
    }

    /**
     * Routes through G_2, not super.a, so both entry points apply options the same way.
     */
    @Override
    public final a_2 a(a_2 options) {
        return (CatalogRequestBuilder) super.G_2(options);
    }

    public final CatalogRequestBuilder<TranscodeType> L(g_2<TranscodeType> listener) {
        return (CatalogRequestBuilder) super.L(listener);
    }

    /**
     * load(Uri), load(String) and P all call R directly; only load(Integer) goes through the
     * superclass overload.
     */
    @Override
    public final RequestBuilder load(Uri uri) {
        return (CatalogRequestBuilder) R(uri);
    }

    @Override
    public final RequestBuilder load(Integer num) {
        return (CatalogRequestBuilder) super.load(num);
    }

    @Override
    public final CatalogRequestBuilder U(d_2 transitionOptions) {
        return (CatalogRequestBuilder) super.U(transitionOptions);
    }

    /**
     * Not an override; it passes true to A, as CatalogRequestOptions.z does.
     */
    public final CatalogRequestBuilder<TranscodeType> z(dj.l_2<Bitmap> transformation) {
        return (CatalogRequestBuilder) A(transformation, true);
    }

    @Override
    public final RequestBuilder P(Object obj) {
        return (CatalogRequestBuilder) R(obj);
    }

    @Override
    public final RequestBuilder load(String str) {
        return (CatalogRequestBuilder) R(str);
    }

    @Override
    public final CatalogRequestBuilder<TranscodeType> clone() {
        return (CatalogRequestBuilder) super.clone();
    }

    @Override
    public final CatalogRequestBuilder<TranscodeType> c() {
        return (CatalogRequestBuilder) super.c();
    }

    @Override
    public final CatalogRequestBuilder<TranscodeType> d() {
        return (CatalogRequestBuilder) super.d();
    }

    /**
     * Delegates to clone(), so both copy entry points return a CatalogRequestBuilder.
     */
    @Override
    public final a_2 e_5() {
        return clone();
    }

    /**
     * Built from u with mj.l_2.a, a new q and true, not from a superclass method.
     */
    public final CatalogRequestBuilder<TranscodeType> centerCrop() {
        return (CatalogRequestBuilder) u(mj.l_2.a, new q(), true);
    }

    @Override
    public final a_2 f(Class cls) {
        return (CatalogRequestBuilder) super.f(cls);
    }

    @Override
    public final CatalogRequestBuilder<TranscodeType> g(l_2 diskCacheStrategy) {
        return (CatalogRequestBuilder) super.g(diskCacheStrategy);
    }

    @Override
    public final a_2 h(mj.l_2 strategy) {
        return (CatalogRequestBuilder) super.h(strategy);
    }

    @Override
    public final CatalogRequestBuilder<TranscodeType> i(int i) {
        return (CatalogRequestBuilder) super.i(i);
    }

    @Override
    public final a_2 j() {
        return (CatalogRequestBuilder) super.j();
    }

    /**
     * Like CatalogRequestOptions.l, this sets N and returns this without calling super.
     */
    @Override
    public final a_2 l() {
        N = true;
        return this;
    }

    @Override
    public final a_2 m() {
        return (CatalogRequestBuilder) super.m();
    }

    @Override
    public final a_2 n() {
        return (CatalogRequestBuilder) super.n();
    }

    @Override
    public final a_2 o() {
        return (CatalogRequestBuilder) super.o();
    }

    @Override
    public final a_2 q(int width, int height) {
        return (CatalogRequestBuilder) super.q(width, height);
    }

    @Override
    public final CatalogRequestBuilder<TranscodeType> r(int i) {
        return (CatalogRequestBuilder) super.r(i);
    }

    @Override
    public final CatalogRequestBuilder<TranscodeType> s(Drawable drawable) {
        return (CatalogRequestBuilder) super.s(drawable);
    }

    @Override
    public final a_2 t() {
        return (CatalogRequestBuilder) super.t();
    }

    @Override
    public final a_2 w(dj.g_2 option, Object obj) {
        return (CatalogRequestBuilder) super.w(option, obj);
    }

    @Override
    public final a_2 x(e_2 key) {
        return (CatalogRequestBuilder) super.x(key);
    }

    @Override
    public final CatalogRequestBuilder y() {
        return (CatalogRequestBuilder) super.y();
    }
}
