/*
 * Draws highlight lines, circle markers, connecting segments and filled areas for the data sets in
 * h.lineData by overriding j, r, t and u of tl.e_2. Entries whose a() is zero or below act as
 * gaps: they get no marker, break segments and split fills. Entries whose ChartItemEntity flag is
 * set get a createCircleBitmap disc in place of the usual marker, in both j and r. t calls u
 * before drawing its lines, so fills lie beneath them. The scratch buffers, linePath and
 * bitmapCache are shared across calls, so overlapping calls would overwrite each other's values.
 */
package app.ui.drawables

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import androidx.core.content.ContextCompat
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.chart.ChartPeriod
import by.dorrinix.catalog.core.mapping.entity.chart.ChartItemEntity
import kotlin.math.max
import ul.g_2

class ChartRenderer(context: Context, chart: ll.c_2?, animator: kl.a_2?, viewPortHandler: g_2?, val period: ChartPeriod) : tl.e_2(chart, animator, viewPortHandler) {

    /**
     * Resolved once at construction; secondDiscountColor colours the highlight lines of flagged
     * entries, and the other two feed createCircleBitmap.
     */
    val discountColor = ContextCompat.getColor(context, R.color.discount_color)
    val secondDiscountColor = ContextCompat.getColor(context, R.color.second_discount_color)
    val whiteColor = ContextCompat.getColor(context, R.color.white_primary)

    val pointBuffer = FloatArray(2)
    var lineBuffer = FloatArray(4)
    val linePath = Path()

    /**
     * Keyed by data set instance; r adds entries and nothing removes them, so each set keeps its
     * bitmaps for the renderer's life.
     */
    val bitmapCache = HashMap<rl.e_2, CircleCache>()

    inner class CircleCache {
        val path = Path()
        var bitmaps: Array<Bitmap?>? = null
    }

    /**
     * Per highlight, resolves the set by high.f and the entry by high.a and high.b, skipping a
     * null set, X() false, n(e, set) false or e.a() zero or below. px and py come from the b and c
     * fields of trans.a(e.b(), e.a()), and every line and marker for this highlight is drawn
     * there.
     */
    override fun j(canvas: Canvas, indices: Array<pl.b_2>) {
        val lineData = h.lineData
        for (high in indices) {
            val set = lineData.b(high.f) as rl.e_2?
            if (set == null || !set.X()) continue
            val e = set.i(high.a, high.b)
            if (!n(e, set)) continue
            if (e.a() <= 0) continue
            val trans = h.a(set.S())
            val pix = trans.a(e.b(), e.a() * 1f)
            val px = pix.b.toFloat()
            val py = pix.c.toFloat()

            // Each highlighted entry's b must hold a ChartItemEntity, or the cast throws.
            val keyPoint = e.b as ChartItemEntity
            if (keyPoint.flag) {
                d.color = secondDiscountColor
            } else {
                d.color = set.Q()
            }

            d.strokeWidth = set.n()
            set.E()
            d.pathEffect = null

            val viewPortHandler = a as g_2
            // Y() adds a vertical line through px across viewPortHandler.b; b0() below adds the
            // horizontal line through py.
            if (set.Y()) {
                linePath.reset()
                linePath.moveTo(px, viewPortHandler.b.top)
                linePath.lineTo(px, viewPortHandler.b.bottom)
                canvas.drawPath(linePath, d)
            }

            if (set.b0()) {
                linePath.reset()
                linePath.moveTo(viewPortHandler.b.left, py)
                linePath.lineTo(viewPortHandler.b.right, py)
                canvas.drawPath(linePath, d)
            }

            // A marker is drawn at the highlight once per data set in h.lineData.i, not only for
            // the highlighted set; the inner set shadows the outer one, so each pass uses its own
            // radius and colours.
            val lineDataSets = h.lineData.i
            for (lineDataSet in lineDataSets) {
                val set = lineDataSet as rl.e_2
                val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                paint.style = Paint.Style.FILL
                if (keyPoint.flag) {
                    val radius = set.x() + ul.f.c(7f)
                    val bitmap = createCircleBitmap(radius)
                    canvas.drawBitmap(bitmap, px - radius, py - radius, null)
                } else {
                    paint.color = set.l()
                    // Ring: an outer circle of radius x() + ul.f.c(5f) in l(), then an inner one
                    // ul.f.c(2f) smaller in V() drawn over it.
                    val outerRadius = set.x() + ul.f.c(5f)
                    canvas.drawCircle(px, py, outerRadius, paint)
                    paint.color = set.V()
                    canvas.drawCircle(px, py, outerRadius - ul.f.c(2f), paint)
                }
            }
        }
    }

