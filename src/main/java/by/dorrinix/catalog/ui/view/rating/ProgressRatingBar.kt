/*
 * Draws a rating gauge with these parts: a grey quarter arc across the top, a colored arc over it
 * whose sweep follows progress, a lightning shape under the arc's center, a large number split
 * into units and subunits that meet at that center, and a subtitle built from period below them.
 * The level property picks the color of the colored arc and the lightning, and setting it rebuilds
 * both paints. onDraw shifts the canvas twice, so each later coordinate is relative to the
 * lightning's top-left corner. onMeasure asks for a fixed 138 by 110 dp, scaled by the system
 * display density.
 */
package by.dorrinix.catalog.ui.view.rating

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import utils.dpToPx
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.shop.SuccessRatingStatus
import by.dorrinix.core.utils.Plurals
import util.ViewUtils

class ProgressRatingBar(context: Context, attributeSet: AttributeSet): View(context, attributeSet) {

    /**
     * Each level carries the color used by the progress arc and the lightning. UNDEFINED has zero
     * alpha, so both are drawn invisibly.
     */
    enum class RatingLevel(val color: Int) {
        GOOD(0xFF84C129.toInt()),
        NORMAL(0xFFFF832E.toInt()),
        WORSE(0xFFFE1201.toInt()),
        UNDEFINED(0x00000000);

        companion object {
            /**
             * Any status other than HIGH, MEDIUM or LOW falls to UNDEFINED.
             */
            fun fromStatus(status: SuccessRatingStatus): RatingLevel = when (status) {
                SuccessRatingStatus.HIGH -> GOOD
                SuccessRatingStatus.MEDIUM -> NORMAL
                SuccessRatingStatus.LOW -> WORSE
                else -> UNDEFINED
            }
        }
    }

    private val strokeWidth = MiscUtils.dpToPx(4f)
    private val size = MiscUtils.dpToPx(93f)
    /**
     * This is the square box the arcs are inscribed in, placed at the origin left by the first
     * translate in onDraw.
     */
    private val arcBounds = RectF(0f, 0f, size, size)
    private lateinit var backPaint: Paint
    private lateinit var progressPaint: Paint

    private val lightningWidth = MiscUtils.dpToPx(11f)
    /**
     * Text offsets use this half width to line up with the arc's horizontal center, because after
     * the second translate in onDraw the origin sits this far left of that center.
     */
    private val lightningHalfWidth = lightningWidth/2
    private lateinit var lightningPaint: Paint
    private lateinit var lightningPath: Path

    private val unitsSize = MiscUtils.dpToPx(34f)
    private val subunitsSize = MiscUtils.dpToPx(22f)
    private lateinit var unitsPaint: Paint
    private lateinit var subunitsPaint: Paint
    /**
     * These are scratch bounds filled by getTextBounds during drawing, first for units and then
     * overwritten for subunits.
     */
    private val unitsBounds = Rect()


    private val subtitleSize = MiscUtils.dpToPx(12f)
    private var subtitle = ""
    private val subtitleColor = Color.parseColor("#61000000")
    private val subtitleBounds = Rect()
    private lateinit var subtitlePaint: Paint

    /**
     * This is the percent of the 90-degree arc to fill. 100 fills it, and larger values sweep past
     * the grey track.
     */
    var progress: Float = 5f

    var level: RatingLevel = RatingLevel.NORMAL
        set(value) {
            // The field is assigned before the init calls because both of them read level.color.
            field = value
            initProgressPaint()
            initLightningPaint()
        }

    var period: Int = 3
    var units = "80"
    var subunits = ",0%"

    init {
        backPaint = Paint()
        backPaint.isAntiAlias = true
        backPaint.style = Paint.Style.STROKE
        backPaint.strokeCap = Paint.Cap.ROUND
        backPaint.strokeWidth = strokeWidth
        backPaint.color = Color.parseColor("#CFD8DC")

        initProgressPaint()

        lightningPath = Path()
        lightningPath.moveTo(MiscUtils.dpToPx(9.5f), 0f)
        lightningPath.lineTo(0f, MiscUtils.dpToPx(9f))
        lightningPath.lineTo(MiscUtils.dpToPx(4.5f), MiscUtils.dpToPx(9f))
        lightningPath.lineTo(MiscUtils.dpToPx(2f), MiscUtils.dpToPx(15f))
        lightningPath.lineTo(lightningWidth, MiscUtils.dpToPx(6f))
        lightningPath.lineTo(MiscUtils.dpToPx(6.5f), MiscUtils.dpToPx(6f))
        lightningPath.lineTo(MiscUtils.dpToPx(9.5f), 0f)
        lightningPath.close()

        initLightningPaint()

        unitsPaint = Paint()
        unitsPaint.color = Color.BLACK
        unitsPaint.textSize = unitsSize
        unitsPaint.typeface = Typeface.createFromAsset(resources.assets, context.getString(R.string.font_family_bold))
        unitsPaint.style = Paint.Style.FILL
        unitsPaint.isAntiAlias = true
        subunitsPaint = Paint()
        subunitsPaint.color = Color.BLACK
        subunitsPaint.textSize = subunitsSize
        subunitsPaint.typeface = Typeface.createFromAsset(resources.assets, context.getString(R.string.font_family_black))
        subunitsPaint.style = Paint.Style.FILL
        subunitsPaint.isAntiAlias = true


        subtitlePaint = Paint()
        subtitlePaint.color = subtitleColor
        subtitlePaint.textSize = subtitleSize
        subtitlePaint.typeface = Typeface.createFromAsset(resources.assets, context.getString(R.string.font_family_regular))
        subtitlePaint.style = Paint.Style.FILL
        subtitlePaint.isAntiAlias = true
    }

