/*
 * A Glide bitmap transformation that turns a source bitmap into a square bitmap whose side is the
 * shorter source edge, holding a shader-filled disc and a stroked ring. The constructor reads the
 * ring colour and width from resources once. transform builds a shader paint and a stroke paint on
 * each call and draws both circles onto a bitmap taken from Glide's pool. Equality, hash code and
 * disk cache key are the same for every instance, so any two instances compare equal and feed the
 * same key.
 */
package by.dorrinix.catalog.ui.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.core.content.ContextCompat;

import by.dorrinix.catalog.R;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Crops the source to a circle and outlines it in the divider colour. The circle covers the
 * centre square of the source.
 */
public final class GlideCircleTransformation extends BitmapTransformation {

    /**
     * Fixed bytes fed to the disk cache key digest; every instance writes these same bytes.
     */
    public static final byte[] cacheKeyBytes = "by.dorrinix.catalog.ui.graphics.GlideCircleTransformation".getBytes(Key.CHARSET);

    public final int strokeWidth;
    public final int dividerColor;

    public GlideCircleTransformation(Context context) {
        super();
        dividerColor = ContextCompat.getColor(context, R.color.background_divider);
        strokeWidth = context.getResources().getDimensionPixelSize(R.dimen.size_stroke);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(cacheKeyBytes);
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The output side is the shorter source edge: a 200x100 source gives diameter 100 and
        // radius 50.
        int diameter = Math.min(toTransform.getWidth(), toTransform.getHeight());
        float radius = diameter / 2f;

        Paint bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The shader matrix moves the source so that its centre square lies under the circle.
        Matrix matrix = new Matrix();
        // For that 200x100 source the translate is (-50, 0), so source columns 50 to 150 land on
        // output columns 0 to 100.
        matrix.setTranslate((diameter - toTransform.getWidth()) / 2f, (diameter - toTransform.getHeight()) / 2f);
        bitmapPaint.getShader().setLocalMatrix(matrix);

        Paint strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(dividerColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);

        Bitmap result = pool.get(diameter, diameter, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Both circles are inset by strokeWidth: with radius 50 and stroke 4 they have radius 46,
        // and the ring, centred on that edge, spans 44 to 48 from the centre.
        canvas.drawCircle(radius, radius, radius - strokeWidth, bitmapPaint);
        canvas.drawCircle(radius, radius, radius - strokeWidth, strokePaint);

        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Any instance equals any other, which matches the constant hash code below.
        return o instanceof GlideCircleTransformation;
    }

    @Override
    public int hashCode() {
        return -615922822;
    }
}
