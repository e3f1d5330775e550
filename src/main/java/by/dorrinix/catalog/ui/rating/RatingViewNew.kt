/*
 * Draws five stars for an integer rating, filling stars up to the rating with one colour chosen by
 * the rating and greying the rest. Size, spacing and rating can come from layout attributes. One
 * path built in init is reused for each star by translating the canvas between draws.
 */
package by.dorrinix.catalog.ui.rating

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

import kotlin.math.max
import kotlin.math.min

import res.RatingStyleable

import util.DensityUtils

class RatingViewNew(
    context: Context?,
    attr: AttributeSet?,
) : View(context, attr) {

    /**
     * Stays 3 only when no attributes are passed; with attributes the styled read defaults to 0.
     */
    private var rating = 3
    private val colors = listOf(
        Color.parseColor("#FE1D06"),
        Color.parseColor("#FF832E"),
        Color.parseColor("#F8D94E"),
        Color.parseColor("#BECD3B"),
        Color.parseColor("#84C129"),
    )

    private val starPaint: Paint
    private val starDisablePaint: Paint
    private val starPath: Path

    private var starSize = DensityUtils.toPx(11f)
    private var starSpacing = DensityUtils.toPx(2f)

    init {
        val grey = Color.parseColor("#CFD8DC")

        attr?.also {
            val attributeSet =
                this.context.theme.obtainStyledAttributes(attr,
                    RatingStyleable.ratingView,
                    0,
                    0)

            // Indices 0 to 2 are positions in RatingStyleable.ratingView; size and spacing fall
            // back to the same values as the field initialisers.
            try {
                starSize =
                    attributeSet.getDimension(
                        1,
                        DensityUtils.toPx(11f))
                starSpacing =
                    attributeSet.getDimension(
                        2,
                        DensityUtils.toPx(2f))
                rating =
                    attributeSet.getInt(
                        0,
                        0)
            } finally {
                // Runs in finally so the typed array is recycled even if a read throws.
                attributeSet.recycle()
            }
        }

        starPaint = Paint().also {
            it.style = Paint.Style.FILL
            it.isAntiAlias = true
        }
        starDisablePaint = Paint().also {
            it.style = Paint.Style.FILL
            it.color = grey
            it.isAntiAlias = true
        }
        // Five-pointed star with its top tip at the origin
        starPath = Path().also {
            // Built after the attribute reads so the shape follows starSize; it spans x from −r to
            // r and y from 0 to starSize.
            val r = starSize / 2f
            it.moveTo(0f, 0f)
            it.lineTo(-r * 0.25f, starSize * 0.39f)
            it.lineTo(-r, starSize * 0.39f)
            it.lineTo(-r * 0.38f, starSize * 0.58f)
            it.lineTo(-r * 0.62f, starSize)
            it.lineTo(0f, starSize * 0.73f)
            it.lineTo(r * 0.62f, starSize)
            it.lineTo(r * 0.38f, starSize * 0.58f)
            it.lineTo(r, starSize * 0.39f)
            it.lineTo(r * 0.25f, starSize * 0.39f)
            it.lineTo(0f, 0f)
            it.close()
        }
    }

    fun drawStar(canvas: Canvas?, starNumber: Int) {
        // Star numbers are 1-based: rating 3 fills stars 1 to 3 and greys 4 and 5, and rating 0
        // greys all five.
        if (rating < starNumber) {
            canvas?.drawPath(starPath, starDisablePaint)
        } else {
            canvas?.drawPath(starPath, starPaint)
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Clamps the colour index to 0..4, so rating 3 picks index 2 and ratings outside 1..5 use
        // an end colour.
        val position = max(0, min(4, rating - 1))
        starPaint.color = colors[position]

        // Translations accumulate: half a star first puts the first star's left edge at x = 0,
        // then each starSize + starSpacing step moves to the next slot.
        canvas.translate(starSize / 2, 0f)
        drawStar(canvas, 1)

        canvas.translate(starSize + starSpacing, 0f)
        drawStar(canvas, 2)

        canvas.translate(starSize + starSpacing, 0f)
        drawStar(canvas, 3)

        canvas.translate(starSize + starSpacing, 0f)
        drawStar(canvas, 4)

        canvas.translate(starSize + starSpacing, 0f)
        drawStar(canvas, 5)

        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With size 11 and spacing 2 this is 5 × 11 + 4 × 2 = 63 wide and 11 high.
        val desiredWidth = (starSize * 5 + starSpacing * (5 - 1)).toInt()
        val desiredHeight = starSize.toInt()

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        val width: Int =
            when (widthMode) {
                MeasureSpec.EXACTLY -> widthSize
                MeasureSpec.AT_MOST -> min(desiredWidth, widthSize)
                else -> desiredWidth
            }

        val height: Int =
            when (heightMode) {
                MeasureSpec.EXACTLY -> heightSize
                MeasureSpec.AT_MOST -> min(desiredHeight, heightSize)
                else -> desiredHeight
            }

        setMeasuredDimension(width, height)
    }

    fun setRating(rating: Int) {
        this.rating = rating
        // Only redraws, since the measured size does not depend on the rating.
        invalidate()
    }
}
