/*
 * Draws a five-row breakdown of shop reviews, from five stars down to one, where each row has
 * right-aligned stars, a percent label, a bar showing that level's share of all reviews, and the
 * review count. setRating fills two parallel five-slot lists and requests a redraw, and onDraw
 * reads those lists. Each draw helper paints at the current canvas origin and then translates the
 * canvas right by its column's width, so the helpers must run in the order stars, percent, bar,
 * count. Levels with zero reviews get grey stars and transparent text.
 */
package by.dorrinix.catalog.ui.view.rating

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.shop.ShopRating
import kotlin.math.roundToInt
import utils.dpToPx

class ShopReviewsRating(context: Context, attrs: AttributeSet) : View(context, attrs) {

    /**
     * Layout sizes in dp, converted to pixels once; together they set the column widths that
     * onDraw sums into startDx.
     */
    private val strokeBarWidth = 4f.dpToPx()
    private val starSize = 10f.dpToPx()
    private val starPadding = 3f.dpToPx()
    private val starOffset = 1.5f.dpToPx()
    private val barWidth = 166f.dpToPx()
    private val textWidth = 34f.dpToPx()
    private val colFreeSpace = 8f.dpToPx()
    private val rowFreeSpace = 6f.dpToPx()

    private val barBackColor = Color.parseColor("#C7C7CC")
    private val ratingTextColor = Color.parseColor("#61000000")
    /**
     * Indexed by row like ratingValues, so index 0 colours the five-star row and index 4 the
     * one-star row.
     */
    private val barColors: List<Int> = listOf(
        Color.parseColor("#84C129"),
        Color.parseColor("#BECD3B"),
        Color.parseColor("#F8D94E"),
        Color.parseColor("#FF832E"),
        Color.parseColor("#FE1D06")
    )

    private val textBound = Rect()
    private lateinit var starPaint: Paint
    private lateinit var starPath: Path
    private lateinit var ratingPaint: Paint
    private lateinit var ratingBarPaint: Paint
    private lateinit var ratingBarBackPaint: Paint
    private lateinit var reviewsPaint: Paint

    // Row 0 holds 5-star reviews, row 4 holds 1-star reviews
    private val percentTexts = arrayListOf("0,0%", "0,0%", "0,0%", "0,0%", "0,0%")
    /**
     * Review counts per row, using the same index as percentTexts; their sum is the denominator
     * for every bar.
     */
    private val ratingValues = arrayListOf(0, 0, 0, 0, 0)

