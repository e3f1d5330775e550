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

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/**
 * Every builder it returns is a CatalogRequestBuilder, and every options object it stores is a
 * CatalogRequestOptions.
 */
public final class CatalogRequestManager extends GlideRequests {
    public CatalogRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public final RequestBuilder as(Class cls) {
        // The fields glide and context fill the Glide and Context parameters, in the constructor's order.
        return new CatalogRequestBuilder(this.glide, this, cls, this.context);
    }

    @Override
    public final RequestManager addDefaultRequestListener(RequestListener listener) {
        // Appends to the default listeners and returns this for chaining.
        super.addDefaultRequestListener(listener);
        return this;
    }

    @Override
    public final CatalogRequestBuilder<Bitmap> asBitmap() {
        return (CatalogRequestBuilder) super.asBitmap();
    }

    @Override
    public final RequestBuilder asDrawable() {
        return (CatalogRequestBuilder) super.asDrawable();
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
    public final void setRequestOptions(RequestOptions options) {
        // Options already of this type are stored as they are; any other RequestOptions is applied to a new
        // CatalogRequestOptions first, so later casts to this type hold.
        if (options instanceof CatalogRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new CatalogRequestOptions().apply(options));
        }
    }
}
