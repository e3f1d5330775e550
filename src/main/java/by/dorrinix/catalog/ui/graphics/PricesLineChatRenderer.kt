/*
 * Draws a price line chart in which values of zero or below count as gaps, not as data.
 * `drawLinear` draws segments only between two positive neighbours, and `drawLinearFill` fills
 * each positive run as its own polygon. `drawCircles` thins the point markers according to
 * `chartPeriod`. `drawHighlighted` adds crosshair lines and an enlarged marker. Every entry's
 * `data` must be a `ChartItemEntity`, because its `highlighted` flag chooses the discount-coloured
 * marker that `createCircleBitmap` builds. The scratch buffers and per-data-set bitmap caches are
 * reused across passes, and each pass sets `mXBounds` before reading it.
 */
package by.dorrinix.catalog.ui.graphics

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.chart.ChartPeriod
import by.dorrinix.catalog.core.mapping.entity.chart.ChartItemEntity

import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.renderer.BarLineScatterCandleBubbleRenderer
import com.github.mikephil.charting.renderer.LineChartRenderer
import com.github.mikephil.charting.utils.ColorTemplate
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

import java.util.HashMap

/**
 * Plugs into the chart in place of the default line renderer, changing only how highlights,
 * circles, lines and fills are drawn; `chartPeriod` decides how densely `drawCircles` places
 * markers.
 */
