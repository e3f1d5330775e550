/*
 * Draws a rating as five stars fanned along an arc, with the rating number and a subtitle centred
 * under the middle star. Construction reads an optional rating attribute, builds full-star and
 * half-star paths sized from screen density, and sets up four paints. Each onDraw picks one band
 * color from the rating and moves the canvas through five translate/rotate steps. After each star
 * it calls drawStar, which can switch starPaint to gray so the later stars draw empty. setRating
 * replaces the value and requests a redraw, and onMeasure asks for a fixed density-scaled size
 * within the parent's limits.
 */
package by.dorrinix.catalog.ui.view.rating

import android.annotation.SuppressLint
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
import androidx.core.graphics.toColorInt
import by.dorrinix.catalog.R
import util.ViewUtils

@SuppressLint("DrawAllocation")
class StarsBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Reused by getTextBounds on every draw, so measuring text allocates no new Rect.
     */
    private val textBounds = Rect()
    private val subtitleBounds = Rect()

    /**
     * Its color changes during a single draw pass: onDraw sets the band color, and drawStar may
     * turn it gray partway through the five stars.
     */
    private lateinit var starPaint: Paint
    /**
     * Always the empty color; it is painted over the right half of the star where the rating ends
     * on a half.
     */
    private lateinit var halfStarPaint: Paint
    private val emptyStarColor = "#CFD8DC".toColorInt()

    /**
     * Star outline with its top point at the origin, hanging downward and centred on x = 0, so
     * canvas rotations pivot on the star's tip.
     */
    private lateinit var starPath: Path
    private lateinit var halfStarPath: Path

    private lateinit var textPaint: Paint
    private lateinit var subtitlePaint: Paint

    private var rating = 3F
    /**
     * 13 dp in pixels from the system display metrics, e.g. 26 px at density 2; all star geometry
     * and offsets scale from it.
     */
    private val starSize = ViewUtils.roundToInt(13f * Resources.getSystem().displayMetrics.density)
    /**
     * Read once at construction; onDraw splits it on newlines and centres each line separately.
     */
    private val subtitle: String

    init {
        // Rating text is 34 dp and subtitle text is 12 dp, e.g. 102 px and 36 px at density 3.
        val textSizeFloat = 34f * Resources.getSystem().displayMetrics.density
        val textSize = ViewUtils.roundToInt(textSizeFloat)

        val textColor = Color.BLACK

        val subtitleColor = "#61000000".toColorInt()
        val subtitleTextSizeFloat = 12f * Resources.getSystem().displayMetrics.density
        val subtitleTextSize = ViewUtils.roundToInt(subtitleTextSizeFloat)
        subtitle = context.getString(R.string.shop_rating_from_year)

        // With no attrs the rating keeps its default of 3.
        attrs?.let {
            val styledAttributes = context.theme.obtainStyledAttributes(
                it, R.styleable.RatingStyleable, 0, 0
            )
            try {
                // Reads index 0 of RatingStyleable. When attrs exist but the attribute is unset,
                // the rating becomes 0 (no star lit), not the 3 used without attrs.
                rating = styledAttributes.getFloat(0, 0F)
            } finally {
                // In finally so the TypedArray is returned even if reading the value throws.
                styledAttributes.recycle()
            }
        }

        starPaint = Paint()
        starPaint.isAntiAlias = true
        starPaint.style = Paint.Style.FILL

        halfStarPaint = Paint()
        halfStarPaint.color = emptyStarColor
        halfStarPaint.isAntiAlias = true
        halfStarPaint.style = Paint.Style.FILL

        starPath = Path()

        // With starSize 26 and half 13, the points are (0,0), (±3.25,10.14), (±13,10.14),
        // (±4.94,15.08), (±8.06,26) and the inner bottom (0,18.98).
        val half = starSize.toFloat().div(2)
        starPath.moveTo(0F, 0F)
        starPath.lineTo(-half * 0.5F * 0.5F, starSize * 0.39F)
        starPath.lineTo(-half, starSize * 0.39F)
        starPath.lineTo(-half * 0.76F * 0.5F, starSize * 0.58F)
        starPath.lineTo(-half * 0.62F, starSize * 1F)
        starPath.lineTo(0F, starSize * 0.73F)
        starPath.lineTo(half * 0.62F, starSize * 1F)
        starPath.lineTo(half * 0.76F * 0.5F, starSize * 0.58F)
        starPath.lineTo(half, starSize * 0.39F)
        starPath.lineTo(half * 0.5F * 0.5F, starSize * 0.39F)
        starPath.lineTo(0F, 0F)
        starPath.close()

        halfStarPath = Path()

        halfStarPath.moveTo(0F, 0F)
        // Traces only the x ≥ 0 side of starPath: from the tip down the centre line to the inner
        // bottom, then out along the right foot, arm and shoulder.
        halfStarPath.lineTo(0F, starSize * 0.73F)
        halfStarPath.lineTo(half * 0.62F, starSize * 1F)
        halfStarPath.lineTo(half * 0.76F * 0.5F, starSize * 0.58F)
        halfStarPath.lineTo(half, starSize * 0.39F)
        halfStarPath.lineTo(half * 0.5F * 0.5F, starSize * 0.39F)
        halfStarPath.moveTo(0F, 0F)
        halfStarPath.close()

        textPaint = Paint()
        textPaint.color = textColor
        textPaint.textSize = textSize.toFloat()
        // The font asset path comes from a string resource and is loaded once per view instance.
        textPaint.typeface =
            Typeface.createFromAsset(resources.assets, context.getString(R.string.font_family_bold))
        textPaint.style = Paint.Style.FILL
        textPaint.isAntiAlias = true

        subtitlePaint = Paint()
        subtitlePaint.color = subtitleColor
        subtitlePaint.textSize = subtitleTextSize.toFloat()
        subtitlePaint.typeface =
            Typeface.createFromAsset(resources.assets, context.getString(R.string.font_family_regular))
        subtitlePaint.style = Paint.Style.FILL
        subtitlePaint.isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas?) {
        // 15 dp left inset before the first star.
        val padding = 15f * Resources.getSystem().displayMetrics.density
        val paddingInt = ViewUtils.roundToInt(padding)

        val starSideLength = starSize.toFloat()
        val starSectionLength = starSideLength / 2

        // Rounds the rating to the nearest half-star band, e.g. 3.3 falls in 3.25 to 3.75 and gets
        // THREE_AND_HALF_STAR; 4.75 and above, including values over 5, get FIVE_STARS.
        val starColor = when {
            (rating <= 0) -> {
                StarColor.ZERO_STAR.color.toColorInt()
            }
            (rating > 0 && rating < 0.75) -> {
                StarColor.HALF_STAR.color.toColorInt()
            }
            (rating >= 0.75 && rating < 1.25) -> {
                StarColor.ONE_STAR.color.toColorInt()
            }
            (rating >= 1.25 && rating < 1.75) -> {
                StarColor.ONE_AND_HALF_STARS.color.toColorInt()
            }
            (rating >= 1.75 && rating < 2.25) -> {
                StarColor.TWO_STARS.color.toColorInt()
            }
            (rating >= 2.25 && rating < 2.75) -> {
                StarColor.TWO_AND_HALF_STAR.color.toColorInt()
            }
            (rating >= 2.75 && rating < 3.25) -> {
                StarColor.THREE_STARS.color.toColorInt()
            }
            (rating >= 3.25 && rating < 3.75) -> {
                StarColor.THREE_AND_HALF_STAR.color.toColorInt()
            }
            (rating >= 3.75 && rating < 4.25) -> {
                StarColor.FOUR_STARS.color.toColorInt()
            }
            (rating >= 4.25 && rating < 4.75) -> {
                StarColor.FOUR_AND_HALF_STAR.color.toColorInt()
            }
            else -> {
                StarColor.FIVE_STARS.color.toColorInt()
            }
        }
        // Reset on every pass, because drawStar left the paint gray at the end of the previous
        // draw.
        starPaint.color = starColor

        // Moves the origin to the tip of star 1, e.g. starSize 26 and 30 px padding give (43,
        // 34.06).
        canvas?.translate(starSectionLength + paddingInt, starSideLength.plus(starSideLength * 0.31F))
        // The tilts are -45, -20, 0, 20 and 45 degrees. Each rotation is undone before the next
        // translate, so every step moves along the unrotated axes.
        canvas?.rotate(-45f)
        canvas?.drawPath(starPath, starPaint)
        // Must follow the fill of that same star, so the half overlay covers it and the paint
        // change affects only later stars.
        drawStar(canvas, 1)
        canvas?.rotate(45f)
        // The offsets are symmetric: up s then 0.31s to star 3, whose tip lands at view y = 0, and
        // back down the same amounts. Star 5's tip therefore ends level with star 1's.
        canvas?.translate(starSideLength * 1.25F, -starSideLength)
        canvas?.rotate(-20f)
        canvas?.drawPath(starPath, starPaint)
        drawStar(canvas, 2)
        canvas?.rotate(20f)
        canvas?.translate(starSideLength * 1.55F, -(starSideLength * 0.31F))
        canvas?.drawPath(starPath, starPaint)
        drawStar(canvas, 3)
        canvas?.translate(starSideLength * 1.55F, starSideLength * 0.31F)
        canvas?.rotate(20f)
        canvas?.drawPath(starPath, starPaint)
        drawStar(canvas, 4)
        canvas?.rotate(-20f)
        canvas?.translate(starSideLength * 1.25F, starSideLength)
        canvas?.rotate(45f)
        canvas?.drawPath(starPath, starPaint)
        drawStar(canvas, 5)
        // The origin now sits unrotated at star 5's tip, and all text below is placed relative to
        // it.
        canvas?.rotate(-45f)

        // Float.toString keeps one decimal for whole numbers, so 3 shows as "3,0" and 4.5 as
        // "4,5".
        val ratingText = rating.toString().replace('.', ',')
        val textHeightMargin = 20f * Resources.getSystem().displayMetrics.density
        val textHeightMarginInt = ViewUtils.roundToInt(textHeightMargin)

        // Horizontal offset back from the third star to the text column
        val nextIndent = starSideLength * 1.25F + starSideLength * 1.55F

        // Baseline two star heights plus 20 dp below the stars' tip line, e.g. 52 + 40 = 92 px at
        // s 26 and density 2.
        var indentY = starSideLength * 2 + textHeightMarginInt

        textPaint.getTextBounds(ratingText, 0, ratingText.length, textBounds)
        val maxTextWidth = textBounds.width()

        canvas?.drawText(ratingText, -1 * (nextIndent + maxTextWidth / 2), indentY.toFloat(), textPaint)

        // Steps down by the measured height of the rating text, then back up 4 dp, so the first
        // subtitle line sits just under the number.
        indentY += textBounds.height()

        val textSubtitleHeightMargin = 4f * Resources.getSystem().displayMetrics.density
        indentY -= ViewUtils.roundToInt(textSubtitleHeightMargin)

        // Each line is centred on its own width, and the next baseline moves down by the text size
        // plus 4 dp.
        if (subtitle.contains("\n")) {
            subtitle.split("\n").forEach { line ->
                subtitlePaint.getTextBounds(line, 0, line.length, subtitleBounds)

                canvas?.drawText(line, -1 * (nextIndent + subtitleBounds.width() / 2), indentY.toFloat(), subtitlePaint)

                indentY += subtitlePaint.textSize + ViewUtils.roundToInt(textSubtitleHeightMargin)
            }
        } else {
            subtitlePaint.getTextBounds(subtitle, 0, subtitle.length, subtitleBounds)

            canvas?.drawText(subtitle, -1 * (nextIndent + subtitleBounds.width() / 2), indentY.toFloat(), subtitlePaint)
        }

        super.onDraw(canvas)
    }

    // Draws the half star at the rating's place and switches the paint to the empty color for the remaining stars
    fun drawStar(canvas: Canvas?, place: Int) {
        // Must run right after the star at this place is filled. The half overlay covers that
        // star's right side, and the paint change turns every later star empty. Ratings of 0 or less
        // or from 4.75 up match no branch, so all five stars keep the band color.
        when {
            (rating > 0 && rating < 0.75) -> {
                if (place == 1) {
                    canvas?.drawPath(halfStarPath, halfStarPaint)
                    starPaint.color = emptyStarColor
                }
            }
            (rating >= 0.75 && rating < 1.25) -> {
                // Whole-star bands only switch the paint; no overlay is drawn. For example, 1.0
                // leaves star 1 colored and stars 2 to 5 gray.
                if (place == 1) starPaint.color = emptyStarColor
            }
            (rating >= 1.25 && rating < 1.75) -> {
                // For example, 1.5 gives a full star 1, a star 2 with its right half gray, and
                // gray stars 3 to 5.
                if (place == 2) {
                    canvas?.drawPath(halfStarPath, halfStarPaint)
                    starPaint.color = emptyStarColor
                }
            }
            (rating >= 1.75 && rating < 2.25) -> {
                if (place == 2) starPaint.color = emptyStarColor
            }
            (rating >= 2.25 && rating < 2.75) -> {
                if (place == 3) {
                    canvas?.drawPath(halfStarPath, halfStarPaint)
                    starPaint.color = emptyStarColor
                }
            }
            (rating >= 2.75 && rating < 3.25) -> {
                if (place == 3) starPaint.color = emptyStarColor
            }
            (rating >= 3.25 && rating < 3.75) -> {
                if (place == 4) {
                    canvas?.drawPath(halfStarPath, halfStarPaint)
                    starPaint.color = emptyStarColor
                }
            }
            (rating >= 3.75 && rating < 4.25) -> {
                if (place == 4) starPaint.color = emptyStarColor
            }
            (rating >= 4.25 && rating < 4.75) -> {
                // For example, 4.5 colors four stars fully and grays the right half of the fifth.
                if (place == 5) {
                    canvas?.drawPath(halfStarPath, halfStarPaint)
                    starPaint.color = emptyStarColor
                }
            }
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The preferred size is 118 by 110 dp in pixels.
        val desiredWidth = ViewUtils.roundToInt(118f * Resources.getSystem().displayMetrics.density)
        val desiredHeight = ViewUtils.roundToInt(110f * Resources.getSystem().displayMetrics.density)

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        val width: Int
        val height: Int

        // EXACTLY takes the parent's size, AT_MOST takes the smaller of the preferred size and the
        // limit, and UNSPECIFIED takes the preferred size; height follows the same rule.
        width = when (widthMode) {
            MeasureSpec.EXACTLY -> {
                widthSize
            }
            MeasureSpec.AT_MOST -> {
                if (desiredWidth > widthSize) widthSize else desiredWidth
            }
            else -> {
                desiredWidth
            }
        }

        height = when (heightMode) {
            MeasureSpec.EXACTLY -> {
                heightSize
            }
            MeasureSpec.AT_MOST -> {
                if (desiredHeight > heightSize) heightSize else desiredHeight
            }
            else -> {
                desiredHeight
            }
        }

        setMeasuredDimension(width, height)
    }

    /**
     * Public entry point for changing the displayed value after inflation.
     */
    fun setRating(rating: Float?) {
        // Null shows as 0, i.e. no star lit. invalidate redraws with the new band.
        this.rating = rating ?: 0F
        invalidate()
    }

    /**
     * Only the color is used. ZERO_STAR matches the empty star color, so ratings of 0 or less draw
     * five gray stars. HALF_STAR and ONE_STAR share a color.
     */
    private enum class StarColor(val color: String) {
        ZERO_STAR("#CFD8DC"),
        HALF_STAR("#FE1D06"),
        ONE_STAR("#FE1D06"),
        ONE_AND_HALF_STARS("#FE501A"),
        TWO_STARS("#FF832E"),
        TWO_AND_HALF_STAR("#FFB642"),
        THREE_STARS("#F8D94E"),
        THREE_AND_HALF_STAR("#DBD345"),
        FOUR_STARS("#BECD3B"),
        FOUR_AND_HALF_STAR("#A1C732"),
        FIVE_STARS("#84C129")
    }
}
