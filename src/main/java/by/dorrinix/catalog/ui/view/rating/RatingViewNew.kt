/*
 * Draws a row of five stars, filling the first rating stars with one color picked by rating and
 * painting the rest grey. Size, spacing and rating come from the field defaults, or from
 * R.styleable.RatingViewNew when the view is inflated with attributes. The star outline is built
 * once in init and reused. onDraw shifts the canvas from star to star while drawStar chooses the
 * paint, and onMeasure asks for exactly five stars and four gaps.
 */
package by.dorrinix.catalog.ui.view.rating

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import by.dorrinix.catalog.R
import util.ViewUtils

class RatingViewNew(context: Context, attributeSet: AttributeSet?): View(context, attributeSet) {


    var starSize = ViewUtils.roundPx(Resources.getSystem().displayMetrics.density * 11f).toFloat()
    var starSpacing = ViewUtils.roundPx(Resources.getSystem().displayMetrics.density * 2f).toFloat()
    /**
     * This is the number of filled stars, and the setter requests a redraw. Values below 1 fill no
     * stars, and values above 5 fill all of them.
     */
    var rating = 3
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Fill colors are indexed by rating - 1, with that index clamped to 0..4 in onDraw.
     */
    private val colors = arrayOf(Color.parseColor("#FE1D06"),
                                 Color.parseColor("#FF832E"),
                                 Color.parseColor("#F8D94E"),
                                 Color.parseColor("#BECD3B"),
                                 Color.parseColor("#84C129")
    ).asList()

    private lateinit var starDisablePaint: Paint

    private lateinit var starPaint: Paint

    private lateinit var starPath: Path

    init {
        val color = Color.parseColor("#CFD8DC")
        attributeSet?.also {
            // Attributes are read by index into R.styleable.RatingViewNew. The array is recycled
            // even if a read throws.
            val attr = context.theme.obtainStyledAttributes(
                    it, R.styleable.RatingViewNew, 0, 0)

            attr.apply {
                try {
                    // attribute indices: 0 = rating, 1 = star size, 2 = star spacing
                    starSize = getDimension(1, ViewUtils.roundPx(Resources.getSystem().displayMetrics.density * 11f).toFloat())
                    starSpacing = getDimension(2, ViewUtils.roundPx(Resources.getSystem().displayMetrics.density * 2f).toFloat())
                    // When attributes are given but rating is absent, this yields 0 rather than
                    // the field's default of 3.
                    rating = getInt(0, 0)
                } finally {
                    recycle()
                }
            }
        }

        starPaint = Paint()
        starPaint.style = Paint.Style.FILL
        starPaint.isAntiAlias = true

        starDisablePaint = Paint()
        starDisablePaint.style = Paint.Style.FILL
        starDisablePaint.color = color
        starDisablePaint.isAntiAlias = true

        // The outline is sized from starSize as it stands at this point. Changing starSize later
        // changes spacing and measured size but not the drawn stars.
        starPath = Path()
        val halfSize = starSize / 2
        val r1 = halfSize * .25f
        val r2 = starSize * .39f
        val r3 = halfSize * 0.38f
        val r4 = starSize * .58f
        val r5 = halfSize * .62f
        // The apex is at the origin, and the star spans -halfSize..halfSize in x and 0..starSize
        // in y, so the origin is its top center.
        starPath.moveTo(0f, 0f)
        starPath.lineTo(-r1, r2)
        starPath.lineTo(-halfSize, r2)
        starPath.lineTo(-r3, r4)
        starPath.lineTo(-r5, starSize)
        starPath.lineTo(0f, starSize * .73f)
        starPath.lineTo(r5, starSize)
        starPath.lineTo(r3, r4)
        starPath.lineTo(halfSize, r2)
        starPath.lineTo(r1, r2)
        starPath.lineTo(0f, 0f)
        starPath.close()
    }

    private fun drawStar(canvas: Canvas?, starIndex: Int) {
        // Star starIndex is filled when starIndex <= rating; with rating 3, stars 1 to 3 are
        // filled and stars 4 and 5 are grey.
        if (rating < starIndex) {
            canvas?.drawPath(starPath, starDisablePaint)
        } else {
            canvas?.drawPath(starPath, starPaint)
        }
    }


    override fun onDraw(canvas: Canvas?) {
        val i = rating - 1
        // The clamp keeps the index in range: rating 0 uses index 0, rating 7 uses index 4, and
        // rating 3 uses index 2.
        starPaint.color = colors[if (i < 0) 0 else if (i > 4) 4 else i]
        // The first shift puts the top-center origin half a star in from the left edge. Each later
        // shift steps one star plus one gap.
        canvas?.translate(starSize/2, 0f)
        drawStar(canvas, 1)
        canvas?.translate(starSize + starSpacing, 0f)
        drawStar(canvas, 2)
        canvas?.translate(starSize + starSpacing, 0f)
        drawStar(canvas, 3)
        canvas?.translate(starSize + starSpacing, 0f)
        drawStar(canvas, 4)
        canvas?.translate(starSize + starSpacing, 0f)
        drawStar(canvas, 5)
        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // This matches the drawn row; with starSize 22 and starSpacing 4 it gives 5*22 + 4*4 = 126
        // px.
        var desiredWidth = (4 * starSpacing + 5 * starSize).toInt()
        var desiredHeight = starSize.toInt()

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        //Measure Width
        val width: Int = when(widthMode) {
            MeasureSpec.EXACTLY -> widthSize
            MeasureSpec.AT_MOST -> Math.min(desiredWidth, widthSize)
            MeasureSpec.UNSPECIFIED -> desiredWidth
            else -> desiredWidth
        }

        //Measure Height
        val height:Int = when(heightMode) {
            MeasureSpec.EXACTLY -> heightSize
            MeasureSpec.AT_MOST -> Math.min(desiredHeight, heightSize)
            MeasureSpec.UNSPECIFIED -> desiredHeight
            else -> desiredHeight
        }
        setMeasuredDimension(width, height)
    }

}