internal class PricesLineChatRenderer(
    context: Context,
    chart: LineDataProvider,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler,
    private val chartPeriod: ChartPeriod
) : LineChartRenderer(chart, animator, viewPortHandler) {

    /**
     * A single x/y pair, reused for every point in `drawCircles`, that `pointValuesToPixel`
     * converts from chart values to pixels in place.
     */
    private val chartPoint = FloatArray(2)

    /**
     * A shared path for the highlight crosshair; it is reset before each line so the vertical and
     * horizontal strokes are not joined.
     */
    private val linePath = Path()

    /**
     * Grown on demand in `drawLinear`. In the multi-colour branch a size of at most
     * `pointsPerEntryPair * 2` is replaced by `pointsPerEntryPair * 4`: stepped mode gives 16
     * floats, enough for the eight indices it writes, and linear mode gives 8.
     */
    private var linePoints = FloatArray(4)

    /**
     * Holds one set of pre-rendered circle bitmaps per data set, created lazily on the first
     * `drawCircles` pass for that set and looked up by `HashMap` key equality.
     */
    private val dataSetImageCaches = HashMap<ILineDataSet, DataSetImageCache>()

    /**
     * The inner fill of the enlarged marker built by `createCircleBitmap` for highlighted entries.
     */
    private val discountColor: Int = ContextCompat.getColor(context, R.color.discount_color)

    /**
     * The crosshair colour used when the touched entry is flagged as highlighted; other entries
     * use the data set's own highlight colour.
     */
    private val secondDiscountColor: Int = ContextCompat.getColor(context, R.color.second_discount_color)

    /**
     * The outer ring of the enlarged marker built by `createCircleBitmap`.
     */
    private val whiteColor: Int = ContextCompat.getColor(context, R.color.white_primary)

    /**
     * Draws the crosshair and marker for every active highlight, skipping entries whose value is
     * not positive, so a zero gap never gets a marker.
     */
    override fun drawHighlighted(c: Canvas, indices: Array<Highlight>) {

        val lineData = mChart.lineData
        for (highlight in indices) {

            val set = lineData.getDataSetByIndex(highlight.dataSetIndex)
            // Skips highlights whose data-set index no longer resolves, or whose data set has
            // highlighting turned off.
            if (set == null || !set.isHighlightEnabled) {
                continue
            }

            val e = set.getEntryForXValue(highlight.x, highlight.y)
            // Drops entries that lie outside the currently visible x range.
            val isInBoundsX = isInBoundsX(e, set)

            if (!isInBoundsX) continue

            if (e.y > 0) {
                val trans = mChart.getTransformer(set.axisDependency)

                val pt = trans.getPixelForValues(e.x, e.y * 1f)

                val x = pt.x.toFloat()
                val y = pt.y.toFloat()

                // Stores the pixel position on the `Highlight`, where the chart later reads it,
                // for example to place a marker view.
                highlight.setDraw(x, y)

                // Throws if the entry's `data` is null or of another type, so every entry given to
                // this chart must carry a `ChartItemEntity`.
                val entry = e.data as ChartItemEntity

                // set color and stroke-width
                if (entry.highlighted) {
                    mHighlightPaint.color = secondDiscountColor
                } else {
                    mHighlightPaint.color = set.highLightColor
                }
                // The width is set on every highlight because `mHighlightPaint` is shared with the
                // base renderer.
                mHighlightPaint.strokeWidth = set.highlightLineWidth

                // set dash path effect for highlight line
                val pathEffect = set.dashPathEffectHighlight
                mHighlightPaint.pathEffect = pathEffect

                // draw highlight lines (if enabled)
                if (set.isVerticalHighlightIndicatorEnabled) {
                    // draw vertical line
                    linePath.reset()
                    // The vertical line spans the full height of the content area, not just the
                    // distance down to the data point.
                    linePath.moveTo(x, mViewPortHandler.contentRect.top)
                    linePath.lineTo(x, mViewPortHandler.contentRect.bottom)

                    c.drawPath(linePath, mHighlightPaint)
                }

                if (set.isHorizontalHighlightIndicatorEnabled) {
                    // draw horizontal line
                    linePath.reset()
                    // The horizontal line spans the full width of the content area at the point's
                    // y.
                    linePath.moveTo(mViewPortHandler.contentRect.left, y)
                    linePath.lineTo(mViewPortHandler.contentRect.right, y)

                    c.drawPath(linePath, mHighlightPaint)
                }

                val lineData = mChart.lineData
                val dataSets = lineData.dataSets

                // The marker is redrawn once per data set at the same pixel, each time sized from
                // that set's circle radius, so later sets paint over earlier ones.
                for (i in dataSets.indices) {

                    val iSet = dataSets[i] as ILineDataSet
                    val pnt = Paint(Paint.ANTI_ALIAS_FLAG)
                    pnt.style = Paint.Style.FILL

                    if (entry.highlighted) {

                        // A flagged entry gets the white-ringed discount disc, offset by its
                        // radius so that it is centred on the point.
                        val targetRadius = iSet.circleRadius + Utils.convertDpToPixel(7f)
                        c.drawBitmap(
                            createCircleBitmap(targetRadius),
                            x - targetRadius,
                            y - targetRadius,
                            null
                        )

                    } else {
                        pnt.color = iSet.circleHoleColor
                        // Two concentric discs: one in the hole colour, then one in the set colour
                        // 2dp smaller, which leaves a 2dp ring. For example, with a radius of 4px
                        // at density 2, the outer disc is 14px and the inner disc is 10px.
                        val targetRadius = iSet.circleRadius + Utils.convertDpToPixel(5f)
                        c.drawCircle(x, y, targetRadius, pnt)
                        pnt.color = iSet.color

                        c.drawCircle(
                            x, y, targetRadius - Utils.convertDpToPixel(2f), pnt
                        )
                    }
                }
            }
        }
    }

    /**
     * Draws point markers from cached bitmaps, placing them only at positive points chosen by the
     * period rule and using the enlarged marker for flagged entries.
     */
    override fun drawCircles(c: Canvas) {

        mRenderPaint.style = Paint.Style.FILL

        chartPoint[0] = 0f
        chartPoint[1] = 0f

        val lineData = mChart.lineData
        val dataSets = lineData.dataSets

        for (i in dataSets.indices) {

            val dataSet = dataSets[i] as ILineDataSet
            // Skips hidden sets, sets with circles turned off, and empty sets.
            if (dataSet.isVisible && dataSet.isDrawCirclesEnabled && dataSet.entryCount != 0) {

                mCirclePaintInner.color = dataSet.circleHoleColor

                val trans = mChart.getTransformer(dataSet.axisDependency)

                // Computes the visible index window as `min`, `max` and `range`, so the loop below
                // covers `min..min + range` inclusive.
                mXBounds.set(mChart, dataSet)

                val circleRadius = dataSet.circleRadius
                val circleHoleRadius = dataSet.circleHoleRadius
                // A hole is drawn only when it is enabled and its radius lies strictly between 0
                // and the circle radius.
                val drawCircleHole =
                    dataSet.isDrawCircleHoleEnabled && circleHoleRadius < circleRadius && circleHoleRadius > 0f
                // When the hole colour is `COLOR_NONE`, the hole is cut out of a path instead of
                // painted, so the background shows through it.
                val drawTransparentCircleHole = (drawCircleHole && dataSet.circleHoleColor == ColorTemplate.COLOR_NONE)

                // The cache is created on first use for this data set and kept for later passes.
                val imageCache: DataSetImageCache =
                    if (dataSetImageCaches.containsKey(dataSet)) {
                        dataSetImageCaches[dataSet]!!
                    } else {
                        val newImageCache = DataSetImageCache()
                        dataSetImageCaches[dataSet] = newImageCache
                        newImageCache
                    }

                var changeRequired = false

                val circleColorCount = dataSet.circleColorCount
                // Bitmaps are rebuilt only when the array is missing or the number of circle
                // colours has changed. With the same count, the existing bitmaps are kept.
                if (imageCache.bitmaps == null) {
                    imageCache.bitmaps = arrayOfNulls(circleColorCount)
                    changeRequired = true
                } else if (imageCache.bitmaps!!.size != circleColorCount) {
                    imageCache.bitmaps = arrayOfNulls(circleColorCount)
                    changeRequired = true
                }

                if (changeRequired) {

                    val count = dataSet.circleColorCount
                    val circleRadius = dataSet.circleRadius
                    val circleHoleRadius = dataSet.circleHoleRadius

                    for (j in 0..<count) {

                        val conf = Bitmap.Config.ARGB_8888
                        // The side is `circleRadius * 2.1`, truncated: a radius of 10 gives 21px.
                        // Because the circle is centred at `(radius, radius)`, the extra space
                        // lies only on the right and bottom edges.
                        val bitmap = Bitmap.createBitmap((circleRadius * 2.1).toInt(), (circleRadius * 2.1).toInt(), conf)
                        val canvas = Canvas(bitmap)

                        imageCache.bitmaps?.set(j, bitmap)

                        mRenderPaint.color = dataSet.getCircleColor(j)

                        if (drawTransparentCircleHole) {

                            // Begin path for circle with hole
                            imageCache.path.reset()
                            // The outer circle is clockwise and the inner one counter-clockwise.
                            // Under the default winding fill rule the opposite directions cancel,
                            // which leaves a ring.
                            imageCache.path.addCircle(
                                circleRadius,
                                circleRadius, circleRadius, Path.Direction.CW
                            )

                            // Cut hole in path
                            imageCache.path.addCircle(
                                circleRadius,
                                circleRadius, circleHoleRadius, Path.Direction.CCW
                            )

                            // Fill in-circle with new color
                            canvas.drawPath(imageCache.path, mRenderPaint)
                        } else {

                            // Draw full circle
                            canvas.drawCircle(circleRadius, circleRadius, circleRadius, mRenderPaint)

                            if (drawCircleHole) {
                                canvas.drawCircle(
                                    circleRadius,
                                    circleRadius,
                                    circleHoleRadius,
                                    mCirclePaintInner
                                )
                            }
                        }
                    }
                }

                // The last visible index, inclusive.
                val boundsRangeCount = mXBounds.range + mXBounds.min
                // The position within the current positive run. It starts at the first visible
                // index, so a run that begins left of the viewport is counted from `mXBounds.min`.
                var everyNPointFromZero = 0

                for (j in mXBounds.min..boundsRangeCount) {

                    val e = dataSet.getEntryForIndex(j) ?: break

                    // At the last visible index there is no `next`, and the rule below treats it
                    // as 0, so the final positive point is always drawn.
                    val next = if (j == boundsRangeCount) {
                        null
                    } else {
                        dataSet.getEntryForIndex(j + 1)
                    }
                    val item = (e.data as ChartItemEntity)

                    // The twelve-month period shows every positive point. Other periods show every
                    // fifth point of a positive run, counted from its start, plus the last point
                    // before a zero or the end of the range.
                    if (((chartPeriod == ChartPeriod.MONTH_12) && e.y > 0) ||
                        ((everyNPointFromZero % 5 == 0 || (next?.y ?: 0F) <= 0) && e.y > 0)
                    ) {
                        // Example for periods other than twelve months, with values
                        // `[0,5,6,7,8,9,10,11,0]`: markers appear at indices 1, 6 and 7. Index 1
                        // starts the run, index 6 is the fifth point after it, and index 7 comes
                        // just before the zero.
                        chartPoint[0] = e.x
                        chartPoint[1] = e.y * 1f

                        trans.pointValuesToPixel(chartPoint)

                        // Entries are visited in x order, so once one lies past the right edge,
                        // all later ones do too.
                        if (!mViewPortHandler.isInBoundsRight(chartPoint[0])) break

                        // Points left of the content area or outside it vertically are skipped,
                        // but the scan goes on.
                        if (!mViewPortHandler.isInBoundsLeft(chartPoint[0]) || !mViewPortHandler.isInBoundsY(chartPoint[1])) {
                            continue
                        }

                        if (item.highlighted) {
                            val targetRadius = dataSet.circleRadius + Utils.convertDpToPixel(7f)
                            val bitmap = createCircleBitmap(targetRadius)
                            c.drawBitmap(
                                bitmap,
                                (chartPoint[0] - targetRadius),
                                (chartPoint[1] - targetRadius),
                                null
                            )
                        } else {

                            // Cached bitmaps are cycled by index, so the circle colours repeat
                            // along the set.
                            val circleBitmap = imageCache.bitmaps?.let { it[j % it.size] }

                            if (circleBitmap != null) {
                                c.drawBitmap(
                                    circleBitmap,
                                    chartPoint[0] - circleRadius,
                                    chartPoint[1] - circleRadius,
                                    null
                                )
                            }
                        }
                    }

                    // The counter resets only on exact zeros: when the next value is 0, or when a
                    // zero is followed by a positive value, so the run's first point gets 0.
                    // Otherwise it counts up.
                    everyNPointFromZero = if ((next != null && next.y == 0F) || (e.y == 0F && (next?.y ?: 0F) > 0F)) {
                        0
                    } else {
                        everyNPointFromZero.plus(1)
                    }
                }
            }
        }
    }

    /**
     * Draws the line only between consecutive positive points, so zeros and negative values leave
     * visible gaps.
     */
    override fun drawLinear(c: Canvas, dataSet: ILineDataSet) {

        // Dashed data sets are drawn onto the renderer's bitmap canvas instead of directly onto
        // `c`.
        var canvas = c
        val entryCount = dataSet.entryCount
        val isDrawSteppedEnabled = dataSet.mode == LineDataSet.Mode.STEPPED
        // A stepped pair needs two segments, so four points; a linear pair needs one segment, so
        // two points. `drawLines` later receives twice this many floats.
        val pointsPerEntryPair = if (isDrawSteppedEnabled) 4 else 2

        val trans = mChart.getTransformer(dataSet.axisDependency)

        mRenderPaint.style = Paint.Style.STROKE
        mRenderPaint.strokeCap = Paint.Cap.ROUND

        // if the data-set is dashed, draw on bitmap-canvas
        if (dataSet.isDashedLineEnabled) {
            canvas = mBitmapCanvas
        }

        mXBounds.set(mChart, dataSet)

        if (dataSet.isDrawFilledEnabled && entryCount > 0) {
            // The fill is drawn on `c` before any line, so the line is painted over it.
            drawLinearFill(c, dataSet, trans, mXBounds)
        }

        // With several colours, each pair is drawn as a separate segment coloured by its starting
        // index.
        if (dataSet.colors.size > 1) {
            if (linePoints.size <= pointsPerEntryPair * 2) {
                linePoints = FloatArray(pointsPerEntryPair * 4)
            }

            // The end bound is exclusive, so `j + 1` never passes `mXBounds.max`.
            for (j in mXBounds.min..<mXBounds.range + mXBounds.min) {
                val e = dataSet.getEntryForIndex(j)

                if (e != null && e.y > 0 && (dataSet.getEntryForIndex(j + 1)?.y ?: 0f) > 0) {
                    linePoints[0] = e.x
                    linePoints[1] = e.y * 1f

                    if (j < mXBounds.max) {
                        val ey = dataSet.getEntryForIndex(j + 1)

                        // Stepped mode goes horizontally to the next x at the current y, then
                        // vertically to the next y.
                        if (isDrawSteppedEnabled) {
                            linePoints[2] = ey.x
                            linePoints[3] = linePoints[1]
                            linePoints[4] = linePoints[2]
                            linePoints[5] = linePoints[3]
                            linePoints[6] = ey.x
                            linePoints[7] = ey.y * 1f
                        } else {
                            linePoints[2] = ey.x
                            linePoints[3] = ey.y * 1f
                        }
                    } else {
                        linePoints[2] = linePoints[0]
                        linePoints[3] = linePoints[1]
                    }

                    trans.pointValuesToPixel(linePoints)

                    // Once a segment starts past the right edge, every later one does too.
                    if (!mViewPortHandler.isInBoundsRight(linePoints[0])) break

                    // Skips a segment that ends left of the content area, or whose start is above
                    // the top while its end is below the bottom.
                    if (!mViewPortHandler.isInBoundsLeft(linePoints[2]) ||
                        (!mViewPortHandler.isInBoundsTop(linePoints[1]) && !mViewPortHandler.isInBoundsBottom(
                            linePoints[3]
                        ))
                    ) {
                        continue
                    }

                    mRenderPaint.color = dataSet.getColor(j)

                    canvas.drawLines(linePoints, 0, pointsPerEntryPair * 2, mRenderPaint)
                }
            }
        } else {
            if (linePoints.size < Math.max(entryCount * pointsPerEntryPair, pointsPerEntryPair) * 2) {
                linePoints = FloatArray(Math.max(entryCount * pointsPerEntryPair, pointsPerEntryPair) * 4)
            }

            // Nothing is drawn if the first visible entry is missing.
            if (dataSet.getEntryForIndex(mXBounds.min) != null) {
                mRenderPaint.color = dataSet.color

                for (j in mXBounds.min..<mXBounds.range + mXBounds.min) {
                    val e = dataSet.getEntryForIndex(j)

                    val ey = dataSet.getEntryForIndex(j + 1)

                    // A segment is drawn only when both ends are strictly positive.
                    if (e.y <= 0 || ey.y <= 0) continue

                    // The segment is built in value coordinates and then converted to pixels. This
                    // branch draws straight segments even in stepped mode.
                    val p = Path()
                    p.moveTo(e.x, e.y)
                    p.lineTo(ey.x, ey.y)

                    trans.pathValueToPixel(p)
                    canvas.drawPath(p, mRenderPaint)
                }
            }
        }

        // Leaves the shared paint with no path effect for whatever draws next.
        mRenderPaint.pathEffect = null
    }

    /**
     * Fills the area under each run of consecutive positive points as a separate closed shape.
     * Each pass of the loop either builds one run or moves one index forward.
     */
    override fun drawLinearFill(
        c: Canvas, dataSet: ILineDataSet, trans: Transformer,
        bounds: BarLineScatterCandleBubbleRenderer.XBounds
    ) {
        val filled = mGenerateFilledPathBuffer

        var currentIndex = bounds.min
        // An inclusive end index.
        val endingIndex = bounds.range + bounds.min

        do {
            // The baseline is always the left axis minimum, whatever axis the data set depends on.
            val dependency = YAxis.AxisDependency.LEFT
            val isDrawSteppedEnabled = dataSet.mode == LineDataSet.Mode.STEPPED

            filled.reset()

            var entry = dataSet.getEntryForIndex(currentIndex)
            var currentEntry: Entry? = null
            val next = if (currentIndex != endingIndex) {
                dataSet.getEntryForIndex(currentIndex + 1)
            } else {
                null
            }

            // fill only under a run of consecutive points with a positive value
            if (entry.y > 0 && (next?.y ?: 0F) > 0) {
                // The shape starts on the baseline beneath the first point.
                filled.moveTo(entry.x, mChart.getAxis(dependency).mAxisMinimum)
                filled.lineTo(entry.x, entry.y * 1f)

                val nextIndex = currentIndex + 1
                if (nextIndex <= endingIndex) {
                    currentIndex = nextIndex
                    while (true) {
                        currentEntry = dataSet.getEntryForIndex(currentIndex)
                        // The walk stops at the first non-positive entry, leaving `currentIndex`
                        // on it, so the next pass starts from that gap.
                        if (currentEntry == null || currentEntry.y <= 0) break

                        if (isDrawSteppedEnabled) {
                            // In stepped mode a horizontal edge is added at the previous value
                            // before rising or falling.
                            filled.lineTo(currentEntry.x, entry.y * 1f)
                        }
                        filled.lineTo(currentEntry.x, currentEntry.y * 1f)

                        if (currentIndex == endingIndex) {
                            entry = currentEntry
                            break
                        }
                        currentIndex++
                        entry = currentEntry
                    }
                }

                if (currentEntry != null) {
                    // Drops back to the baseline under the last positive point before closing. For
                    // values `[3,4,0,2,5]`, indices 0–1 and 3–4 become two separate shapes.
                    filled.lineTo(entry.x, mChart.getAxis(dependency).mAxisMinimum)
                }
                filled.close()
            } else {
                currentIndex++
            }

            // The shape is converted from value coordinates to pixels only once it is complete.
            trans.pathValueToPixel(filled)

            // A fill drawable takes precedence over the fill colour and alpha.
            val drawable: Drawable? = dataSet.fillDrawable
            if (drawable != null) {
                drawFilledPath(c, filled, drawable)
            } else {
                drawFilledPath(c, filled, dataSet.fillColor, dataSet.fillAlpha)
            }
        } while (currentIndex < endingIndex)
    }

    /**
     * Builds a new marker bitmap on each call: a white disc of full radius with a
     * discount-coloured disc 2dp smaller on top, which leaves a 2dp white ring. The side is
     * `radius * 2`, truncated: a radius of 10.5 gives 21px.
     */
    private fun createCircleBitmap(radius: Float): Bitmap {

        val pnt = Paint(Paint.ANTI_ALIAS_FLAG)
        pnt.style = Paint.Style.FILL
        pnt.color = whiteColor

        val bitmap = Bitmap.createBitmap(
            (radius * 2).toInt(),
            (radius * 2).toInt(),
            Bitmap.Config.ARGB_8888
        )

        val c = Canvas(bitmap)
        c.drawCircle(radius, radius, radius, pnt)

        pnt.color = discountColor
        c.drawCircle(
            radius, radius, radius - Utils.convertDpToPixel(2f), pnt
        )
        return bitmap
    }

    /**
     * Holds one bitmap per circle colour for a data set, plus a path reused while drawing
     * transparent-hole circles into them.
     */
    private inner class DataSetImageCache {
        @JvmField
        var bitmaps: Array<Bitmap?>? = null
        @JvmField
        val path: Path = Path()
    }
}
