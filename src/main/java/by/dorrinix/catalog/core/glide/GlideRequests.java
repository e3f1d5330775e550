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
    public RequestBuilder as(Class resourceClass) {
        // Every builder is created as a GlideRequest, which the casts in this class and in
        // GlideRequest depend on.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @Override
    public void setRequestOptions(RequestOptions options) {
        // Options of any other class are wrapped in GlideOptions, so the value passed to super.setRequestOptions
        // always has that type.
        if (!(options instanceof GlideOptions)) {
            options = new GlideOptions().apply(options);
        }
        super.setRequestOptions(options);
    }

    @Override
    public RequestBuilder asBitmap() {
        // A Bitmap builder with the bitmap decode options applied.
        return super.asBitmap();
    }

    @Override
    public RequestBuilder asDrawable() {
        return super.asDrawable();
    }

    @Override
    public RequestBuilder load(String u) {
        // The builder is the one as() makes for this manager; loadUri goes through its load(Uri) too.
        return asDrawable().load(u);
    }

    public RequestBuilder<Drawable> loadUri(Uri u) {
        return asDrawable().load(u);
    }
}
