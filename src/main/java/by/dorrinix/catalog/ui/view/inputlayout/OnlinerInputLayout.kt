/*
 * Extends Material's TextInputLayout with a red error look and an optional counter row driven by a
 * limit validator. Construction reads styled attributes to pick the validator and add the counter.
 * It then captures the parent's private hint and focus color lists by reflection, so setError and
 * applyErrorColors can swap them for a single red list and restoreDefaultColors can put them back.
 * Each EditText child added is wired to the validator through a text watcher and a focus listener,
 * and the validator then drives the counter and colors. errorActive is the shared state: it
 * decides the background tint in drawableStateChanged and is the only extra value saved across
 * instance state.
 */
package by.dorrinix.catalog.ui.view.inputlayout

import android.animation.LayoutTransition
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatDrawableManager
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.customview.view.AbsSavedState
import com.google.android.material.textfield.TextInputLayout
import by.dorrinix.catalog.R
import by.dorrinix.core.common.textwatcher.CallbackTextWatcher
import timber.log.Timber
import java.lang.reflect.Field

class OnlinerInputLayout
    /**
     * Only the two-argument constructor exists; DEFAULT_STATE passes 0 as defStyleAttr to the
     * parent.
     */
    constructor(
            context: Context,
            attrs: AttributeSet?
    ) : TextInputLayout(context, attrs, DEFAULT_STATE) {

        // Most recent EditText child, captured in addView; updateEditTextBackground does nothing
        // while it is null.
        private var editText: EditText? = null
        // Created only by addCounterView, so it stays null when no limit attribute is set; every
        // validator write to it is null-safe.
        var counterView: TextView? = null
        // Chosen by readAttributes from XML limits or assigned from outside; receives the
        // EditText's text and focus events.
        var symbolValidator: InputLayoutValidator? = null
        // True while the red look is applied; set by setError, applyErrorColors and restored
        // state, and read to choose the background tint.
        private var errorActive = false
        // When false, onInterceptTouchEvent takes every touch; read from the styleable with a
        // default of true.
        var touchInterceptEnabled = true
        // Re-entrancy guard for drawableStateChanged.
        private var refreshingDrawable = false
        // Reflective handles into TextInputLayout; they stay null if the lookup throws, and then
        // every color swap is skipped.
        private var hintColorField: Field? = null
        private var focusedColorField: Field? = null
        // The parent's own color lists, read once in init and written back by
        // restoreDefaultColors.
        private var defaultFocusedColors: ColorStateList? = null
        private var defaultHintColors: ColorStateList? = null
        // Single-color red list used for both hint and focused colors while in error.
        private var errorColors: ColorStateList? = null

        init {
            // The whole setup is skipped in the layout editor preview, so attributes, reflection
            // and the transition are absent there.
            @Suppress("LeakingThis")
            if (!isInEditMode) {
                try {
                    if (attrs != null) {
                        // readAttributes runs before the reflective reads and may already add the
                        // counter row through addView.
                        val array = context.obtainStyledAttributes(attrs, R.styleable.OnlinerInputLayout)
                        readAttributes(array)
                        touchInterceptEnabled = array.getBoolean(0, true)
                        array.recycle()
                    }

                    // Private color state fields of TextInputLayout, accessed via reflection
                    try {
                        hintColorField = TextInputLayout::class.java.getDeclaredField("defaultHintTextColor")
                        hintColorField?.isAccessible = true
                        focusedColorField = TextInputLayout::class.java.getDeclaredField("focusedTextColor")
                        focusedColorField?.isAccessible = true
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                    // An empty state set matches every state, so the hint stays red whether the
                    // field is focused or not.
                    errorColors = ColorStateList(arrayOf(IntArray(0)),
                            intArrayOf(ContextCompat.getColor(context, R.color.watermelon)))

                    // Read after the parent constructor has run, so these are the parent's
                    // configured lists; a null field handle leaves them null.
                    defaultFocusedColors = focusedColorField?.get(this) as ColorStateList?
                    defaultHintColors = hintColorField?.get(this) as ColorStateList?

                    layoutTransition = LayoutTransition()
                }catch (e: Exception){
                    Timber.e(e)
                }
            }
        }

        // Appends a full-width row whose weighted Space pushes the counter TextView to the end
        // edge.
        fun addCounterView() {
            LinearLayout(context).apply {
                orientation = HORIZONTAL

                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; the row is not an
                // EditText, so the addView override only adds it.
                this@OnlinerInputLayout.addView(this, -1, -2)

                addView(Space(context), LinearLayout.LayoutParams(0, 0, 1f))

                counterView = TextView(context).apply {
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f)
                }
                addView(counterView)
            }
        }

        // Word limits win over symbol limits: if either word attribute is non-negative, the symbol
        // attributes are never read. Within a pair the minimum wins, so min 3 and max 10 gives
        // WordLimitValidator(3, false). A value of -1 means unset, and the counter row is added
        // only when a limit is found.
        fun readAttributes(array: TypedArray) {
            val minLimit = array.getInt(4, -1)
            val maxLimit = array.getInt(2, -1)

            if (minLimit >= 0 || maxLimit >= 0) {
                symbolValidator = if (minLimit != -1) {
                    WordLimitValidator(minLimit, false)
                } else {
                    WordLimitValidator(maxLimit, true)
                }

                addCounterView()
                return
            }

            val minSymbols = array.getInt(3, -1)
            val maxSymbols = array.getInt(1, -1)

            if (minSymbols >= 0 || maxSymbols >= 0) {
                symbolValidator = if (minSymbols != -1) {
                    SymbolLimitValidator(minSymbols, isMax = false)
                } else {
                    SymbolLimitValidator(maxSymbols, isMax = true)
                }

                addCounterView()
            }
        }

        // Each EditText child becomes editText and is validated at once with its current text. It
        // then gets the watcher and the focus listener.
        override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
            super.addView(child, index, params)
            (child as? EditText)?.let {
                editText = it
                // Runs immediately so text present before the watcher is attached is still
                // counted.
                symbolValidator?.onTextChanged(it.text.toString(), this)

                editText?.addTextChangedListener(CallbackTextWatcher(onTextChangedCallback = OnlinerInputLayoutTextWatcher(this)))

                // Replaces any focus listener already on the EditText; it reads the editText field
                // at event time.
                editText?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> symbolValidator?.onFocusChanged(hasFocus, editText?.text.toString(), this) }

            }
        }

        // refreshingDrawable blocks re-entrant calls while the background is updated. Outside
        // error state the background is left to the normal drawable path.
        override fun drawableStateChanged() {
            super.drawableStateChanged()
            if (refreshingDrawable) {
                return
            }
            refreshingDrawable = true
            if (errorActive) {
                updateEditTextBackground()
            }
            refreshingDrawable = false
        }


        // When disabled, the layout consumes every touch event instead of passing it to its children
        override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
            // When enabled, the normal intercept rules apply.
            return !touchInterceptEnabled || super.onInterceptTouchEvent(ev)
        }


        // Expects the SavedState from onSaveInstanceState; a null state leaves errorActive false.
        // After the parent restores, the flag picks between reapplying the red colors and
        // background or clearing them.
        override fun onRestoreInstanceState(state: Parcelable?) {
            val savedState = state as SavedState?
            super.onRestoreInstanceState(savedState?.superState)
            errorActive = savedState?.errorActive == true
            if (errorActive) {
                applyErrorColors()
            } else {
                resetErrorState()
            }
        }

        // Clears the red colors and background filter without touching the error message, unlike
        // setError(null).
        fun resetErrorState() {
            errorActive = false
            restoreDefaultColors()
            updateEditTextBackground()
        }

        // errorActive is the only extra value saved.
        override fun onSaveInstanceState(): Parcelable? {
            val parcelable = super.onSaveInstanceState()
            // super must return a state, or AbsSavedState throws.
            val savedState = SavedState(parcelable)
            savedState.errorActive = errorActive
            return savedState
        }

        // Non-empty text turns the red look on; empty or null turns it off, and super shows or
        // hides the message. Clearing goes through setErrorEnabled(false), so restoreDefaultColors
        // runs twice with the same values.
        override fun setError(text: CharSequence?) {
            if (isInEditMode) {
                return
            }
            if (!TextUtils.isEmpty(text)) {
                errorActive = true
                // Goes through the setErrorEnabled override.
                isErrorEnabled = true
                try {
                    // Both handles are required, so hint and focus colors are always swapped
                    // together.
                    if(focusedColorField != null && hintColorField != null) {
                        focusedColorField?.set(this, errorColors)
                        hintColorField?.set(this, errorColors)
                    }

                } catch (e: Exception) {
                    Timber.e(e)
                }
                counterView?.setTextColor(ContextCompat.getColor(context, R.color.watermelon))
            } else {
                errorActive = false
                isErrorEnabled = false
                restoreDefaultColors()
            }
            super.setError(text)
            // Applies the red background filter through the guarded path when errorActive is set.
            drawableStateChanged()
        }

        // Default colors are restored after super, so disabling errors directly also undoes the
        // red hint colors. In edit mode only the parent's behaviour runs.
        override fun setErrorEnabled(enabled: Boolean) {
            super.setErrorEnabled(enabled)
            if (isInEditMode) {
                return
            }
            if (!enabled) {
                restoreDefaultColors()
            }
        }

        // Resolves the resource and assigns the error property, which routes through the
        // CharSequence override.
        fun setError(@StringRes textId: Int) {
            error = context.getString(textId)
        }

        // Writes back the lists captured in init and turns the counter grey; if reflection failed
        // only the counter changes.
        fun restoreDefaultColors() {
            val hintColor = defaultHintColors
            val focusColor = defaultFocusedColors
            try {
                if(focusedColorField != null && hintColorField != null){
                    focusedColorField?.set(this, focusColor)
                    hintColorField?.set(this, hintColor)
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
            counterView?.setTextColor(ContextCompat.getColor(context, R.color.charcoal_grey_54))
        }

        // Red look without a message and without calling super; validators use it for limit
        // violations, and the background is updated right away.
        fun applyErrorColors() {
            errorActive = true
            try {
                if(focusedColorField != null && hintColorField != null
                        ){
                    focusedColorField?.set(this, errorColors)
                    hintColorField?.set(this, errorColors)
                }

            } catch (e: Exception) {
                Timber.e(e)
            }

            counterView?.setTextColor(ContextCompat.getColor(context, R.color.watermelon))
            updateEditTextBackground()
        }

        // Mutating first gives this EditText its own drawable state, so the filter does not spread
        // to other views sharing the same background. SRC_IN paints the drawable's shape fully
        // red. Clearing the filter and then refreshing state lets the normal tint show again.
        private fun updateEditTextBackground() {
            val editText = editText ?: return
            val editTextBackground = editText.background ?: return
            val drawable = editTextBackground.mutate()
            if (errorActive) {
                drawable.colorFilter = AppCompatDrawableManager.getPorterDuffColorFilter(
                        ContextCompat.getColor(context, R.color.watermelon), PorterDuff.Mode.SRC_IN)
            } else {
                DrawableCompat.clearColorFilter(drawable)
                editText.refreshDrawableState()
            }
        }

    // Adds one byte for errorActive to the parent's saved state.
    class SavedState : AbsSavedState {
        var errorActive = false

        /**
         * The !! throws if the parent returned no state.
         */
        constructor(superState: Parcelable?) : super(superState!!)

        /**
         * Reads in the same order writeToParcel writes: the parent state first, then one byte
         * where 1 means true.
         */
        constructor(source: Parcel) : super(source, TextInputLayout::class.java.classLoader) {
            errorActive = source.readByte().toInt() == 1
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The order must match the Parcel constructor.
            dest.writeParcelable(superState, flags)
            dest.writeByte((if (errorActive) 1 else 0).toByte())
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> =
                    object : Parcelable.Creator<SavedState> {
                        override fun createFromParcel(source: Parcel): SavedState {
                            return SavedState(source)
                        }

                        override fun newArray(size: Int): Array<SavedState?> {
                            return arrayOfNulls(size)
                        }
                    }
        }
    }

    companion object {
        /**
         * Passed as defStyleAttr; 0 means no theme default-style attribute is consulted.
         */
        private const val DEFAULT_STATE: Int = 0
    }
}
