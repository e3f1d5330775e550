/*
 * Shows a product image, fitted and centred inside an 8 dp padding, with one of three outlined
 * backgrounds chosen by a State. applyStateBackground is how the state changes, because it both
 * records the state and swaps the drawable. The state is written into a SavedState parcel and read
 * back on restore, so the chosen outline survives the view being recreated.
 */
package by.dorrinix.catalog.ui.view.configuration

import android.content.Context
import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.ui.view.ProductImageView
import kotlin.math.roundToInt

class ConfigurationImageView(context: Context, attrs: AttributeSet) : ProductImageView(context, attrs) {

    /**
     * Assigning this field directly does not change the background; only applyStateBackground does
     * both.
     */
    var state : State = State.ENABLED

    init {
        // 8 dp scaled by the system display density; at density 2 this is 16 px on every side.
        val padding = (8 * Resources.getSystem().displayMetrics.density).roundToInt()
        setPadding(padding, padding, padding, padding)
        applyStateBackground(state)
        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    /**
     * Each State maps to exactly one drawable, and the when covers all three values.
     */
    fun applyStateBackground(state: State) {
        this.state = state
        when (state) {
            State.DISABLED -> setBackgroundResource(R.drawable.bg_rectangle_rounded_3dp_gray_dash_outline)
            State.ENABLED -> setBackgroundResource(R.drawable.bg_rectangle_rounded_gray_outline)
            State.SELECTED -> setBackgroundResource(R.drawable.bg_rectangle_rounded_blue_outline)
        }
    }

    /**
     * Only a SavedState brings back the background. Any other Parcelable goes to super unchanged.
     */
    public override fun onRestoreInstanceState(state: Parcelable) {
        if (state is SavedState) {
            val savedState = state
            super.onRestoreInstanceState(savedState.superState)
            applyStateBackground(savedState.state)
            requestLayout()
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    /**
     * The super state is always wrapped, even if it is null, so the state is always written.
     */
    public override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        val savedState = SavedState(superState)
        savedState.state = state
        return savedState
    }

    class SavedState : View.BaseSavedState {
        var state : State = State.ENABLED

        /**
         * Reads in the same order writeToParcel writes: first the base class fields, then the
         * serialized State.
         */
        constructor(input : Parcel) : super(input) {
            state = input.readSerializable() as State
        }

        constructor(superState: Parcelable?) : super(superState)
        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeSerializable(state)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(`in`: Parcel): SavedState {
                    return SavedState(`in`)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    enum class State {
        DISABLED, ENABLED, SELECTED
    }

}