    override fun r(canvas: Canvas) {
        c.style = Paint.Style.FILL
        val pts = pointBuffer
        pts[0] = 0f
        pts[1] = 0f

        val lineDataSets = h.lineData.i
        for (lineDataSet in lineDataSets) {
            val dataSet = lineDataSet as rl.e_2
            if (!dataSet.isVisible || !dataSet.W() || dataSet.T() == 0) {
                continue
            }

            i.color = dataSet.l()
            val trans = h.a(dataSet.S())

            f_3.a(h, dataSet)
            val circleRadius = dataSet.x()
            val holeRadius = dataSet.a0()
            // Needs d0() and a hole radius strictly between 0 and the circle radius: circle 4 with
            // hole 2 qualifies, hole 0 or 4 does not.
            val drawTransparentCircleInside = dataSet.d0() && holeRadius < circleRadius && holeRadius > 0f
            // drawCircleHole also needs l() to equal a fixed value; the hole is then cut out of
            // the bitmap instead of painted with i.
            val drawCircleHole = drawTransparentCircleInside && dataSet.l() == 1122867

            val circleCache = if (bitmapCache.containsKey(dataSet)) {
                bitmapCache[dataSet]!!
            } else {
                CircleCache().also { bitmapCache[dataSet] = it }
            }

            val entryCount = dataSet.a()
            var changeRequired = false

            // Bitmaps are rebuilt only when the array is missing or its length differs from a();
            // otherwise the existing bitmaps are kept as drawn.
            val bitmapsConfig = circleCache.bitmaps
            if (bitmapsConfig == null) {
                changeRequired = true
                circleCache.bitmaps = arrayOfNulls(entryCount)
                for (j in 0 until entryCount) {
                    circleCache.bitmaps!![j] = null
                }
            } else if (bitmapsConfig.size != entryCount) {
                changeRequired = true
                circleCache.bitmaps = arrayOfNulls(entryCount)
                for (j in 0 until entryCount) {
                    circleCache.bitmaps!![j] = null
                }
            }

            if (changeRequired) {
                val value = dataSet.x()
                val holeRadius = dataSet.a0()
                for (i in 0 until entryCount) {
                    // Side is x() * 2.1 truncated: x() = 10 gives 21 px holding a circle centred
                    // at (10, 10) with radius 10.
                    val bitmapCircle = Bitmap.createBitmap(
                            (value * 2.1).toInt(), (value * 2.1).toInt(),
                            Bitmap.Config.ARGB_8888
                    )

                    val c = Canvas(bitmapCircle)
                    circleCache.bitmaps!![i] = bitmapCircle
                    // this.c is the paint field; the local c just above is the bitmap's canvas.
                    this.c.color = by.dorrinix.catalog.R(i)

                    if (drawCircleHole) {
                        val path = circleCache.path
                        path.reset()
                        path.addCircle(value, value, value, Path.Direction.CW)
                        path.addCircle(value, value, holeRadius, Path.Direction.CCW)
                        c.drawPath(path, this.c)
                    } else {
                        c.drawCircle(value, value, value, this.c)
                        if (drawTransparentCircleInside) {
                            c.drawCircle(value, value, holeRadius, this.i)
                        }
                    }
                }
            }

            var i = f_3.a
            val step = 1
            var skip = false
            var counter = 0
            while (i <= f_3.a + f_3.c) {
                val e = dataSet.w(i) ?: break

                val next: nl.c_2? = if (i == f_3.a + f_3.c) {
                    null
                } else {
                    dataSet.w(i + step)
                }
                val label = e.b as ChartItemEntity

                var inBounds = true
                // Thin out markers: every 2nd point for MONTH_12, otherwise every 10th, plus points next to gaps
                if (period == ChartPeriod.MONTH_12 && e.a() > 0 && (counter % 2 == 0 || skip) ||
                        (counter % 10 == 0 || skip || (next?.a() ?: 0f) <= 0) && e.a() > 0) {
                    // Outside MONTH_12, 25 positive entries with no gaps get markers at counters
                    // 0, 10 and 20, plus the last index, whose missing next counts as 0. Entries
                    // with a() zero or below never get one.
                    pts[0] = e.b().toFloat()
                    pts[1] = (e.a() * 1f).toFloat()
                    trans.f(pts)
                    val viewPortHandler = a as g_2
                    // Once viewPortHandler.f rejects the x pixel, the walk for this set ends.
                    if (!viewPortHandler.f(pts[0])) {
                        break
                    }
                    // A point rejected by e or h is not drawn and leaves counter and skip
                    // unchanged.
                    if (!viewPortHandler.e(pts[0]) || !viewPortHandler.h(pts[1])) {
                        inBounds = false
                    } else if (label.flag) {
                        val radius = circleRadius + ul.f.c(7f)
                        val bitmap = createCircleBitmap(radius)
                        canvas.drawBitmap(bitmap, pts[0] - radius, pts[1] - radius, null)
                    } else {
                        // Indexed by entry index modulo the array length, so indices past it wrap
                        // around.
                        val bitmap = if (circleCache.bitmaps == null) null else circleCache.bitmaps!![i % circleCache.bitmaps!!.size]
                        if (bitmap != null) {
                            canvas.drawBitmap(bitmap, pts[0] - circleRadius, pts[1] - circleRadius, null)
                        }
                    }

                    skip = false
                }

                if (inBounds) {
                    // skip forces a marker on the next positive entry: it is set when the next a()
                    // is exactly 0, or when this one is 0 and the next is positive. With a() of 5,
                    // 0, 7 the 5 is drawn because its next is 0, skip carries across the 0, and
                    // the 7 is drawn.
                    if ((next != null && next.a() == 0f) || (e.a() == 0f && (next?.a() ?: 0f) > 0)) {
                        skip = true
                    }
                    counter++
                }

                i += step
            }
        }
    }

