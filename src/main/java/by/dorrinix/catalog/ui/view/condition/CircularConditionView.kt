/*
 * Draws a rating from 0 to 10 as a filled inner circle, a clockwise arc starting at the top and
 * the number centred inside. The view is always a square of twice the radius. setCondition stores
 * the value, sets the colours and angle that onDraw paints, and builds a 700 ms animation. It
 * gives that animation one colour per step from 0 to the target, but does not start it. Sizes come
 * from styled attributes, or else from density-scaled defaults.
 */
package by.dorrinix.catalog.ui.view.condition

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import app.ui.animation.CircularConditionAnimationListener
import by.dorrinix.catalog.R
import androidx.core.content.ContextCompat
import io.github.inflationx.calligraphy3.TypefaceUtils
import price.util.PriceUtils
import kotlin.math.roundToInt

class CircularConditionView : View {
    // params
    private var radius = DEFAULT_RADIUS
    /**
     * Pixel values that the styled attributes in the constructor may override; onMeasure and
     * onDraw read them.
     */
    private var textSize = DEFAULT_TEXT_SIZE
    private var strokeWidth = DEFAULT_STROKE_WIDTH

    // drawing stuff
    private val arcBounds = RectF()
    /**
     * Created once in the constructor and recoloured on every onDraw, so no Paint is allocated per
     * frame.
     */
    private var outerPaint: Paint? = null
    private var innerPaint: Paint? = null
    private var textPaint: TextPaint? = null

    // cached context colors
    var currentInnerColor: Int = 0
    var currentOuterColor: Int = 0

    // state
    var currentAngle = 0f
    /**
     * Also the drawn text. The angle is condition * 360 / 10 in integer math, so 10 gives a full
     * 360 and 7 gives 2520 / 10 = 252.
     */
    private var condition = 0

    // animation
    private var animation: CircularConditionAnimation? = null

    /** The animation setCondition prepared; list screens start it when a row is shown. */
    val conditionAnimation: CircularConditionAnimation?
        get() = animation

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        if (attrs != null) {
            val a =
                this.context.theme.obtainStyledAttributes(attrs, R.styleable.CircleConditionView, 0, 0)

            try {
                radius = a.getDimensionPixelSize(R.styleable.CircleConditionView_size, radius)
                textSize = a.getDimensionPixelSize(R.styleable.CircleConditionView_textSize, textSize)
                strokeWidth = a.getDimensionPixelSize(R.styleable.CircleConditionView_strokeWidth, strokeWidth)
            } finally {
                // Recycling in finally returns the TypedArray even if reading a dimension throws.
                a.recycle()
            }
        }


        outerPaint = Paint().apply { isAntiAlias = true }
        outerPaint?.setStyle(Paint.Style.STROKE)
        outerPaint?.setStrokeWidth(strokeWidth.toFloat())

        innerPaint = Paint().apply { isAntiAlias = true }
        innerPaint?.setStyle(Paint.Style.STROKE)
        innerPaint?.setStrokeWidth(strokeWidth.toFloat())

        textPaint = TextPaint(TextPaint.ANTI_ALIAS_FLAG)
        textPaint?.setTypeface(TypefaceUtils.load(this.context.assets, "fonts/Roboto-Medium.ttf"))
        textPaint?.setColor(ContextCompat.getColor(this.context, R.color.blue_grey_800))
        textPaint?.setTextSize(textSize.toFloat())

        currentInnerColor = getInnerColorForCondition(0)
        currentOuterColor = getOuterColorForCondition(0)
        currentAngle = 0f

