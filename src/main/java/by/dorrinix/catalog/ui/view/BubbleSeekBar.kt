/*
 * Draws a horizontal slider and turns touches into a value between minValue and maxValue.
 * onSizeChanged fixes the track's pixel span, and positionOf and valueAt convert between a value
 * and an x position on it. setProgress and drags both go through notifyProgress, which reports the
 * rounded value only when it changes. A press starts a fade-in of the bubble and each move
 * repositions it. The release animates only thumbPosition to the rounded value's spot and hands
 * the end to BubbleSeekBarEndListener.
 */
package by.dorrinix.catalog.ui.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import kotlin.math.roundToInt

/**
 * The add-ad form's condition slider (written from its callers: AddDescriptionFragment and the
 * animator listeners beside it). A track with a thumb; the part before the thumb takes the second
 * track colour, and a bubble over the thumb shows the value while the thumb is dragged. On release
 * the thumb slides to the nearest whole value and the listener is told the value settled.
 */
class BubbleSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Open with empty bodies, so a listener overrides only the callbacks it needs.
     */
    open class OnProgressChangedListener {
        open fun onProgressChanged(value: Int) {}
        open fun onProgressSettled() {}
        open fun onProgressSettledInFloat() {}
    }

    var minValue: Float = 0f
    var maxValue: Float = 10f
    /**
     * With the defaults 0 and 10 the range is 10; a zero range makes positionOf return trackStart
     * instead of dividing by zero.
     */
    val valueRange: Float get() = maxValue - minValue
    var trackStart: Float = 0f
    var trackLength: Float = 0f
    var thumbPosition: Float = 0f
    var currentProgress: Float = 0f
    var isThumbMoving: Boolean = false
    var progressListener: OnProgressChangedListener? = null
    private var lastNotified: Int = Int.MIN_VALUE

    private val density = resources.displayMetrics.density
    private val thumbRadius = 8 * density
    private val trackHeight = 2 * density
    private val secondTrackHeight = 4 * density
    private var trackColor = Color.LTGRAY
    private var secondTrackColor = Color.DKGRAY
    private var thumbColor = Color.DKGRAY
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    val bubbleView: TextView = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.DKGRAY)
        val padding = (6 * density).roundToInt()
        setPadding(padding, padding, padding, padding)
    }

    /** The window's root frame, over which the bubble floats while the thumb moves. */
    val bubbleContainer: ViewGroup get() = rootView as ViewGroup

    val bubbleLayoutParams = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )

    fun setOnProgressChangedListener(listener: OnProgressChangedListener?) {
        progressListener = listener
    }

    /**
     * roundToInt rounds halves up: a fractional progress of 2.5 reads as 3, 2.4 as 2.
     */
    fun getProgress(): Int = currentProgress.roundToInt()

    fun getProgressInFloat(): Float = currentProgress

    fun setProgress(progress: Int) {
        currentProgress = progress.toFloat().coerceIn(minValue, maxValue)
        thumbPosition = positionOf(currentProgress)
        notifyProgress()
        invalidate()
    }

    fun setThumbColor(color: Int) {
        thumbColor = color
        invalidate()
    }

    fun setSecondTrackColor(color: Int) {
        secondTrackColor = color
        invalidate()
    }

    fun setBubbleColor(color: Int) {
        bubbleView.setBackgroundColor(color)
    }

    private fun positionOf(value: Float): Float =
        if (valueRange == 0f) trackStart else trackStart + (value - minValue) * trackLength / valueRange

    /**
     * Before the first layout trackLength is 0, and this returns minValue. Example: trackStart 16,
     * trackLength 368, range 10: position 108 gives (108 - 16) * 10 / 368 + 0 = 2.5.
     */
    private fun valueAt(position: Float): Float =
        if (trackLength == 0f) minValue else (position - trackStart) * valueRange / trackLength + minValue

    private fun notifyProgress() {
        val progress = getProgress()
        if (progress != lastNotified) {
            lastNotified = progress
            progressListener?.onProgressChanged(progress)
        }
    }

    private fun placeBubble() {
        bubbleView.text = getProgress().toString()
        bubbleView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
        val location = IntArray(2)
        getLocationInWindow(location)
        bubbleLayoutParams.gravity = Gravity.TOP or Gravity.START
        // Centres the bubble on the thumb in window coordinates: a view at x 40 with the thumb at
        // 200 and a 60 px bubble gets a left margin of 210.
        bubbleLayoutParams.leftMargin = (location[0] + thumbPosition - bubbleView.measuredWidth / 2).roundToInt()
        bubbleLayoutParams.topMargin = location[1] - bubbleView.measuredHeight
        if (bubbleView.parent != null) {
            bubbleView.layoutParams = bubbleLayoutParams
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height wants room for the thumb's diameter plus vertical padding, 32 px plus padding
        // at density 2; the width takes whatever the parent offers.
        val height = (2 * thumbRadius).roundToInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(height, heightMeasureSpec)
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The track is inset by one thumb radius at each end, so the thumb circle stays inside the
        // padding: a 400 px wide view with no padding at density 2 gets trackStart 16 and
        // trackLength 368.
        trackStart = paddingLeft + thumbRadius
        trackLength = w - paddingLeft - paddingRight - 2 * thumbRadius
        thumbPosition = positionOf(currentProgress)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerY = paddingTop + (height - paddingTop - paddingBottom) / 2f
        paint.strokeCap = Paint.Cap.ROUND
        paint.color = trackColor
        paint.strokeWidth = trackHeight
        canvas.drawLine(trackStart, centerY, trackStart + trackLength, centerY, paint)
        // The thicker second track is drawn over the base track from the start to the thumb, and
        // the thumb last, on top of both.
        paint.color = secondTrackColor
        paint.strokeWidth = secondTrackHeight
        canvas.drawLine(trackStart, centerY, thumbPosition, centerY, paint)
        paint.color = thumbColor
        canvas.drawCircle(thumbPosition, centerY, thumbRadius, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A disabled slider returns false, so the touch passes on to other views.
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                isThumbMoving = true
                moveThumb(event.x)
                placeBubble()
                ObjectAnimator.ofFloat(bubbleView, View.ALPHA, 0f, 1f).apply {
                    addListener(BubbleSeekBarStartListener(this@BubbleSeekBar))
                    start()
                }
            }
            MotionEvent.ACTION_MOVE -> {
                moveThumb(event.x)
                placeBubble()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                // Snaps from the current position to the rounded value's spot: from 108 to
                // positionOf(3), 126.4 with the numbers above. This animation does not change
                // currentProgress.
                ValueAnimator.ofFloat(thumbPosition, positionOf(getProgress().toFloat())).apply {
                    addUpdateListener {
                        thumbPosition = it.animatedValue as Float
                        invalidate()
                    }
                    addListener(BubbleSeekBarEndListener(this@BubbleSeekBar))
                    start()
                }
            }
        }
        return true
    }

    private fun moveThumb(x: Float) {
        // Touches left of or past the track pin the thumb to its ends, so the value never leaves
        // the range.
        thumbPosition = x.coerceIn(trackStart, trackStart + trackLength)
        currentProgress = valueAt(thumbPosition)
        notifyProgress()
        invalidate()
    }

    companion object {
        /** The thumb stopped: the bubble leaves the window. */
        fun onAnimationStopped(seekBar: BubbleSeekBar) {
            // The parent check skips removal when the bubble is not attached, as after an earlier
            // stop.
            if (seekBar.bubbleView.parent != null) {
                seekBar.bubbleContainer.removeView(seekBar.bubbleView)
            }
        }
    }
}