    /**
     * Calls u for the fill when y() holds and T() is positive, then draws segments over the f_3
     * range. With more than one entry in G(), each segment goes through lineBuffer in colour A(j);
     * otherwise all segments share V() and are drawn as separate Paths.
     */
    override fun t(canvas: Canvas, dataSet: rl.e_2) {
        val entryCount = dataSet.T()
        // u() of 2 selects stepped segments: two lines, 8 floats, per pair instead of one line of
        // 4.
        val isDrawSteppedEnabled = dataSet.u() == 2
        val pointsPerEntryPair = if (isDrawSteppedEnabled) 4 else 2

        val trans = h.a(dataSet.S())
        val phaseY = 1f

        c.style = Paint.Style.STROKE
        c.strokeCap = Paint.Cap.ROUND

        dataSet.j()

        f_3.a(h, dataSet)

        if (dataSet.y() && entryCount > 0) {
            u(canvas, dataSet, trans, f_3)
        }

        if (dataSet.G().size > 1) {
            // Starting from the initial 4 floats, a plain chart grows this to 8 and a stepped one
            // to 16.
            if (lineBuffer.size <= pointsPerEntryPair * 2) {
                lineBuffer = FloatArray(pointsPerEntryPair * 4)
            }

            var j = f_3.a
            while (j < f_3.a + f_3.c) {
                val e: nl.f? = dataSet.w(j)

                if (e == null) {
                    j++
                    continue
                }

                lineBuffer[0] = e.b().toFloat()
                lineBuffer[1] = (e.a() * phaseY).toFloat()

                if (j < f_3.b) {
                    val ce: nl.f = dataSet.w(j + 1)

                    if (isDrawSteppedEnabled) {
                        // Stepped: a horizontal line at the start's y to the next x, then a
                        // vertical line to the next y.
                        lineBuffer[2] = ce.b().toFloat()
                        lineBuffer[3] = lineBuffer[1]
                        lineBuffer[4] = lineBuffer[2]
                        lineBuffer[5] = lineBuffer[3]
                        lineBuffer[6] = ce.b().toFloat()
                        lineBuffer[7] = (ce.a() * phaseY).toFloat()
                    } else {
                        lineBuffer[2] = ce.b().toFloat()
                        lineBuffer[3] = (ce.a() * phaseY).toFloat()
                    }
                } else {
                    lineBuffer[2] = lineBuffer[0]
                    lineBuffer[3] = lineBuffer[1]
                }

                trans.f(lineBuffer)

                val viewPortHandler = a as g_2
                // A rejected start x ends the loop; a rejected end x, or both start y rejected by
                // g and end y by d, skips only this segment.
                if (!viewPortHandler.f(lineBuffer[0])) {
                    break
                }
                if (!viewPortHandler.e(lineBuffer[2])) {
                    j++
                    continue
                }

                if (!viewPortHandler.g(lineBuffer[1]) && !viewPortHandler.d(lineBuffer[3])) {
                    j++
                    continue
                }

                c.color = dataSet.A(j)

                canvas.drawLines(lineBuffer, 0, pointsPerEntryPair * 2, c)

                j++
            }
        } else {
            if (lineBuffer.size < max(entryCount * pointsPerEntryPair, pointsPerEntryPair) * 2) {
                lineBuffer = FloatArray(max(entryCount * pointsPerEntryPair, pointsPerEntryPair) * 4)
            }

            val e: nl.c_2? = dataSet.w(f_3.a)

            if (e != null) {
                c.color = dataSet.V()

                var j = f_3.a
                // Pairs entry j with j + 1; a pair where either a() is zero or below is skipped,
                // leaving a gap.
                while (j < f_3.a + f_3.c) {
                    val startEntry = dataSet.w(j)
                    j++
                    val endEntry = dataSet.w(j)

                    if (startEntry.a() <= 0 || endEntry.a() <= 0) {
                        continue
                    }

                    val path = Path()
                    path.moveTo(startEntry.b().toFloat(), startEntry.a().toFloat())
                    path.lineTo(endEntry.b().toFloat(), endEntry.a().toFloat())
                    trans.d(path)
                    canvas.drawPath(path, c)
                }
            }
        }

        c.pathEffect = null
    }