        // The layout preview shows condition 5, which gives 5 * 360 / 10 = 180, a half circle.
        if (isInEditMode) {
            condition = 5
            currentInnerColor = getInnerColorForCondition(5)
            currentOuterColor = getOuterColorForCondition(condition)
            currentAngle = (condition * 360 / 10).toFloat()
        }
    }

    /**
     * Has condition + 1 entries, one for each step from 0 to condition inclusive, so condition 3
     * gives 4 colours. A negative condition makes IntArray throw, and one above 10 makes
     * getInnerColorForCondition throw.
     */
    private fun getInnerColorsForAnimation(): IntArray {
        val colors = IntArray(condition + 1)
        for (i in 0..condition) {
            colors[i] = getInnerColorForCondition(i)
        }
        return colors
    }

    private fun getOuterColorsForAnimation(): IntArray {
        val colors = IntArray(condition + 1)
        for (i in 0..condition) {
            colors[i] = getOuterColorForCondition(i)
        }
        return colors
    }

    /**
     * Sets the final colours and angle at once, so the view looks right even if the animation
     * never runs.
     */
    fun updateFromCondition() {
        currentInnerColor = getInnerColorForCondition(condition)
        currentOuterColor = getOuterColorForCondition(condition)
        currentAngle = (condition * 360 / 10).toFloat()
    }

    /**
     * Conditions 9 and 10 share one colour. Any value outside 0..10 throws IllegalStateException.
     */
    fun getInnerColorForCondition(condition: Int): Int {
        return when (condition) {
            0 -> ContextCompat.getColor(context, R.color.very_light_pink)
            1 -> ContextCompat.getColor(context, R.color.pinkish_orange_15)
            2 -> ContextCompat.getColor(context, R.color.orangish_15)
            3 -> ContextCompat.getColor(context, R.color.pastel_orange_15)
            4 -> ContextCompat.getColor(context, R.color.butterscotch_15)
            5 -> ContextCompat.getColor(context, R.color.maize_15)
            6 -> ContextCompat.getColor(context, R.color.dull_yellow_15)
            7 -> ContextCompat.getColor(context, R.color.sickly_yellow_15)
            8 -> ContextCompat.getColor(context, R.color.pea_15)
            9, 10 -> ContextCompat.getColor(context, R.color.yellowish_green_15)
            else -> throw IllegalStateException("Condition must be from 0 to 10")
        }
    }

    fun getOuterColorForCondition(condition: Int): Int {
        return PriceUtils.getRatingColor(context, condition)
    }

    /**
     * The inner circle's radius is radius - strokeWidth around the centre of arcBounds. The arc
     * starts at -90 degrees, which is 12 o'clock, and sweeps clockwise by currentAngle.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        innerPaint?.setColor(currentInnerColor)
        canvas.drawCircle(arcBounds.centerX(), arcBounds.centerY(), (radius - strokeWidth).toFloat(), innerPaint ?: Paint())
        outerPaint?.setColor(currentOuterColor)
        canvas.drawArc(arcBounds, -90f, currentAngle, false, outerPaint ?: Paint())

        val textAsStr = Integer.toString(condition)
        // Starting the text half its measured width left of centre centres it horizontally.
        val halfTextWidth = (textPaint?.measureText(textAsStr) ?: 0f) * 0.5f
        // Ascent is negative, so this moves the baseline down. For example, an ascent of -20 gives
        // +8 px, which brings the digits near the vertical centre.
        val textBottomOffset = -0.4f * (textPaint?.fontMetrics?.ascent ?: 0f)
        canvas.drawText(
            textAsStr,
            arcBounds.centerX() - halfTextWidth,
            arcBounds.centerY() + textBottomOffset,
            textPaint ?: Paint()
        )
    }

    /**
     * The measure specs are ignored and a 2 * radius square is always set. arcBounds is inset by
     * strokeWidth on every side, so radius 60 and stroke 12 give a 120 px view with bounds 12..108
     * and centre 60.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(radius * 2, radius * 2)
        arcBounds.set(
            strokeWidth.toFloat(),
            strokeWidth.toFloat(),
            (radius * 2 - strokeWidth).toFloat(),
            (radius * 2 - strokeWidth).toFloat()
        )
    }

    /**
     * A null condition keeps the previous one but still rebuilds the animation. The old animation
     * is cancelled first so it stops driving the view. Condition 0 leaves no animation, because
     * there is nothing to sweep.
     */
    fun setCondition(condition: Int?) {
        if (condition != null) {
            this.condition = condition
        }
        animation?.cancel()
        if (this.condition != 0) {
            animation = CircularConditionAnimation(
                this,
                getInnerColorsForAnimation(),
                getOuterColorsForAnimation(),
                this.condition * 360 / 10
            )
            animation?.setAnimationListener(CircularConditionAnimationListener(this))
            animation?.setDuration(700)
        } else {
            animation = null
        }
        updateFromCondition()
        // Requests a new measure and layout; onMeasure then resets arcBounds.
        requestLayout()
    }

    companion object {
        /**
         * Converted from dp to px once, with the system display density. At density 3, these give
         * a stroke of 12 px, a text size of 42 px and a radius of 60 px.
         */
        val DEFAULT_STROKE_WIDTH = (4 * Resources.getSystem().displayMetrics.density).roundToInt()
        val DEFAULT_TEXT_SIZE = (14 * Resources.getSystem().displayMetrics.density).roundToInt()
        val DEFAULT_RADIUS = (20 * Resources.getSystem().displayMetrics.density).roundToInt()
    }
}
