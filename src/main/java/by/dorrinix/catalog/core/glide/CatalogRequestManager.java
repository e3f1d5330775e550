package by.dorrinix.catalog.core.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import tr.l_2;

import uj.h_2;

/**
 * Every builder it returns is a CatalogRequestBuilder, and every options object it stores is a
 * CatalogRequestOptions.
 */
public final class CatalogRequestManager extends RequestManager {
    public CatalogRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public final RequestBuilder as(Class cls) {
        // The fields a and b fill the Glide and Context parameters, in the constructor's order.
        return new CatalogRequestBuilder(this.a, this, cls, this.b);
    }

    @Override
    public final RequestManager b(l_2 listener) {
        // Appends to C without checks and returns this for chaining.
        C.add(listener);
        return this;
    }

    @Override
    public final CatalogRequestBuilder<Bitmap> k() {
        return (CatalogRequestBuilder) super.k();
    }

    @Override
    public final RequestBuilder l() {
        return (CatalogRequestBuilder) super.l();
    }

    @Override
    public final CatalogRequestBuilder<Drawable> load(Uri uri) {
        return (CatalogRequestBuilder) super.load(uri);
    }

    @Override
    public final CatalogRequestBuilder<Drawable> load(Integer num) {
        return (CatalogRequestBuilder) super.load(num);
    }

    @Override
    public final CatalogRequestBuilder<Drawable> load(Object obj) {
        return (CatalogRequestBuilder) super.load(obj);
    }

    @Override
    public final CatalogRequestBuilder<Drawable> load(String str) {
        return (CatalogRequestBuilder) super.load(str);
    }

    @Override
    public final void u(h_2 options) {
        // Options already of this type are stored as they are; any other h_2 is applied to a new
        // CatalogRequestOptions first, so later casts to this type hold.
        if (options instanceof CatalogRequestOptions) {
            super.u(options);
        } else {
            super.u(new CatalogRequestOptions().a(options));
        }
    }
}
