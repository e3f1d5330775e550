// Stand-in for the Yandex MapKit class of the same name, which no registry serves: the members the
// pickup-point screens call, with no map renderer behind them.
// A placemark icon, taken from a drawable resource.
package com.yandex.runtime.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class ImageProvider {

    private final Context context;
    private final int resourceId;

    private ImageProvider(Context context, int resourceId) {
        this.context = context;
        this.resourceId = resourceId;
    }

    public static ImageProvider fromResource(Context context, int resourceId) {
        return new ImageProvider(context, resourceId);
    }

    public int getResourceId() {
        return resourceId;
    }

    public Drawable getDrawable() {
        return context.getDrawable(resourceId);
    }
}