    /**
     * This reads level, so it must run once level holds its final value; the level setter calls it
     * again for that reason.
     */
    fun initLightningPaint() {
        lightningPaint = Paint()
        lightningPaint.isAntiAlias = true
        lightningPaint.style = Paint.Style.FILL
        lightningPaint.color = level.color
    }

    fun initProgressPaint() {
        progressPaint = Paint()
        progressPaint.isAntiAlias = true
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeCap = Paint.Cap.ROUND
        progressPaint.strokeWidth = strokeWidth
        progressPaint.color = level.color
    }

    override fun onDraw(canvas: Canvas?) {
        val unitsY = MiscUtils.dpToPx(50f)
        // Maps progress 0 to 100 onto a sweep of 0 to 90 degrees; for example, 50 gives 45.
        val progressEnd = (90 * progress / 100)

        canvas?.translate(MiscUtils.dpToPx(23f), MiscUtils.dpToPx(5f))
        // Android angles run clockwise from 3 o'clock, so a 90-degree sweep starting at 225 spans
        // the top quarter, from upper left to upper right.
        canvas?.drawArc(arcBounds, 225f, 90f, false, backPaint)
        canvas?.drawArc(arcBounds, 225f, progressEnd, false, progressPaint)
        // Moves the origin to the lightning's left edge, centered under the arc and 10 dp lower.
        // Translations add up, so every y value below is measured from here.
        canvas?.translate(size /2 - lightningHalfWidth, MiscUtils.dpToPx(10f))
        canvas?.drawPath(lightningPath, lightningPaint)
        unitsPaint.getTextBounds(units, 0, units.length, unitsBounds)
        // The units text ends at the center line, where the subunits text begins, so the two read
        // as one number.
        canvas?.drawText(units, -unitsBounds.width() + lightningHalfWidth, unitsY, unitsPaint)
        subunitsPaint.getTextBounds(subunits, 0, subunits.length, unitsBounds)
        canvas?.drawText(subunits, lightningHalfWidth, unitsY, subunitsPaint)

        // The subtitle is rebuilt from period on every draw, so a new period appears on the next
        // redraw.
        subtitle = context.getString(R.string.shop_success_rating_from_three_months,
                Plurals.formatPlural(context, period, R.string.warranty_one_month,
                        R.string.warranty_two_month, R.string.warranty_five_month))

        // unitsBounds now holds the subunits bounds, so the gap under the number depends on the
        // subunits height; measuring units last would change it.
        var y = unitsY + unitsBounds.height() + MiscUtils.dpToPx(5f)
        // Each line of a multi-line subtitle is centered on its own, and each next line steps down
        // by the text size plus about 4 dp.
        if (subtitle.contains("\n")) {
            val split = subtitle.split("\n")
            for (line in split) {
                subtitlePaint.getTextBounds(line, 0, line.length, subtitleBounds)
                // x = lightningHalfWidth - width/2, which centers the line on the arc's center.
                canvas?.drawText(line, -(subtitleBounds.width()/2 - lightningHalfWidth), y, subtitlePaint)
                y += (subtitlePaint.textSize + ViewUtils.roundPx(Resources.getSystem().displayMetrics.density * 4f))
            }
        } else {
            subtitlePaint.getTextBounds(subtitle, 0, subtitle.length, subtitleBounds)
            canvas?.drawText(subtitle, -(subtitleBounds.width()/2 - lightningHalfWidth), y , subtitlePaint)
        }

        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The preferred size is 138 by 110 dp; at density 2 this is about 276 by 220 px.
        var desiredWidth = ViewUtils.roundPx(138f * Resources.getSystem().displayMetrics.density)
        var desiredHeight = ViewUtils.roundPx(110f * Resources.getSystem().displayMetrics.density)

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        //Measure Width
        val width: Int = when(widthMode) {
            MeasureSpec.EXACTLY -> widthSize
            // AT_MOST takes the smaller value; a 200 px limit with 276 px desired gives 200.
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

/** Density-independent pixels as float screen pixels, the unit this view draws in. */
private object MiscUtils {
    fun dpToPx(dp: Float): Float = dp.dpToPx()
}
