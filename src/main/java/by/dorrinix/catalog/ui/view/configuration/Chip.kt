/*
 * A selectable chip view that inflates a label and a check icon and takes its look from one of
 * four states through applyState. applyState records the state and sends it to the selected or
 * unselected styling, which set the label color, the icon visibility and tint, and the background.
 * onMeasure then places the label according to whether the icon is visible. The state goes through
 * SavedState when the view is saved and restored, so a recreated chip gets the same look back.
 */
package by.dorrinix.catalog.ui.view.configuration

import android.content.Context
import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import by.dorrinix.catalog.R
import by.dorrinix.authentication.core.account.OnlinerAccount.Type.makeVisible
import by.dorrinix.authentication.core.account.OnlinerAccount.Type.setInvisible
import kotlin.math.roundToInt

class Chip @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var label: TextView
    private var checkIcon: ImageView

    var text: CharSequence
        get() = label.text
        set(value) {
            label.text = value
        }

    /**
     * Assigning this directly changes no styling; only applyState does. No style is applied in
     * init, so the look comes from the layout until applyState is first called.
     */
    var state: State = State.ENABLED

    init {
        LayoutInflater.from(context).inflate(R.layout.view_chip, this)

        label = findViewById(R.id.label)
        checkIcon = findViewById(R.id.checkIcon)

        // Horizontal padding is 12dp from the system display density, not the context's, e.g. 24px
        // at density 2.0; vertical padding is kept.
        setPadding(
            (Resources.getSystem().displayMetrics.density * 12).roundToInt(),
            paddingTop,
            (Resources.getSystem().displayMetrics.density * 12).roundToInt(),
            paddingBottom
        )
    }

    /**
     * Shows the icon. In the sync-process variant the chip is white with a blue outline, black
     * text and a blue icon; otherwise it is filled blue with white text and icon.
     */
    private fun applySelectedStyle(inSyncProcess: Boolean) {
        checkIcon.makeVisible()

        if (inSyncProcess) {
            label.setTextColor(ContextCompat.getColor(context, R.color.black))
            checkIcon.setColorFilter(ContextCompat.getColor(context, R.color.clear_blue))

            setBackgroundResource(R.drawable.bg_rectangle_rounded_3dp_white_filled_blue_outline)
        } else {
            label.setTextColor(ContextCompat.getColor(context, R.color.white_100))
            checkIcon.setColorFilter(ContextCompat.getColor(context, R.color.white_100))

            setBackgroundResource(R.drawable.bg_rectangle_rounded_blue_filled)
        }
    }

    /**
     * Hides the icon, which makes onMeasure center the label. Disabled uses a dashed gray outline
     * and disabled text color.
     */
    private fun applyUnselectedStyle(isDisabled: Boolean) {
        checkIcon.setInvisible()

        if (isDisabled) {
            label.setTextColor(ContextCompat.getColor(context, R.color.black_disabled))

            setBackgroundResource(R.drawable.bg_rectangle_rounded_3dp_gray_dash_outline)
        } else {
            label.setTextColor(ContextCompat.getColor(context, R.color.black))

            setBackgroundResource(R.drawable.bg_rectangle_rounded_gray_outline)
        }
    }

    fun applyState(state: State) {
        this.state = state

        when (state) {
            State.ENABLED -> applyUnselectedStyle(false)
            State.DISABLED -> applyUnselectedStyle(true)
            State.SELECTED -> applySelectedStyle(false)
            State.SELECTED_PROCESS -> applySelectedStyle(true)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // The label's layout params are changed after super has measured, so they take effect when
        // the children are laid out. The label sits right-aligned and its left margin clears the
        // icon plus 4dp, e.g. a 48px icon at density 2.0 gives 56px.
        if (checkIcon.isVisible) {
            (label.layoutParams as LayoutParams).apply {
                gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
                // Before the icon is measured its width is 0, and the old margin is left
                // unchanged.
                if (checkIcon.measuredWidth != 0) {
                    leftMargin = checkIcon.measuredWidth +
                            (Resources.getSystem().displayMetrics.density * 4).roundToInt()
                }
            }
        } else {
            (label.layoutParams as LayoutParams).apply {
                gravity = Gravity.CENTER
                leftMargin = 0
            }
        }
    }

    /**
     * A foreign state is passed straight to super. Otherwise the wrapped super state is restored
     * first, then the saved chip state is reapplied, and a new layout pass lets onMeasure place
     * the label again.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)

            applyState(state.state)

            requestLayout()
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    /**
     * Wraps super's state so the chip state survives view recreation next to the standard view
     * state.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()

        val savedState = SavedState(superState)
        savedState.state = state

        return savedState
    }

    enum class State {
        DISABLED,
        ENABLED,
        SELECTED,
        SELECTED_PROCESS
    }

    /**
     * Holds the chip state in a Parcel; the enum is written as a Serializable.
     */
    internal class SavedState : View.BaseSavedState {
        var state: State =
            State.ENABLED

        constructor(superState: Parcelable?) : super(superState)

        /**
         * Reads the fields in the same order writeToParcel wrote them, after the base class has
         * read its own part.
         */
        private constructor(input: Parcel) : super(input) {
            state = input.readSerializable() as State
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeSerializable(state)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object :
                Parcelable.Creator<SavedState> {
                override fun createFromParcel(input: Parcel) = SavedState(input)
                override fun newArray(size: Int) = arrayOfNulls<SavedState>(size)
            }
        }
    }
}
