/*
 * Draws a five-star rating as an arch, with the numeric rating centred below it and a subtitle of
 * one or more lines under that. The rating comes from the first styleable attribute at
 * construction, or from setRating later, which schedules a redraw. The paints and the two star
 * outlines are built once in init. onDraw picks the lit-star colour from RatingStarConfig by
 * half-star band, then moves the canvas from star to star. After each star, drawStar may turn
 * starPaint grey, so every later star is drawn unlit.
 */
package by.dorrinix.catalog.ui.rating

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Paint.Style
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View

import androidx.annotation.ColorInt

import by.dorrinix.catalog.R

import d00.ThemeUtils

import fj.DensityUtils

import ih.RatingStarConfig

import yg.RatingStyleable

/**
 * The two-argument View constructor, so the view can be inflated from XML.
 */
class StarsBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val starPaint: Paint
    private val halfStarPaint: Paint
    private val starPath: Path
    private val halfStarPath: Path
    private val textPaint: Paint
    private val textBounds = Rect()
    /**
     * Star height in pixels (13 dp); every star offset and text position in onDraw is a multiple
     * of it.
     */
    private val starSize: Int
    @ColorInt
    private val starColor = Color.parseColor("#CFD8DC")
    /**
     * The default of 3 survives only when attrs is null; if attributes are given but lack the
     * rating entry, init sets 0.
     */
    private var rating = 3.0f
    @ColorInt
    private val ratingTextColor = ThemeUtils.resolveColor(R.color.textPrimary, context)
    private val ratingTextSize = DensityUtils.dpToPx(34.0f).toFloat()
    private val subtitleText = context.getString(R.string.shop_rating_from_year)
    @ColorInt
    private val subtitleTextColor = ThemeUtils.resolveColor(R.color.textSecondary, context)
    private val subtitleTextSize = DensityUtils.dpToPx(12.0f).toFloat()
    private val subtitlePaint: Paint
    private val subtitleBounds = Rect()

    init {
        starSize = DensityUtils.dpToPx(13.0f)
        if (attrs != null) {
            // Index 0 of RatingStyleable.attrs is read as the rating, with 0 as the fallback.
            val a = context.theme.obtainStyledAttributes(attrs, RatingStyleable.attrs, 0, 0)
            try {
                rating = a.getFloat(0, 0f)
            } finally {
                a.recycle()
            }
        }

        starPaint = Paint()
        starPaint.isAntiAlias = true
        starPaint.style = Style.FILL

        halfStarPaint = Paint()
        halfStarPaint.color = starColor
        halfStarPaint.isAntiAlias = true
        halfStarPaint.style = Style.FILL

        val s = starSize.toFloat()
        val cx = 0f
        val cy = 0f
        // Outline of a star with its top point at the origin, spanning x from -s/2 to s/2 and y
        // from 0 to s, with the two lower points at y = s. For s = 26 px the left arm tip lands at
        // (-13, 10.14) and the lower-left point at (-8.06, 26).
        starPath = Path()
        starPath.moveTo(cx, cy)
        starPath.lineTo(cx - s / 2 * 0.25f, cy + s * 0.39f)
        starPath.lineTo(cx - s / 2, cy + s * 0.39f)
        starPath.lineTo(cx - s / 2 * 0.38f, cy + s * 0.58f)
        starPath.lineTo(cx - s / 2 * 0.62f, cy + s)
        starPath.lineTo(cx, cy + s * 0.73f)
        starPath.lineTo(cx + s / 2 * 0.62f, cy + s)
        starPath.lineTo(cx + s / 2 * 0.38f, cy + s * 0.58f)
        starPath.lineTo(cx + s / 2, cy + s * 0.39f)
        starPath.lineTo(cx + s / 2 * 0.25f, cy + s * 0.39f)
        starPath.lineTo(cx, cy)
        starPath.close()

        // Right half (x ≥ 0) of the same outline, filled grey over a lit star to show a half
        // rating.
        halfStarPath = Path()
        halfStarPath.moveTo(cx, cy)
        halfStarPath.lineTo(cx, cy + s * 0.73f)
        halfStarPath.lineTo(cx + s / 2 * 0.62f, cy + s)
        halfStarPath.lineTo(cx + s / 2 * 0.38f, cy + s * 0.58f)
        halfStarPath.lineTo(cx + s / 2, cy + s * 0.39f)
        halfStarPath.lineTo(cx + s / 2 * 0.25f, cy + s * 0.39f)
        halfStarPath.moveTo(cx, cy)
        halfStarPath.close()

        textPaint = Paint()
        textPaint.color = ratingTextColor
        textPaint.textSize = ratingTextSize
        // The typeface is loaded from an asset whose path is held in a string resource.
        textPaint.typeface = Typeface.createFromAsset(resources.assets, context.getString(R.string.font_family_bold))
        textPaint.style = Style.FILL
        textPaint.isAntiAlias = true

        subtitlePaint = Paint()
        subtitlePaint.color = subtitleTextColor
        subtitlePaint.textSize = subtitleTextSize
        subtitlePaint.typeface = Typeface.createFromAsset(resources.assets, context.getString(R.string.font_family_regular))
        subtitlePaint.style = Style.FILL
        subtitlePaint.isAntiAlias = true
    }

    /**
     * The desired size is 118 × 110 dp. EXACTLY takes the given size, AT_MOST takes the smaller of
     * given and desired, and UNSPECIFIED takes desired. For example, if dpToPx(118) gives 236 and
     * the spec is AT_MOST 200, then 236 > 200 and the width becomes 200.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredWidth = DensityUtils.dpToPx(118.0f)
        val desiredHeight = DensityUtils.dpToPx(110.0f)

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        val width = if (widthMode != MeasureSpec.AT_MOST) widthMode == MeasureSpec.EXACTLY else desiredWidth > widthSize
        val height = if (heightMode != MeasureSpec.AT_MOST) heightMode == MeasureSpec.EXACTLY else desiredHeight > heightSize

        setMeasuredDimension(if(width) widthSize else desiredWidth, if(height) heightSize else desiredHeight)
    }

    override fun onDraw(canvas: Canvas) {
        val padding = DensityUtils.dpToPx(15.0f)
        val s = starSize.toFloat()
        // Star one's tip sits 1.31 s below the top, and its centre sits half a star right of the
        // padding; star three, 1.31 s higher, ends up with its tip at y = 0.
        val startY = (s * 0.31f) + s
        val startX = padding + (s / 2)
        // Each band spans ±0.25 around a half step. For example, 3.3 gives THREE_AND_HALF_STAR and
        // 4.75 or more gives FIVE_STARS. A rating of 0 or less picks ZERO_STAR, and drawStar never
        // greys any star for it.
        val starColorHex = when {
            rating <= 0.0f -> RatingStarConfig.ZERO_STAR.colorHex()
            rating > 0.0f && rating < 0.75f -> RatingStarConfig.HALF_STAR.colorHex()
            rating >= 0.75f && rating < 1.25f -> RatingStarConfig.ONE_STAR.colorHex()
            rating >= 1.25f && rating < 1.75f -> RatingStarConfig.ONE_AND_HALF_STARS.colorHex()
            rating >= 1.75f && rating < 2.25f -> RatingStarConfig.TWO_STARS.colorHex()
            rating >= 2.25f && rating < 2.75f -> RatingStarConfig.TWO_AND_HALF_STAR.colorHex()
            rating >= 2.75f && rating < 3.25f -> RatingStarConfig.THREE_STARS.colorHex()
            rating >= 3.25f && rating < 3.75f -> RatingStarConfig.THREE_AND_HALF_STAR.colorHex()
            rating >= 3.75f && rating < 4.25f -> RatingStarConfig.FOUR_STARS.colorHex()
            rating >= 4.25f && rating < 4.75f -> RatingStarConfig.FOUR_AND_HALF_STAR.colorHex()
            else -> RatingStarConfig.FIVE_STARS.colorHex()
        }
        // This is set again on every frame because drawStar leaves starPaint grey after the
        // previous draw.
        starPaint.color = Color.parseColor(starColorHex)
        canvas.apply {
            // Each rotate is undone right after its star, so every translate runs along unrotated
            // axes. The steps (1.25 s, -s), then (1.55 s, -0.31 s), then their mirror images put
            // star three 2.8 s right of star one and star five 5.6 s right at star one's height.
            // The outer stars are tilted by 45 degrees and the inner ones by 20.
            translate(startX, startY)
            rotate(-45f)
            drawPath(starPath, starPaint)
            drawStar(this, 1)
            rotate(45f)

            translate(1.25f * s, -s)
            rotate(-20f)
            drawPath(starPath, starPaint)
            drawStar(this, 2)
            rotate(20f)

            translate(1.55f * s, -(s * 0.31f))
            drawPath(starPath, starPaint)
            drawStar(this, 3)

            translate(1.55f * s, (s * 0.31f))
            rotate(20f)
            drawPath(starPath, starPaint)
            drawStar(this, 4)
            rotate(-20f)

            translate(1.25f * s, s)
            rotate(45f)
            drawPath(starPath, starPaint)
            drawStar(this, 5)
            rotate(-45f)

            // A rating of 4.5f shows as "4,5" and 3f as "3,0".
            val ratingText = rating.toString().replace('.', ',')
            // The rating baseline lies 2 s + 20 dp below the tips of stars one and five.
            val textOffset = (s * 2) + DensityUtils.dpToPx(20.0f)
            textPaint.getTextBounds(ratingText, 0, ratingText.length, textBounds)
            // The canvas origin is now at star five; stepping back 2.8 s reaches star three's x,
            // so the text is centred under the middle star. The half width uses integer division.
            val ratingX = -(1.25f * s + s * 1.55f + textBounds.width() / 2)
            drawText(ratingText, ratingX, textOffset, textPaint)

            // The first subtitle baseline lies below the rating baseline by the rating text's
            // height minus 4 dp.
            var subtitleOffset = textOffset + textBounds.height() - DensityUtils.dpToPx(4.0f)
            // Each line is measured and centred on its own under the middle star.
            if (subtitleText.contains("\n")) {
                val subtitleLines = subtitleText.split("\n")
                for (line in subtitleLines) {
                    subtitlePaint.getTextBounds(line, 0, line.length, subtitleBounds)
                    val subTitleX = -(1.25f * s + s * 1.55f + subtitleBounds.width() / 2)
                    drawText(line, subTitleX, subtitleOffset, subtitlePaint)
                    // Each following line moves down by the subtitle text size plus 4 dp.
                    subtitleOffset += subtitlePaint.textSize + DensityUtils.dpToPx(4.0f)
                }
            } else {
                subtitlePaint.getTextBounds(subtitleText, 0, subtitleText.length, subtitleBounds)
                val subtitleX = -(1.25f * s + s * 1.55f + subtitleBounds.width() / 2)
                drawText(subtitleText, subtitleX, subtitleOffset, subtitlePaint)
            }
        }
        super.onDraw(canvas)
    }

    // After the last lit star, switches the star paint to grey for the rest;
    // a half rating also overlays a grey half on that star.
    fun drawStar(c: Canvas?, starN: Int) {
        // The bands match those in onDraw. For 3.3, the 3.25–3.75 band applies: star four is drawn
        // lit, its right half is covered in grey, and starPaint turns grey, so star five is grey.
        // With a null canvas the overlay is skipped, but the paint still changes.
        if (rating > 0.0f && rating < 0.75f) {
            if (starN == 1) {
                c?.drawPath(halfStarPath, halfStarPaint)
                starPaint.color = starColor
            }
        } else if (rating >= 0.75f && rating < 1.25f) {
            if (starN == 1) {
                starPaint.color = starColor
            }
        } else if (rating >= 1.25f && rating < 1.75f) {
            if (starN == 2) {
                c?.drawPath(halfStarPath, halfStarPaint)
                starPaint.color = starColor
            }
        } else if (rating >= 1.75f && rating < 2.25f) {
            if (starN == 2) {
                starPaint.color = starColor
            }
        } else if (rating >= 2.25f && rating < 2.75f) {
            if (starN == 3) {
                c?.drawPath(halfStarPath, halfStarPaint)
                starPaint.color = starColor
            }
        } else if (rating >= 2.75f && rating < 3.25f) {
            if (starN == 3) {
                starPaint.color = starColor
            }
        } else if (rating >= 3.25f && rating < 3.75f) {
            if (starN == 4) {
                c?.drawPath(halfStarPath, halfStarPaint)
                starPaint.color = starColor
            }
        } else if (rating >= 3.75f && rating < 4.25f) {
            if (starN == 4) {
                starPaint.color = starColor
            }
        } else if (rating >= 4.25f && rating < 4.75f) {
            if (starN == 5) {
                c?.drawPath(halfStarPath, halfStarPaint)
                starPaint.color = starColor
            }
        }
    }

    /**
     * A null rating becomes 0; invalidate schedules onDraw so the stars and text reflect the new
     * value.
     */
    fun setRating(rating: Float?) {
        this.rating = rating ?: 0f
        invalidate()
    }
}
