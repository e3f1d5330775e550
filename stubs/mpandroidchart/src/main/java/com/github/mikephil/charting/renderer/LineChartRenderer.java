// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: draws a line chart's data
// sets as plain polylines (with an optional fill below), a circle on each point, and the highlight
// as crossing lines.
package com.github.mikephil.charting.renderer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws straight onto the view's canvas, without the library's cached circle bitmaps or value
 * text.
 */
public class LineChartRenderer extends LineRadarRenderer {

    protected LineDataProvider mChart;
    protected final Paint mCirclePaintInner = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Canvas mBitmapCanvas;
    protected Bitmap mDrawBitmap;
    protected final Path mGenerateFilledPathBuffer = new Path();

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mCirclePaintInner.setStyle(Paint.Style.FILL);
    }

    /** Draws every visible data set's line. */
    public void drawData(Canvas c) {
        LineData lineData = mChart.getLineData();
        if (lineData == null) return;
        int width = c.getWidth();
        int height = c.getHeight();
        // The bitmap is sized to the canvas as in the library, but the lines below are drawn
        // straight onto c, and drawExtras never copies the bitmap over.
        if (width > 0 && height > 0 && (mDrawBitmap == null || mDrawBitmap.getWidth() != width
                || mDrawBitmap.getHeight() != height)) {
            mDrawBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            mBitmapCanvas = new Canvas(mDrawBitmap);
        }
        for (ILineDataSet set : lineData.getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) {
                mRenderPaint.setStrokeWidth(set.getLineWidth());
                // Every mode goes through drawLinear, so stepped and bezier sets draw as straight
                // segments, unlike the library.
                drawLinear(c, set);
            }
        }
    }

    /** Draws the circles on the points, after the lines. */
    public void drawExtras(Canvas c) {
        drawCircles(c);
    }

    protected void drawLinear(Canvas c, ILineDataSet dataSet) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        mXBounds.set(mChart, dataSet);
        if (dataSet.isDrawFilledEnabled() && dataSet.getEntryCount() > 0) {
            drawLinearFill(c, dataSet, trans, mXBounds);
        }
        Path line = new Path();
        for (int j = mXBounds.min; j <= mXBounds.max; j++) {
            Entry e = dataSet.getEntryForIndex(j);
            if (e == null) continue;
            if (j == mXBounds.min) line.moveTo(e.getX(), e.getY());
            else line.lineTo(e.getX(), e.getY());
        }
        trans.pathValueToPixel(line);
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setColor(dataSet.getColor());
        c.drawPath(line, mRenderPaint);
        mRenderPaint.setPathEffect(null);
    }

    protected void drawLinearFill(Canvas c, ILineDataSet dataSet, Transformer trans, XBounds bounds) {
        Path filled = mGenerateFilledPathBuffer;
        filled.reset();
        // The fill always runs down to the axis minimum, with no fill formatter; the library's
        // default formatter fills to zero when the set's values cross it.
        float base = mChart.getAxis(dataSet.getAxisDependency()).getAxisMinimum();
        Entry first = dataSet.getEntryForIndex(bounds.min);
        Entry last = first;
        filled.moveTo(first.getX(), base);
        for (int j = bounds.min; j <= bounds.max; j++) {
            Entry e = dataSet.getEntryForIndex(j);
            if (e == null) continue;
            filled.lineTo(e.getX(), e.getY());
            last = e;
        }
        filled.lineTo(last.getX(), base);
        filled.close();
        trans.pathValueToPixel(filled);
        if (dataSet.getFillDrawable() != null) {
            drawFilledPath(c, filled, dataSet.getFillDrawable());
        } else {
            drawFilledPath(c, filled, dataSet.getFillColor(), dataSet.getFillAlpha());
        }
    }

    protected void drawCircles(Canvas c) {
        LineData lineData = mChart.getLineData();
        if (lineData == null) return;
        mRenderPaint.setStyle(Paint.Style.FILL);
        float[] point = new float[2];
        for (ILineDataSet set : lineData.getDataSets()) {
            if (!set.isVisible() || !set.isDrawCirclesEnabled() || set.getEntryCount() == 0) continue;
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            mXBounds.set(mChart, set);
            mCirclePaintInner.setColor(set.getCircleHoleColor());
            for (int j = mXBounds.min; j <= mXBounds.max; j++) {
                Entry e = set.getEntryForIndex(j);
                if (e == null) break;
                point[0] = e.getX();
                point[1] = e.getY();
                trans.pointValuesToPixel(point);
                if (!mViewPortHandler.isInBoundsRight(point[0])) break;
                if (!mViewPortHandler.isInBoundsLeft(point[0]) || !mViewPortHandler.isInBoundsY(point[1])) continue;
                mRenderPaint.setColor(set.getCircleColor(j));
                c.drawCircle(point[0], point[1], set.getCircleRadius(), mRenderPaint);
                if (set.isDrawCircleHoleEnabled() && set.getCircleHoleRadius() < set.getCircleRadius()) {
                    c.drawCircle(point[0], point[1], set.getCircleHoleRadius(), mCirclePaintInner);
                }
            }
        }
    }

    public void drawHighlighted(Canvas c, Highlight[] indices) {
        LineData lineData = mChart.getLineData();
        if (lineData == null) return;
        for (Highlight high : indices) {
            ILineDataSet set = lineData.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            Entry e = set.getEntryForXValue(high.getX(), high.getY());
            if (!isInBoundsX(e, set)) continue;
            MPPointD pix = mChart.getTransformer(set.getAxisDependency()).getPixelForValues(e.getX(), e.getY());
            float x = (float) pix.x;
            float y = (float) pix.y;
            high.setDraw(x, y);
            mHighlightPaint.setColor(set.getHighLightColor());
            mHighlightPaint.setStrokeWidth(set.getHighlightLineWidth());
            mHighlightPaint.setPathEffect(set.getDashPathEffectHighlight());
            if (set.isVerticalHighlightIndicatorEnabled()) {
                c.drawLine(x, mViewPortHandler.getContentRect().top, x, mViewPortHandler.getContentRect().bottom, mHighlightPaint);
            }
            if (set.isHorizontalHighlightIndicatorEnabled()) {
                c.drawLine(mViewPortHandler.getContentRect().left, y, mViewPortHandler.getContentRect().right, y, mHighlightPaint);
            }
        }
    }
}
