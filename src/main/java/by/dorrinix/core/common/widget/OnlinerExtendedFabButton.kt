/*
 * A pill-shaped button with an icon and a label. It can shrink to an icon-only square and grow
 * back. The constructor inflates the children, reads the style attributes and draws the expanded
 * background. expand and collapse animate the layout change, resize the layout params and redraw
 * the background with a radius of half the new size. attachToRecyclerView registers a scroll
 * listener bound to this button, and detachFromRecyclerView removes it again.
 */
package by.dorrinix.core.common.widget

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import by.dorrinix.catalog.R
import kotlin.math.min
import kotlin.math.roundToInt
import ui.util.gone
import ui.util.isVisible
import ui.util.show

class OnlinerExtendedFabButton : LinearLayout {
    /**
     * Both are assigned right after inflation in the constructor, so they are set once
     * construction ends.
     */
    lateinit var text: TextView
    lateinit var icon: AppCompatImageView
    private var backgroundColor: Int = 0
    var size = ButtonSize.NORMAL
        private set
    var expanded: Boolean = false
        private set
    var scrollState = ScrollState.NONE
    var recyclerView: RecyclerView? = null

    /**
     * The same listener instance is added and removed, so detaching can find it.
     */
    private val scrollListener = FabScrollListener(this)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs, 0) {
        inflate(context, R.layout.extended_fab, this)
        text = findViewById(R.id.text)
        icon = findViewById(R.id.icon)
        if (attrs != null) {
            var a: TypedArray? = null
            try {
                a =
                    context.theme.obtainStyledAttributes(attrs, R.styleable.OnlinerExtendedFabButton, 0, 0)
                // Values are read by index in R.styleable.OnlinerExtendedFabButton: 3 is the text,
                // 1 the icon resource (0 if absent), 2 the size ordinal and 0 the background
                // colour, which defaults to clear_blue.
                val textString = a.getString(3)
                val icon = a.getResourceId(1, 0)
                val size = a.getInt(2, 0)
                backgroundColor = a.getColor(
                    0,
                    ContextCompat.getColor(context, R.color.clear_blue)
                )
                a.getColorStateList(0)


                // ButtonSize has only NORMAL, so any size attribute other than 0 throws
                // ArrayIndexOutOfBoundsException.
                this.size = ButtonSize.values()[size]
                text.text = textString
                this.icon.setImageResource(icon)
                layoutParams = LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    (height * Resources.getSystem().displayMetrics.density).roundToInt()
                )
            } finally {
                // Recycled in finally so the TypedArray returns to the pool even when a read
                // throws.
                a?.recycle()
            }
        }

        gravity = Gravity.CENTER_VERTICAL
        orientation = HORIZONTAL
        // Runs after the attributes are read so the background uses the parsed colour; without
        // attrs, backgroundColor stays 0. Here size is the property, not the local from the try
        // block.
        applyBackground(size.expandSize)
        expanded = true
        scrollState = ScrollState.NONE
        size = ButtonSize.NORMAL
    }

    /**
     * Only the latest RecyclerView is remembered, so a previously attached one keeps the listener
     * unless detachFromRecyclerView ran first.
     */
    fun attachToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(scrollListener)
    }

    private fun applyBackground(size: Int) {
        val mainColor = backgroundColor

        // A single empty state set matches every state, so the ripple always uses the one derived
        // colour.
        val states = arrayOf(intArrayOf())

        // Ripple color: the background color with its smallest HSV component reduced
        val hsv = FloatArray(3)
        Color.colorToHSV(mainColor, hsv)

        // Only a strictly smallest component is scaled by 0.8, and on a tie none changes. Example:
        // hue 200, saturation 0.6 and value 0.9 give saturation 0.48, with hue and value
        // unchanged.
        if (hsv[0] < hsv[1] && hsv[0] < hsv[2]) hsv[0] *= 0.8f
        if (hsv[1] < hsv[0] && hsv[1] < hsv[2]) hsv[1] *= 0.8f
        if (hsv[2] < hsv[0] && hsv[2] < hsv[1]) hsv[2] *= 0.8f

        val darkerColor = Color.HSVToColor(hsv)
        val colors = intArrayOf(darkerColor)

        val colorStateList = ColorStateList(states, colors)

        // Example: a size of 126 px gives a radius of 63 on all eight corner values, so a shape
        // 126 px tall gets fully round ends. Integer halving drops the .5 for odd sizes.
        val radius = (size / 2).toFloat()
        val corners = FloatArray(8)
        corners.fill(radius)
        val roundRectShape = RoundRectShape(corners, RectF(), FloatArray(8))
        val shapeDrawable = ShapeDrawable(roundRectShape)
        shapeDrawable.paint.also {
            it.color = mainColor
        }
        background = RippleDrawable(colorStateList, shapeDrawable, null)
        // The outline uses the same radius, so the elevation shadow follows the rounded shape.
        outlineProvider = RoundedOutlineProvider(radius)
        // This is 3 dp rounded to whole pixels, for example 8 px at density 2.625.
        elevation = (Resources.getSystem().displayMetrics.density * 3.0f).roundToInt().toFloat()
    }

    fun collapse() {
        expanded = false
        // Must run before the layout changes below so the shared 100 ms AutoTransition animates
        // them.
        TransitionManager.beginDelayedTransition(this, animations)
        text.gone()
        // Unlike expand, this has no check on expanded. setGravity inside apply resolves to this
        // LinearLayout, because ViewGroup.LayoutParams has no such method, so it centres the icon.
        layoutParams = layoutParams.apply {
            height = size.collapseSize.toInt()
            width = size.collapseSize.toInt()
            setGravity(Gravity.CENTER)
        }
        applyBackground(size.collapseSize)
    }

    fun detachFromRecyclerView() {
        // Removing the listener and clearing the reference stops scroll updates and lets a new
        // RecyclerView be attached.
        recyclerView?.removeOnScrollListener(scrollListener)
        recyclerView = null
    }

    fun expand() {
        // Does nothing when already expanded, which is the state right after construction.
        if (!expanded) {
            expanded = true
            TransitionManager.beginDelayedTransition(this, animations)
            text.show()
            layoutParams = layoutParams.apply {
                height = size.expandSize
                width = LayoutParams.WRAP_CONTENT
                setGravity(Gravity.CENTER_VERTICAL)
            }
            applyBackground(size.expandSize)
        }
    }

    /**
     * Width comes from the normal LinearLayout measurement, and only the height is replaced.
     * Example with expandSize 126: AT_MOST 100 gives 100, EXACTLY 140 gives 140, and UNSPECIFIED
     * keeps 126.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val w = measuredWidth
        var h = size.expandSize

        val hMode = MeasureSpec.getMode(heightMeasureSpec)
        val hSize = MeasureSpec.getSize(heightMeasureSpec)
        when (hMode) {
            MeasureSpec.AT_MOST -> {
                h = min(h, hSize)
            }
            MeasureSpec.EXACTLY -> {
                h = hSize
            }
        }

        setMeasuredDimension(w, h)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(state)
        // Re-applies the layout that matches the label's current visibility; expand does nothing
        // if the button is already expanded.
        if (text.isVisible) expand() else collapse()
    }

    /**
     * With both scales at 1 and insetY at 0, every delta is zero, so the outline is the background
     * bounds rounded by radius.
     */
    private class RoundedOutlineProvider(val radius: Float) : ViewOutlineProvider() {

        private val widthScale = 1.0f
        private val heightScale = 1.0f
        private val insetY = 0
        private val bounds = Rect()

        override fun getOutline(view: View?, outline: Outline?) {
            // If view or background is null, bounds keeps its value from the previous call.
            view?.background?.copyBounds(bounds)

            val newWidth = (bounds.width() * widthScale)
            val newHeight = (bounds.height() * heightScale)
            val deltaX = (bounds.width() - newWidth)
            val deltaY = (bounds.height() - newHeight) / 2
            bounds.set(
                (bounds.left + deltaX / 2).toInt(),
                (bounds.top + deltaY).toInt(),
                (bounds.right - deltaX / 2).toInt(),
                (bounds.bottom - deltaY).toInt()
            )
            bounds.offset(0, insetY)
            outline?.setRoundRect(bounds, radius)
        }
    }

    /**
     * Sizes are pixels computed once from the system density: an expanded height of 48 dp and a
     * collapsed square of 56 dp, for example 126 px and 147 px at density 2.625.
     */
    enum class ButtonSize(val expandSize: Int, val collapseSize: Int) {
        NORMAL(
            (Resources.getSystem().displayMetrics.density * 48.0f).roundToInt(),
            (Resources.getSystem().displayMetrics.density * 56.0f).roundToInt()
        );
    }

    /**
     * The constructor sets it to NONE, and no other code in this class reads or changes it.
     */
    enum class ScrollState {
        NONE,
        SCROLL_UP,
        SCROLL_DOWN;
    }

    fun setIconDrawable(drawable: Drawable) {
        icon.setImageDrawable(drawable)
    }

    fun setIcon(@DrawableRes iconRes: Int) {
        icon.setImageResource(iconRes)
    }

    fun setText(text: String) {
        this.text.text = text
    }

    companion object {

        /**
         * One transition object is shared by every button, so changing its duration affects all of
         * them.
         */
        private val animations = AutoTransition().apply { this.duration = 100 }
    }
}