    init {
        starPaint = Paint()
        starPaint.isAntiAlias = true
        starPaint.style = Paint.Style.FILL

        // Five-point star outline fitted into a starSize square
        starPath = Path()
        // Star points are given as fractions of starSize, so the shape scales with that one value.
        starPath.moveTo(0f, starSize * 0.38f)
        starPath.lineTo(starSize, starSize * 0.38f)
        starPath.lineTo(starSize * 0.18f, starSize)
        starPath.lineTo(starSize / 2, 0f)
        starPath.lineTo(starSize * 0.82f, starSize)
        starPath.lineTo(0f, starSize * 0.38f)
        starPath.close()

        ratingPaint = Paint()
        ratingPaint.isAntiAlias = true
        // Text size is 12 dp rounded to whole pixels.
        ratingPaint.textSize = (Resources.getSystem().displayMetrics.density * 12f).roundToInt().toFloat()
        ratingPaint.typeface = Typeface.createFromAsset(resources.assets,
                context.getString(R.string.font_family_regular))
        ratingPaint.style = Paint.Style.FILL

        ratingBarPaint = Paint()
        ratingBarPaint.isAntiAlias = true
        ratingBarPaint.style = Paint.Style.STROKE
        ratingBarPaint.strokeCap = Paint.Cap.ROUND
        ratingBarPaint.strokeWidth = strokeBarWidth

        ratingBarBackPaint = Paint()
        ratingBarBackPaint.isAntiAlias = true
        ratingBarBackPaint.style = Paint.Style.STROKE
        ratingBarBackPaint.strokeCap = Paint.Cap.ROUND
        ratingBarBackPaint.strokeWidth = strokeBarWidth
        ratingBarBackPaint.color = barBackColor

        reviewsPaint = Paint()
        reviewsPaint.isAntiAlias = true
        reviewsPaint.textSize = (Resources.getSystem().displayMetrics.density * 12f).roundToInt().toFloat()
        reviewsPaint.typeface = Typeface.createFromAsset(resources.assets,
                context.getString(R.string.font_family_regular))
        reviewsPaint.style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        val ratingSize = ratingValues.sum()
        // The four helpers together translate right by exactly this amount; in dp it is 57.5 + 3 +
        // 166 + 34 + 16 = 276.5, which onDraw undoes before each new row.
        val startDx = (starSize + starOffset) * 5 + starPadding + barWidth + textWidth + 2 * colFreeSpace
        val rowDy = rowFreeSpace
        for (i in 0..4) {
            // textBound is shared state: drawPercent uses its width to right-align the label, and
            // its height sets the text baseline and the row step.
            ratingPaint.getTextBounds(percentTexts[i], 0, percentTexts[i].length, textBound)
            // Row i shows 5 - i stars, so row 0 gets five stars and row 4 gets one.
            drawStars(canvas, 5 - i, if (ratingValues[i] == 0) barBackColor else barColors[i])
            drawPercent(canvas, i)
            drawRatingBar(canvas, i, ratingSize)
            drawReviewCount(canvas, i, textBound.height())
            // Move back to the row start, no move after the last row
            if (i < 4) {
                // The row step is the measured height of this row's percent text plus
                // rowFreeSpace, so it can differ slightly between rows.
                canvas?.translate(-startDx, textBound.height() + rowDy)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredWidth = (312f * Resources.getSystem().displayMetrics.density).roundToInt()
        val desiredHeight = (78f * Resources.getSystem().displayMetrics.density).roundToInt()
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        // The view is sized to 312 by 78 dp unless the parent forces an exact size or caps it
        // below that.
        val width = if (widthMode == MeasureSpec.EXACTLY || (widthMode == MeasureSpec.AT_MOST &&
                desiredWidth > widthSize)) widthSize else desiredWidth
        val height = if (heightMode == MeasureSpec.EXACTLY || (heightMode == MeasureSpec.AT_MOST &&
                desiredHeight > heightSize)) heightSize else desiredHeight
        setMeasuredDimension(width, height)
    }

    private fun drawStars(canvas: Canvas?, count: Int, color: Int) {
        starPaint.color = color
        val starDx = starSize + starOffset
        val offsetDy = (1f * Resources.getSystem().displayMetrics.density).roundToInt().toFloat()
        // Skipping 5 - count empty star slots right-aligns the stars; for three stars the origin
        // moves two slots. The 1 dp vertical nudge is undone at the end, along with starPadding
        // being added.
        canvas?.translate(starDx * (5 - count), offsetDy)
        for (i in 0 until count) {
            canvas?.drawPath(starPath, starPaint)
            canvas?.translate(starDx, 0f)
        }
        canvas?.translate(starPadding, -offsetDy)
    }

    private fun drawPercent(canvas: Canvas?, count: Int) {
        val ratingText = percentTexts[count]
        ratingPaint.color = if (ratingValues[count] == 0) Color.TRANSPARENT else ratingTextColor
        // Starting at textWidth minus the text width right-aligns the label in its column; the
        // text height is used as the baseline.
        canvas?.drawText(ratingText, textWidth - textBound.width(), textBound.height().toFloat(), ratingPaint)
        canvas?.translate(textWidth + colFreeSpace, 0f)
    }

    private fun drawRatingBar(canvas: Canvas?, count: Int, totalCount: Int) {
        val ratingWidth = ratingValues[count]
        ratingBarPaint.color = barColors[count]

        // The grey background bar is always drawn at full width, and the coloured bar is drawn
        // over it only when this row has reviews.
        val lineY = (Resources.getSystem().displayMetrics.density * 6f).roundToInt().toFloat()
        canvas?.drawLine(0f, lineY, barWidth, lineY, ratingBarBackPaint)

        if (ratingWidth != 0) {
            // The bar length is the row's share of barWidth; for example, 30 of 120 reviews gives
            // 0.25 × 166 dp = 41.5 dp. When this row is nonzero, totalCount includes it.
            val endX = ratingWidth * barWidth / totalCount
            canvas?.drawLine(0f, lineY, endX, lineY, ratingBarPaint)
        }
        canvas?.translate(barWidth + colFreeSpace, 0f)
    }

    private fun drawReviewCount(canvas: Canvas?, count: Int, textHeight: Int) {
        val ratingWidth = ratingValues[count].toString()
        reviewsPaint.color = if (ratingValues[count] == 0) Color.TRANSPARENT else barColors[count]
        // No translate follows because this is the last column; onDraw resets the row position.
        canvas?.drawText(ratingWidth, 0f, textHeight.toFloat(), reviewsPaint)
    }

    /**
     * Ratings 5 to 1 map to rows 0 to 4, and any other rating is ignored. Rows missing from the
     * list keep their earlier values, and a null value becomes 0. Decimal points become commas, so
     * "12.5" is shown as "12,5%".
     */
    fun setRating(shopRating: List<ShopRating>) {
        shopRating.forEach {
            when (it.rating) {
                5 -> {
                    ratingValues[0] = it.value ?: 0
                    percentTexts[0] = "${it.percent?.replace('.', ',')}%"
                }
                4 -> {
                    ratingValues[1] = it.value ?: 0
                    percentTexts[1] = "${it.percent?.replace('.', ',')}%"
                }
                3 -> {
                    ratingValues[2] = it.value ?: 0
                    percentTexts[2] = "${it.percent?.replace('.', ',')}%"
                }
                2 -> {
                    ratingValues[3] = it.value ?: 0
                    percentTexts[3] = "${it.percent?.replace('.', ',')}%"
                }
                1 -> {
                    ratingValues[4] = it.value ?: 0
                    percentTexts[4] = "${it.percent?.replace('.', ',')}%"
                }
            }
        }
        // Requests a redraw so onDraw picks up the new values.
        invalidate()
    }
}
