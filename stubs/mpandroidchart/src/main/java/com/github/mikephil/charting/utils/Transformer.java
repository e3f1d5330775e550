// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: maps data values to
// pixels of the view port (x and y ranges onto the content rectangle, y growing upwards).
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.Path;

public class Transformer {

    protected final Matrix mMatrixValueToPx = new Matrix();
    protected final ViewPortHandler mViewPortHandler;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    /** Sets the value ranges shown in the view port. */
    public void prepareMatrix(float xMin, float xMax, float yMin, float yMax) {
        float width = mViewPortHandler.getContentRect().width();
        float height = mViewPortHandler.getContentRect().height();
        float scaleX = width / (xMax - xMin);
        float scaleY = height / (yMax - yMin);
        mMatrixValueToPx.reset();
        mMatrixValueToPx.postTranslate(-xMin, -yMin);
        mMatrixValueToPx.postScale(scaleX, -scaleY);
        mMatrixValueToPx.postTranslate(mViewPortHandler.getContentRect().left, mViewPortHandler.getContentRect().bottom);
    }

    public void pointValuesToPixel(float[] pts) {
        mMatrixValueToPx.mapPoints(pts);
    }

    public void pathValueToPixel(Path path) {
        path.transform(mMatrixValueToPx);
    }

    public MPPointD getPixelForValues(float x, float y) {
        float[] pt = {x, y};
        pointValuesToPixel(pt);
        return new MPPointD(pt[0], pt[1]);
    }

    public MPPointD getValuesByTouchPoint(float x, float y) {
        Matrix inverse = new Matrix();
        mMatrixValueToPx.invert(inverse);
        float[] pt = {x, y};
        inverse.mapPoints(pt);
        return new MPPointD(pt[0], pt[1]);
    }
}
