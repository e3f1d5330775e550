/*
 * Draws a five-row rating breakdown, with rows for five stars down to one star. Each row has a
 * star group, a percentage label, a proportional bar and a count. setRating fills two parallel
 * arrays, where index 0 means five stars and index 4 means one star, then invalidates the view.
 * onDraw reads those arrays and, for each row, calls drawStars, drawLabel, drawBar and drawCount
 * in that order. Each helper translates the canvas right so the next one starts where it ended.
 * textBounds is shared state: onDraw measures the row's label into it before drawLabel and
 * drawCount read it.
 */
package by.dorrinix.catalog.shop.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.api.shop.ShopRating

import themes.ThemeUtils

import dimens.DensityUtils

class ShopReviewsRating(context: Context, attrs: AttributeSet) : View(context, attrs) {

    /**
     * The label is right-aligned so its right edge sits at this width.
     */
    private val labelColumnWidth = DensityUtils.dpToPx(34f).toFloat()
    /**
     * Reused for every row and overwritten by getTextBounds in onDraw just before that row is
     * drawn.
     */
    private val textBounds = Rect()
    private val barWidth = DensityUtils.dpToPx(166f).toFloat()

    private val starSize: Float
    private val starGap: Float
    private val ratingGap: Float
    private val sectionGap: Float
    private val rowGap: Float
    private val emptyStarColor: Int
    private val textColor: Int
    private val barColors: List<Int>

    /**
     * Placeholder labels shown until setRating replaces them, indexed the same way as
     * percentValues.
     */
    private val percentLabels = arrayListOf("0,0%", "0,0%", "0,0%", "0,0%", "0,0%")
    /**
     * Review counts per row, not percentages; their sum is the denominator for every bar's length.
     */
    private val percentValues = arrayListOf(0, 0, 0, 0, 0)

    private val starPaint: Paint
    private val starPath: Path

    private val ratingPaint: Paint
    private val ratingBarPaint: Paint
    private val ratingBarBackPaint: Paint
    private val reviewsPaint: Paint

    init {
        val strokeWidth = DensityUtils.dpToPx(4f).toFloat()

        starSize = DensityUtils.dpToPx(10f).toFloat()
        starGap = DensityUtils.dpToPx(1.5f).toFloat()
        ratingGap = DensityUtils.dpToPx(3f).toFloat()
        sectionGap = DensityUtils.dpToPx(8f).toFloat()
        rowGap = DensityUtils.dpToPx(6f).toFloat()

        emptyStarColor = Color.parseColor("#C7C7CC")
        textColor = ThemeUtils.getColor(R.color.textSecondary, context)

        // Indexed like the rows, so the five-star row gets the first colour and the one-star row
        // the last.
        barColors = listOf(
                Color.parseColor("#84C129"),
                Color.parseColor("#BECD3B"),
                Color.parseColor("#F8D94E"),
                Color.parseColor("#FF832E"),
                Color.parseColor("#FE1D06"))

        starPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
        }

        // Five-pointed star inside a starSize square; with starSize 10 px the points are (0,3.8),
        // (10,3.8), (1.8,10), (5,0) and (8.2,10).
        starPath = Path().apply {
            moveTo(0f, starSize * .38f)
            lineTo(starSize, starSize * .38f)
            lineTo(starSize * .18f, starSize)
            lineTo(starSize / 2, 0f)
            lineTo(starSize * .82f, starSize)
            lineTo(0f, starSize * .38f)
            close()
        }

        ratingPaint = Paint().apply {
            isAntiAlias = true
            textSize = DensityUtils.dpToPx(12f).toFloat()
            // The font file path comes from a string resource and is loaded from the app's assets.
            typeface = Typeface.createFromAsset(resources.assets, context.getString(R.string.font_family_regular))
            style = Paint.Style.FILL
        }

        ratingBarPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            this.strokeWidth = strokeWidth
        }

        // Grey track drawn at full barWidth behind the coloured value line.
        ratingBarBackPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            this.strokeWidth = strokeWidth
            color = emptyStarColor
        }

        reviewsPaint = Paint().apply {
            isAntiAlias = true
            textSize = DensityUtils.dpToPx(12f).toFloat()
            typeface = Typeface.createFromAsset(resources.assets, context.getString(R.string.font_family_regular))
            style = Paint.Style.FILL
        }
    }

    /**
     * Draws the label with its baseline at the measured text height and its right edge at
     * labelColumnWidth, using the width onDraw measured for this same label. A zero count makes
     * the text transparent instead of skipping it, so the translate still runs and later columns
     * stay aligned.
     */
    private fun drawLabel(canvas: Canvas?, rating: Int) {
        val ratingText = percentLabels[rating]
        if (percentValues[rating] == 0)
            ratingPaint.color = Color.TRANSPARENT
        else
            ratingPaint.color = textColor

        val ratingWidth = textBounds.width().toFloat()

        canvas?.drawText(ratingText, labelColumnWidth - ratingWidth, textBounds.height().toFloat(), ratingPaint)

        canvas?.translate(labelColumnWidth + sectionGap, 0f)
    }

    /**
     * The value line length is count * barWidth / total. For example, 30 reviews out of 60 with a
     * 166 dp bar gives 83 dp. When the total is zero every count is zero too, so the guarded draw
     * never uses that division.
     */
    private fun drawBar(canvas: Canvas?, position: Int, max: Int) {
        val rating = percentValues[position]
        ratingBarPaint.color = barColors[position]

        // Both the track and the value line are drawn 6 dp below the row's top.
        canvas?.drawLine(0f, DensityUtils.dpToPx(6f).toFloat(), (barWidth), DensityUtils.dpToPx(6f).toFloat(), ratingBarBackPaint)

        val valueWidth = rating * (barWidth) / max

        if (rating != 0)
            canvas?.drawLine(0f, DensityUtils.dpToPx(6f).toFloat(), valueWidth, DensityUtils.dpToPx(6f).toFloat(), ratingBarPaint)
        canvas?.translate((barWidth) + sectionGap, 0f)
    }

    /**
     * Draws the raw count right after the bar, in that row's bar colour, or transparent when the
     * count is zero. Unlike the other helpers it does not translate, and onDraw's row-end shift
     * relies on that.
     */
    private fun drawCount(canvas: Canvas?, position: Int, textHeight: Int) {
        val ratingCount = percentValues[position].toString()
        if (percentValues[position] == 0)
            reviewsPaint.color = Color.TRANSPARENT
        else
            reviewsPaint.color = barColors[position]
        canvas?.drawText(ratingCount, 0f, textHeight.toFloat(), reviewsPaint)
    }

    /**
     * Right-aligns size stars inside a slot five stars wide. offset = (5 - size) * (starSize +
     * starGap), so three stars start two star-widths in. The canvas always advances five
     * star-widths plus ratingGap. The 1 dp vertical nudge is undone at the end.
     */
    private fun drawStars(canvas: Canvas?, size: Int, color: Int) {
        starPaint.color = color
        val center = DensityUtils.dpToPx(1f).toFloat()

        val starsWidth = size * (starSize + starGap)
        val offset = 5 * (starSize + starGap) - starsWidth

        canvas?.translate(offset, center)
        repeat(size) {
            canvas?.drawPath(starPath, starPaint)
            canvas?.translate(starSize + starGap, 0f)
        }
        canvas?.translate(ratingGap, -center)
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Total review count, so the bars across all rows add up to the full bar width.
        val ratingMax = percentValues.sum()
        // Equals exactly the total horizontal advance of drawStars, drawLabel and drawBar.
        // Translating back by it returns to the left edge.
        val width = labelColumnWidth + barWidth + (sectionGap * 2) + ratingGap + ((starSize + starGap) * 5)

        // Must run before drawLabel and drawCount, which read textBounds for this row's label.
        ratingPaint.getTextBounds(percentLabels[0], 0, percentLabels[0].length, textBounds)
        // Stars turn grey when the row has no reviews.
        drawStars(canvas, 5, if (percentValues[0] == 0) emptyStarColor else barColors[0])
        drawLabel(canvas, 0)
        drawBar(canvas, 0, ratingMax)
        drawCount(canvas, 0, textBounds.height())

        // Back to the left edge and down by the text height plus rowGap to start the next row.
        canvas.translate(-width, textBounds.height().toFloat() + rowGap)

        ratingPaint.getTextBounds(percentLabels[1], 0, percentLabels[1].length, textBounds)
        drawStars(canvas, 4, if (percentValues[1] == 0) emptyStarColor else barColors[1])
        drawLabel(canvas, 1)
        drawBar(canvas, 1, ratingMax)
        drawCount(canvas, 1, textBounds.height())

        canvas.translate(-width, textBounds.height() + rowGap)

        ratingPaint.getTextBounds(percentLabels[2], 0, percentLabels[2].length, textBounds)
        drawStars(canvas, 3, if (percentValues[2] == 0) emptyStarColor else barColors[2])
        drawLabel(canvas, 2)
        drawBar(canvas, 2, ratingMax)
        drawCount(canvas, 2, textBounds.height())

        canvas.translate(-width, textBounds.height() + rowGap)

        ratingPaint.getTextBounds(percentLabels[3], 0, percentLabels[3].length, textBounds)
        drawStars(canvas, 2, if (percentValues[3] == 0) emptyStarColor else barColors[3])
        drawLabel(canvas, 3)
        drawBar(canvas, 3, ratingMax)
        drawCount(canvas, 3, textBounds.height())

        canvas.translate(-width, textBounds.height() + rowGap)

        ratingPaint.getTextBounds(percentLabels[4], 0, percentLabels[4].length, textBounds)
        drawStars(canvas, 1, if (percentValues[4] == 0) emptyStarColor else barColors[4])
        drawLabel(canvas, 4)
        drawBar(canvas, 4, ratingMax)
        drawCount(canvas, 4, textBounds.height())
    }

    /**
     * Wants 312 x 78 dp. EXACTLY takes the given size, AT_MOST takes the smaller of the desired
     * and allowed sizes, and any other mode takes the desired size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredWidth = DensityUtils.dpToPx(312f)
        val desiredHeight = DensityUtils.dpToPx(78f)

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        val width = when (widthMode) {
            MeasureSpec.EXACTLY -> widthSize
            MeasureSpec.AT_MOST -> if (desiredWidth > widthSize) {
                widthSize
            } else {
                desiredWidth
            }
            else -> desiredWidth
        }

        val height = when (heightMode) {
            MeasureSpec.EXACTLY -> heightSize
            MeasureSpec.AT_MOST -> if (desiredHeight > heightSize) {
                heightSize
            } else {
                desiredHeight
            }
            else -> desiredHeight
        }
        setMeasuredDimension(width, height)
    }

    /**
     * Maps rating 5..1 to indices 0..4 and ignores any other rating. A null value becomes 0, and
     * the percent gets a comma decimal separator, so "12.5" becomes "12,5%". Rows missing from the
     * list keep their earlier values, and if a rating repeats, the last entry wins.
     */
    fun setRating(shopRating: List<ShopRating>) {
        shopRating.forEach {
            val rating = it.rating
            val value = it.value
            val percent = it.percent?.replace('.', ',') + "%"
            when (rating) {
                5 -> {
                    percentValues[0] = value ?: 0
                    percentLabels[0] = percent
                }
                4 -> {
                    percentValues[1] = value ?: 0
                    percentLabels[1] = percent
                }
                3 -> {
                    percentValues[2] = value ?: 0
                    percentLabels[2] = percent
                }
                2 -> {
                    percentValues[3] = value ?: 0
                    percentLabels[3] = percent
                }
                1 -> {
                    percentValues[4] = value ?: 0
                    percentLabels[4] = percent
                }
            }
        }
        // Schedules onDraw so the new numbers appear.
        invalidate()
    }
}
