/*
 * Draws a fixed-layout rating gauge: a grey 90-degree track, a coloured arc covering priority
 * percent of that track, a lightning icon, a large value followed by a smaller subValue, and a
 * month subtitle below. Colours for the arc and icon are copied from level only when
 * initProgressPaint and initLightningPaint run, so a later change to level shows only after both
 * are called again. The other public fields are read on every onDraw. Nothing here calls
 * invalidate, so changes appear on the next redraw.
 */
package by.dorrinix.catalog.shop.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import by.dorrinix.catalog.R
import extensions.empty
import rating.RatingLevel
import theme.ThemeUtils
import utils.DensityUtils
import utils.PluralUtils

class ProgressRatingBar(context: Context, attrs: AttributeSet) : View(context, attrs) {

    /**
     * The same 4dp width is shared by the track and progress paints, so both arcs line up exactly.
     */
    private val strokeWidth = DensityUtils.dpToPx(4f).toFloat()

    var monthCount = 3
    var priority = 5f
    var level = RatingLevel.NORMAL
    var value = "80"
    var subValue = ",0%"
    /**
     * Android angles run clockwise from three o'clock, so 225 to 225+90 spans the top quarter,
     * from upper-left to upper-right.
     */
    private val start = 225f
    private val sweep = 90f
    private val backColor = Color.parseColor("#CFD8DC")
    private val size = DensityUtils.dpToPx(93f).toFloat()
    /**
     * The arc is drawn inside this 93dp square, so its horizontal centre sits at size / 2.
     */
    private val arcBounds = RectF(0f, 0f, size, size)
    private val textPrimary = ThemeUtils.resolveColor(R.color.textPrimary, context)
    private val textSecondary = ThemeUtils.resolveColor(R.color.textSecondary, context)
    /**
     * Half of the lightning icon's 11dp width, used to centre the icon and text on the arc's
     * middle.
     */
    private val textOffset = DensityUtils.dpToPx(11f).toFloat() / 2

