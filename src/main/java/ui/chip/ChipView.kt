/*
 * A rounded chip that inflates a label and a check icon, then restyles them for one of four
 * states. applyState records the state and hands off to applySelectedStyle or applyDisabledStyle,
 * which set icon visibility, text color and background. onMeasure fixes the height at 32dp and
 * builds the width from the label, adding icon width and 4dp spacing only while the icon is
 * VISIBLE, plus 12dp per side. The state is written into SavedState and, on restore, reapplied
 * through applyState before a new layout is requested.
 */
package ui.chip

import android.content.Context
import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import by.dorrinix.catalog.R
import e0.ColorResolver
import fn.ViewUtils
import ui.util.invisible
import ui.util.show

class ChipView @JvmOverloads constructor(context: Context) : FrameLayout(context, null, 0) {

    private val label: TextView
    private val checkIcon: ImageView

    /**
     * Assigning this directly does not restyle the chip; only applyState both stores the value and
     * updates the visuals.
     */
    var state: State = State.ENABLED

    enum class State {
        DISABLED, ENABLED, SELECTED, SELECTED_PROCESS
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_chip, this)
        label = findViewById(R.id.label)
        checkIcon = findViewById(R.id.checkIcon)

        // 12dp is turned into pixels with the system display density, not the context's resources;
        // only left and right padding change, and top and bottom are kept.
        val paddingStart = ViewUtils.roundToInt(Resources.getSystem().displayMetrics.density * 12.0f)
        setPadding(paddingStart, paddingTop, paddingStart, paddingBottom)
    }

    var text: CharSequence?
        get() = label.text
        set(value) {
            label.text = value
        }

    /**
     * Each state maps onto one of two style methods with a flag: DISABLED and ENABLED go to
     * applyDisabledStyle, SELECTED and SELECTED_PROCESS go to applySelectedStyle.
     */
    fun applyState(state: State) {
        this.state = state

        when (state) {
            State.DISABLED -> applyDisabledStyle(true)
            State.ENABLED -> applyDisabledStyle(false)
            State.SELECTED -> applySelectedStyle(false)
            State.SELECTED_PROCESS -> applySelectedStyle(true)
        }
    }

    /**
     * With isProcess false the chip is filled blue with a white icon and white text. With true it
     * has a white fill, a blue outline, a blue icon and black text.
     */
    fun applySelectedStyle(isProcess: Boolean) {
        checkIcon.show()
        if (!isProcess) {
            checkIcon.setColorFilter(ColorResolver.color(context, R.color.white_100))
            setBackgroundResource(R.drawable.bg_rectangle_rounded_blue_filled)
            label.setTextColor(ColorResolver.color(context, R.color.white_100))
        } else {
            label.setTextColor(ColorResolver.color(context, R.color.black))
            checkIcon.setColorFilter(ColorResolver.color(context, R.color.clear_blue))
            setBackgroundResource(R.drawable.bg_rectangle_rounded_3dp_white_filled_blue_outline)
        }
    }

    fun applyDisabledStyle(isDisabled: Boolean) {
        // INVISIBLE still measures the icon, but onMeasure adds its width only for VISIBLE, so
        // unselected chips fit the label alone.
        checkIcon.invisible()
        if (isDisabled) {
            label.setTextColor(ColorResolver.color(context, R.color.black_disabled))
            setBackgroundResource(R.drawable.bg_rectangle_rounded_3dp_gray_dash_outline)
        } else {
            label.setTextColor(ColorResolver.color(context, R.color.black))
            setBackgroundResource(R.drawable.bg_rectangle_rounded_gray_outline)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Total horizontal padding, 12dp per side; at density 2.0 this is 24 * 2 = 48px, and
        // heightPx is 64px.
        val widthPx = ViewUtils.roundToInt(12.0f * Resources.getSystem().displayMetrics.density) * 2
        val heightPx = ViewUtils.roundToInt(32.0f * Resources.getSystem().displayMetrics.density)
        val desiredSpec = MeasureSpec.makeMeasureSpec(heightPx, MeasureSpec.EXACTLY)

        // Children get an unconstrained width and the exact chip height, so the label reports its
        // natural single-pass width.
        measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), desiredSpec)

        var width: Int

        width = label.measuredWidth

        val visible = checkIcon.visibility == View.VISIBLE

        // When icon is visible, adjust gravity & spacing
        if (visible) {
            (label.layoutParams as FrameLayout.LayoutParams).apply {
                gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
                // Guards against an icon that measured to zero width, which would otherwise leave
                // a stray 4dp gap.
                if (checkIcon.measuredWidth != 0) {
                    width += checkIcon.measuredWidth
                    // The margin pushes the label to the right of the icon. At density 2.0 with a
                    // 40px icon and a 100px label, leftMargin is 8 + 40 = 48 and width is 100 + 40
                    // + 8 = 148.
                    leftMargin = ViewUtils.roundToInt(Resources.getSystem().displayMetrics.density * 4.0f) + checkIcon.measuredWidth
                    width += ViewUtils.roundToInt(Resources.getSystem().displayMetrics.density * 4.0f)
                }
            }
        } else {
            (label.layoutParams as FrameLayout.LayoutParams).apply {
                // Resets the selected-state offset so a chip that goes back to unselected centers
                // its label again.
                gravity = Gravity.CENTER
                this.leftMargin = 0
            }
        }

        // The width value combines the padding with the content width from above; in the example,
        // 48 + 148.
        setMeasuredDimension(
            MeasureSpec.makeMeasureSpec(widthPx + width, MeasureSpec.EXACTLY),
            desiredSpec
        )
    }

    /**
     * Carries only the chip State across process or configuration recreation, on top of the base
     * view state.
     */
    class SavedState : BaseSavedState {
        var state: State = State.ENABLED

        constructor(superState: Parcelable?) : super(superState)
        constructor(parcel: Parcel) : super(parcel) {
            // Reads the enum back as a Serializable, so the read order must match writeToParcel.
            state = parcel.readSerializable() as State
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeSerializable(state)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel): SavedState {
                    return SavedState(parcel)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            // Restyling goes through applyState so that the stored field and the visuals agree
            // after restore.
            applyState(state.state)
            // Visibility of the icon may have changed, and onMeasure depends on it.
            requestLayout()
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        return SavedState(superState).apply { this.state = this@ChipView.state }
    }
}
