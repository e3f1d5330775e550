/*
 * Passes only points with a positive b on to super.f, repaints the chart in a fixed sequence of
 * layers on each onDraw, and keeps touch events while data is set. onDraw draws some layers
 * unclipped, then draws the middle layers clipped to the M.b rectangle between canvas.save and
 * restoreToCount, then draws the rest unclipped and ends with d(canvas). Moving a call across that
 * save/restore boundary changes whether it is clipped.
 */
package by.dorrinix.catalog.ui.view.chart

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import ll.c_2
import pl.b_2

class PricesLineChart constructor(context: Context, attrs: AttributeSet) : c_2(context, attrs) {
    /**
     * A null point counts as 0f through the elvis operator, so null is dropped the same way as b =
     * 0f, while b = 1.5f is passed on.
     */
    override fun f(point: b_2?) {
        // skip points whose value is not above zero
        if ((point?.b ?: 0f) > 0) {
            super.f(point)
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Until b is set, nothing is painted, not even the rectangles behind the chart.
        if (b == null) {
            return
        }

        if (l0) {
            canvas.drawRect(M.b, j0)
        }
        if (m0) {
            canvas.drawRect(M.b, k0)
        }

        if (b0) {
            j()
        }
        if (q0.a) {
            s0.g(q0.y, q0.x)
        }
        if (r0.a) {
            t0.g(r0.y, r0.x)
        }
        if (C.a) {
            w0.g(C.y, C.x)
        }

        w0.o(canvas)
        s0.n(canvas)
        t0.n(canvas)

        if (C.s) {
            w0.p(canvas)
        }
        if (q0.s) {
            s0.o(canvas)
        }
        if (r0.s) {
            t0.o(canvas)
        }


        val xAxisEnabled = C.a
        val leftAxisEnabled = q0.a
        val rightAxisEnabled = r0.a


        // The count returned here lets restoreToCount below remove exactly this clip, whatever the
        // calls in between save.
        val saveCount = canvas.save()

        // clip to the content rect
        canvas.clipRect(M.b)
        K.h(canvas)

        // Each of these pairs with the checks before the clip, so w0.p, s0.o and t0.o each run
        // once per frame: unclipped when the s flag is true, clipped when it is false.
        if (!C.s) {
            w0.p(canvas)
        }
        if (!q0.s) {
            s0.o(canvas)
        }
        if (!r0.s) {
            t0.o(canvas)
        }

        K.i(canvas)
        val prices = T
        // An empty T, or one whose first entry is null, skips K.j entirely.
        if (prices != null && prices.size > 0 && prices[0] != null) {
            K.j(canvas, prices)
        }


        // finally restore the original (unclipped) canvas
        canvas.restoreToCount(saveCount)

        if (C.a) {
            w0.q(canvas)
        }
        if (q0.a) {
            s0.p(canvas)
        }
        if (r0.a) {
            t0.p(canvas)
        }

        w0.n(canvas)
        s0.m(canvas)
        t0.m(canvas)

        // n0 decides whether K.k is kept inside the M.b rectangle or may draw past it.
        if (n0) {
            // clip to the content rect
            val saveCount2 = canvas.save()
            canvas.clipRect(M.b)
            K.k(canvas)
            canvas.restoreToCount(saveCount2)
        } else {
            // draw without clipping
            K.k(canvas)
        }


        J.h(canvas)


        d(canvas)
    }

    /**
     * Super always receives the event, but the return value claims the gesture only while data is
     * non-null, so an empty chart lets the touch go to other views.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // keep the parent from intercepting touches while there is data
        parent.requestDisallowInterceptTouchEvent(data != null)
        super.onTouchEvent(event)
        return data != null
    }

}