    private val backPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = this@ProgressRatingBar.strokeWidth
        color = backColor
    }

    private lateinit var progressPaint: Paint

    fun initProgressPaint() {
        progressPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeWidth = this@ProgressRatingBar.strokeWidth
            color = level.color
        }
    }

    /**
     * A closed polygon inside an 11dp by 15dp box, drawn relative to the origin set by the second
     * translate in onDraw.
     */
    private val lightningPath = Path().apply {
        moveTo(DensityUtils.dpToPx(9.5f).toFloat(), 0f)
        lineTo(0f, DensityUtils.dpToPx(9f).toFloat())
        lineTo(DensityUtils.dpToPx(4.5f).toFloat(), DensityUtils.dpToPx(9f).toFloat())
        lineTo(DensityUtils.dpToPx(2f).toFloat(), DensityUtils.dpToPx(15f).toFloat())
        lineTo(DensityUtils.dpToPx(11f).toFloat(), DensityUtils.dpToPx(6f).toFloat())
        lineTo(DensityUtils.dpToPx(6.5f).toFloat(), DensityUtils.dpToPx(6f).toFloat())
        lineTo(DensityUtils.dpToPx(9.5f).toFloat(), 0f)
        close()
    }

    private lateinit var lightningPaint: Paint

    fun initLightningPaint() {
        lightningPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = level.color
        }
    }

    private val unitsPaint = Paint().apply {
        color = textPrimary
        textSize = DensityUtils.dpToPx(34f).toFloat()
        typeface = Typeface.createFromAsset(
            resources.assets,
            context.getString(R.string.font_family_bold)
        )
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    private val subunitsPaint = Paint().apply {
        color = textPrimary
        textSize = DensityUtils.dpToPx(22f).toFloat()
        typeface = Typeface.createFromAsset(
            resources.assets,
            context.getString(R.string.font_family_black)
        )
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    /**
     * Reused by the value and subValue measurements; after the subValue measurement it holds that
     * text's bounds, which then place the subtitle.
     */
    private val textBounds = Rect()

    private val subtitlePaint = Paint().apply {
        color = textSecondary
        textSize = DensityUtils.dpToPx(12f).toFloat()
        typeface = Typeface.createFromAsset(
            resources.assets,
            context.getString(R.string.font_family_regular)
        )
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    var subtitle: String = String.empty()
    private val subtitleBounds = Rect()

    override fun onDraw(canvas: Canvas) {

        val textY = DensityUtils.dpToPx(50f).toFloat()
        // Shadows the field: priority 5 gives 90 * 5 / 100 = 4.5 degrees, priority 100 fills the
        // whole track, which is drawn with the field via this.sweep.
        val sweep = (sweep * priority) / 100

        canvas.translate(DensityUtils.dpToPx(23f).toFloat(), DensityUtils.dpToPx(5f).toFloat())
        canvas.drawArc(arcBounds, start, this.sweep, false, backPaint)
        canvas.drawArc(arcBounds, start, sweep, false, progressPaint)

        // Translations accumulate, so the origin moves to the arc's centre minus textOffset. The
        // 11dp icon drawn from x=0 is then centred, the value ends at the centre and subValue
        // starts there.
        canvas.translate(size / 2 - textOffset, DensityUtils.dpToPx(10f).toFloat())
        canvas.drawPath(lightningPath, lightningPaint)

        unitsPaint.getTextBounds(value, 0, value.length, textBounds)
        canvas.drawText(value, -textBounds.width() + textOffset, textY, unitsPaint)

        subunitsPaint.getTextBounds(subValue, 0, subValue.length, textBounds)
        canvas.drawText(subValue, textOffset, textY, subunitsPaint)

        // Starts below the subValue text, using its height plus a 5dp gap.
        var subTextY = textY + textBounds.height() + DensityUtils.dpToPx(5f)
        // Rebuilt from monthCount on every draw, so any value assigned to subtitle from outside is
        // replaced here.
        subtitle = context.getString(
            R.string.shop_success_rating_from_three_months,
            PluralUtils.getPluralString(
                context,
                monthCount,
                R.string.warranty_one_month,
                R.string.warranty_two_month,
                R.string.warranty_five_month
            )
        )

        // Each line is centred on the arc's middle and the next line moves down by the text size
        // plus 4dp.
        if (subtitle.contains("\n")) {
            val subtitles = subtitle.split("\n")
            for (sub in subtitles) {
                subtitlePaint.getTextBounds(sub, 0, sub.length, subtitleBounds)
                canvas.drawText(
                    sub,
                    -(subtitleBounds.width() / 2 - textOffset),
                    subTextY,
                    subtitlePaint
                )
                subTextY += subtitlePaint.textSize + DensityUtils.dpToPx(4f)
            }
        } else {
            subtitlePaint.getTextBounds(subtitle, 0, subtitle.length, subtitleBounds)
            canvas.drawText(
                subtitle,
                -(subtitleBounds.width() / 2 - textOffset),
                subTextY,
                subtitlePaint
            )
        }

        super.onDraw(canvas)
    }

    /**
     * Asks for 138dp by 110dp. EXACTLY takes the parent's size, AT_MOST keeps the smaller of
     * desired and limit (a 100dp limit gives 100dp), and UNSPECIFIED uses the desired size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredWidth = DensityUtils.dpToPx(138f)
        val desiredHeight = DensityUtils.dpToPx(110f)

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        val width: Int = if (widthMode == MeasureSpec.EXACTLY) {
            widthSize
        } else if (widthMode == MeasureSpec.AT_MOST) {
            if (desiredWidth > widthSize) widthSize else desiredWidth
        } else {
            desiredWidth
        }

        val height: Int = if (heightMode == MeasureSpec.EXACTLY) {
            heightSize
        } else if (heightMode == MeasureSpec.AT_MOST) {
            if (desiredHeight > heightSize) heightSize else desiredHeight
        } else {
            desiredHeight
        }

        setMeasuredDimension(width, height)
    }

    /**
     * This block is declared after every property, so it runs last and builds both paints with
     * level still at its default NORMAL.
     */
    init {
        initProgressPaint()
        initLightningPaint()
    }
}