    /**
     * Builds and draws one closed fill path per run of consecutive entries with a() above zero,
     * using r() if present, else fillColor and c(). A run starts only if an entry and its
     * successor are both positive; otherwise the pass advances one index and draws the empty,
     * reset path.
     */
    override fun u(c: Canvas, dataSet: rl.e_2, trans: ul.e_2, bounds: tl.b_2.a_2) {
        val filled = p

        var startIndex = bounds.a
        val endIndex = bounds.a + bounds.c

        // Trace for a() of 3, 5, 0, 4, 6 over indices 0 to 4: pass one fills 0 to 1 and stops at
        // 2, pass two steps past 2, and pass three fills 3 to 4 and reaches endIndex.
        do {
            val isDrawSteppedEnabled = dataSet.u() == 2

            filled.reset()
            var e = dataSet.w(startIndex)
            var current: nl.f? = null
            val next: nl.c_2? = if (startIndex == endIndex) null else dataSet.w(startIndex + 1)

            if (!(e.a() <= 0) && !((next?.a() ?: 0f) <= 0)) {
                filled.moveTo(e.b().toFloat(), h.b(ml.i_2.a_2.LEFT).y)
                filled.lineTo(e.b().toFloat(), (e.a() * 1f).toFloat())

                if (startIndex + 1 <= endIndex) {
                    startIndex++
                    while (true) {
                        current = dataSet.w(startIndex)
                        if (current == null || current.a() <= 0) {
                            break
                        }
                        if (isDrawSteppedEnabled) {
                            filled.lineTo(current.b().toFloat(), (e.a() * 1f).toFloat())
                        }
                        filled.lineTo(current.b().toFloat(), (current.a() * 1f).toFloat())
                        if (startIndex == endIndex) {
                            e = current
                            break
                        }
                        startIndex++
                        e = current
                    }
                }

                // current is null only when w returned null; close() then joins straight back to
                // the start.
                if (current != null) {
                    filled.lineTo(e.b().toFloat(), h.b(ml.i_2.a_2.LEFT).y)
                }
                filled.close()
            } else {
                startIndex++
            }

            trans.d(filled)

            val drawable = dataSet.r()
            if (drawable != null) {
                q(c, filled, drawable)
            } else {
                tl.f.p(c, filled, dataSet.fillColor, dataSet.c())
            }
        } while (startIndex < endIndex)
    }

    /**
     * Returns a bitmap of side (2 * radius) truncated: a white circle of full radius under a
     * discountColor circle ul.f.c(2f) smaller, which leaves a white ring. Radius 10.6 gives a 21
     * px bitmap. Each call allocates a new bitmap and paint.
     */
    fun createCircleBitmap(radius: Float): Bitmap {

        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.style = Paint.Style.FILL

        paint.color = whiteColor

        val size = (2 * radius).toInt()
        val circle = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(circle)
        canvas.drawCircle(radius, radius, radius, paint)

        paint.color = discountColor

        canvas.drawCircle(radius, radius, radius - ul.f.c(2f), paint)

        return circle
    }
}
