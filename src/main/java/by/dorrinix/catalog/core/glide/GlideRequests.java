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
import com.bumptech.glide.request.RequestOptions;

public class GlideRequests extends RequestManager {
    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public RequestBuilder d(Class resourceClass) {
        // Every builder is created as a GlideRequest, which the casts in this class and in
        // GlideRequest depend on.
        return new GlideRequest<>(m, this, resourceClass, n);
    }

    @Override
    public void p(RequestOptions options) {
        // Options of any other class are wrapped in GlideOptions, so the value passed to super.p
        // always has that type.
        if (!(options instanceof GlideOptions)) {
            options = new GlideOptions().a(options);
        }
        super.p(options);
    }

    @Override
    public RequestBuilder f() {
        // A Bitmap builder with RequestManager.l applied through F_2.
        return (GlideRequest<Bitmap>) d(Bitmap.class).F_2(RequestManager.l);
    }

    @Override
    public RequestBuilder k() {
        return (GlideRequest<Drawable>) super.k();
    }

    @Override
    public RequestBuilder m(String u) {
        // k() is cast to GlideRequest to reach R; loadUri goes through N instead.
        return (GlideRequest<Drawable>) ((GlideRequest) k()).R(u);
    }

    public GlideRequest<Drawable> loadUri(Uri u) {
        return (GlideRequest<Drawable>) k().N(u);
    }
}
