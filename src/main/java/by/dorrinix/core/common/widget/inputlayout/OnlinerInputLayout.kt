/*
 * Extends TextInputLayout with an error mode that recolours the floating label, the optional
 * counter text and the edit text background, and adds text-change callbacks. Construction reads
 * style attributes, which may install a limit validator and a counter row, then finds the hint
 * colour fields by reflection and keeps their current values as the normal colours. Once an
 * EditText is added, its edits go to textChangeListener and passwordHintUpdater. setError sets
 * errorActive, which drives the colours, and SavedState keeps that flag across save and restore.
 */
package by.dorrinix.core.common.widget.inputlayout

import android.animation.LayoutTransition
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Space
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.AppCompatDrawableManager
import by.dorrinix.catalog.R
import by.dorrinix.catalog.ui.view.inputlayout.SymbolLimitValidator
import by.dorrinix.catalog.ui.view.inputlayout.WordLimitValidator
import by.dorrinix.core.common.textwatcher.CallbackTextWatcher
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import androidx.core.graphics.drawable.DrawableCompat
import java.lang.reflect.Field
import logging.Logger
import by.dorrinix.catalog.R.styleable as Styleable
import androidx.customview.view.AbsSavedState

class OnlinerInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : TextInputLayout(context, attrs, 0) {

    /**
     * True while an error is shown; it drives the background tint and is the only value SavedState
     * adds.
     */
    var errorActive = false
    var refreshingDrawable = false
    var errorColors: ColorStateList? = null
    var normalLabelColors: ColorStateList? = null
    var focusedLabelColors: ColorStateList? = null
    /**
     * Handles to TextInputLayout's private hint colour fields; null if the lookup failed, in which
     * case applyLabelColors does nothing.
     */
    var defaultHintColorsField: Field? = null
    var focusedHintColorsField: Field? = null
    var textChangeListener: TextChangeListener? = null
    var passwordHintUpdater: PasswordHintUpdater? = null
    /**
     * When false, onInterceptTouchEvent returns true for every event, so children receive no
     * touches.
     */
    var interceptTouchEnabled = true
    /**
     * Counter text created by addHelperView; null unless a limit attribute is set.
     */
    var hintTextView: AppCompatTextView? = null
    var helperTextView: AppCompatTextView? = null

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        if (child !is EditText) return

        // Listeners get the current text once here, then every change through the watcher. The
        // watcher reads the properties when it fires, so listeners assigned later still receive
        // later edits.
        textChangeListener?.onTextChanged(editText?.text.toString(), this)
        passwordHintUpdater?.onTextChanged(editText?.text.toString(), this)
        editText?.addTextChangedListener(CallbackTextWatcher(
            onTextChangedCallback = { s, _, _, _ ->
                textChangeListener?.onTextChanged(s.toString(), this@OnlinerInputLayout)
                passwordHintUpdater?.onTextChanged(s.toString(), this@OnlinerInputLayout)
            }
        ))
        // Replaces any focus listener already on the edit text.
        editText?.onFocusChangeListener = InputLayoutFocusChangeHandler(this@OnlinerInputLayout)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        if (refreshingDrawable) return

        // updateBackgroundTint can refresh drawable state and call back into this method; the flag
        // makes such nested calls return at once.
        refreshingDrawable = true
        if (errorActive) {
            updateBackgroundTint()
        }
        refreshingDrawable = false
    }

    private fun updateBackgroundTint() {
        if (editText == null) return
        val editText = editText ?: return
        var mutate = editText.background ?: return

        // mutate gives this view its own drawable state, so the filter does not tint other views
        // that share the same background.
        mutate = mutate.mutate()
        if (errorActive) {
            val color = ContextCompat.getColor(context, R.color.watermelon)
            mutate.colorFilter = AppCompatDrawableManager.getPorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        } else {
            DrawableCompat.clearColorFilter(mutate)
            editText.refreshDrawableState()
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Expects the SavedState produced by onSaveInstanceState; any other Parcelable type makes
        // the cast throw.
        val savedState = state as SavedState?
        super.onRestoreInstanceState(savedState?.superState)
        errorActive = savedState?.errorState ?: false
        if (errorActive) {
            applyErrorColors()
        } else {
            clearError()
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        val savedState = SavedState(superState)
        savedState.errorState = errorActive
        return savedState
    }

    /**
     * The flag and colours change before super.setError, then drawableStateChanged applies or
     * skips the tint; a null or empty message clears the error. Does nothing in the editor
     * preview.
     */
    override fun setError(message: CharSequence?) {
        if (isInEditMode) return
        if (!message.isNullOrEmpty()) {
            errorActive = true
            isErrorEnabled = true
            applyLabelColors(errorColors, errorColors)
            hintTextView?.setTextColor(ContextCompat.getColor(context, R.color.watermelon))
        } else {
            errorActive = false
            isErrorEnabled = false
            restoreNormalColors()
        }
        super.setError(message)
        drawableStateChanged()
    }

    override fun setErrorEnabled(enabled: Boolean) {
        super.setErrorEnabled(enabled)
        if (isInEditMode) return
        // Disabling restores the label colours; enabling leaves them to setError.
        if (!enabled) {
            restoreNormalColors()
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return !interceptTouchEnabled || super.onInterceptTouchEvent(ev)
    }

    /**
     * Reapplies the error colours and tint without touching the message, as needed after state
     * restore.
     */
    fun applyErrorColors() {
        errorActive = true
        applyLabelColors(errorColors, errorColors)
        hintTextView?.setTextColor(ContextCompat.getColor(context, R.color.watermelon))
        updateBackgroundTint()
    }

    fun restoreNormalColors() {
        applyLabelColors(normalLabelColors, focusedLabelColors)
        hintTextView?.setTextColor(
                ContextCompat.getColor(context, R.color.charcoal_grey_54)
        )
    }

    /**
     * Clears only the colours and tint; the message and isErrorEnabled stay as they are.
     */
    fun clearError() {
        errorActive = false
        restoreNormalColors()
        updateBackgroundTint()
    }

    /**
     * Writes into the layout's fields directly; both handles must exist, and any reflection
     * failure is only logged.
     */
    fun applyLabelColors(defaultColor: ColorStateList?, focusedColor: ColorStateList?) {
        try {
            val focusedField = focusedHintColorsField
            val defaultField = defaultHintColorsField
            if (focusedField != null && defaultField != null) {
                focusedField.set(this, focusedColor)
                defaultField.set(this, defaultColor)
            }
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    /**
     * A value of -1 means unset. Indices 4 and 2 are checked first: index 4 at 100 gives
     * WordLimitValidator(100, false), while index 4 unset and index 2 at 50 gives
     * WordLimitValidator(50, true). Only if both are negative are indices 3 and 1 tried the same
     * way with SymbolLimitValidator. Installing a listener also adds the counter row.
     */
    fun readStyleAttributes(ta: TypedArray) {
        val maxCharTv = ta.getInt(4, -1)
        val maxWordTv = ta.getInt(2, -1)
        when {
            maxCharTv >= 0 || maxWordTv >= 0 -> {
                textChangeListener = if (maxCharTv != -1) {
                    WordLimitValidator(maxCharTv, false)
                } else {
                    WordLimitValidator(maxWordTv, true)
                }
                addHelperView()
            }
            else -> {
                val maxCharEt = ta.getInt(3, -1)
                val maxWordEt = ta.getInt(1, -1)
                when {
                    maxCharEt >= 0 || maxWordEt >= 0 -> {
                        textChangeListener = if (maxCharEt != -1) {
                            SymbolLimitValidator(maxCharEt, false)
                        } else {
                            SymbolLimitValidator(maxWordEt, true)
                        }
                        addHelperView()
                    }
                    else -> return
                }
            }
        }
    }

    fun addHelperView() {
        // Appends a full-width horizontal row; the weighted zero-size Space takes all the free
        // width, pushing the counter to the right end.
        val parentView = LinearLayout(context)
        parentView.orientation = LinearLayout.HORIZONTAL
        addView(parentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        parentView.addView(Space(context), LinearLayout.LayoutParams(0, 0, 1.0f))
        hintTextView = AppCompatTextView(context, null)
        hintTextView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        parentView.addView(hintTextView)
    }

    fun setError(@StringRes errorResId: Int) {
        val errorText = context.getString(errorResId)
        setError(errorText)
    }

    class SavedState : AbsSavedState {

        var errorState: Boolean = false

        constructor(superState: Parcelable?) : super(superState!!)

        /**
         * Reads the super state with TextInputLayout's class loader, then the flag byte, in the
         * same order writeToParcel writes them.
         */
        constructor(`in`: Parcel) : super(`in`, TextInputLayout::class.java.classLoader) {
            errorState = `in`.readByte().toInt() == 1
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(superState, flags)
            dest.writeByte((if (errorState) 1 else 0).toByte())
        }

        companion object {

            @JvmField val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {

                override fun createFromParcel(`in`: Parcel): SavedState {
                    return SavedState(`in`)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }

            }
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    /**
     * Runs after the property initializers above, so keep it below them or they would reset what
     * it sets. It is skipped in the editor preview; an exception is logged and leaves later fields
     * unset.
     */
    init {
        if (!isInEditMode) {
            try {
                if (attrs != null) {
                    val symbolAttrs =
                        context.obtainStyledAttributes(attrs, Styleable.OnlinerInputLayout)
                    readStyleAttributes(symbolAttrs)
                    interceptTouchEnabled = symbolAttrs.getBoolean(0, true)
                    symbolAttrs.recycle()
                }
                if (placeholderText != "") {
                    setPlaceholderTextAppearance(R.style.DarkBody1SecondaryAppearance)
                }
                // Hint color fields of TextInputLayout, accessed by reflection
                try {
                    defaultHintColorsField = TextInputLayout::class.java.getDeclaredField("defaultHintTextColor")
                    defaultHintColorsField?.setAccessible(true)
                    focusedHintColorsField = TextInputLayout::class.java.getDeclaredField("focusedTextColor")
                    focusedHintColorsField?.setAccessible(true)
                } catch (e: Exception) {
                    Logger.e(e)
                }

                // An empty state set matches every state, so the error colour applies in all of
                // them.
                errorColors = ColorStateList(arrayOf(intArrayOf()), intArrayOf(ContextCompat.getColor(context, R.color.watermelon)))
                // Keeps the colours in place before any error, for use by restoreNormalColors;
                // null if reflection failed.
                focusedLabelColors = focusedHintColorsField?.get(this) as? ColorStateList
                normalLabelColors = defaultHintColorsField?.get(this) as? ColorStateList

                layoutTransition = LayoutTransition()
            } catch (e: Exception) {
                Logger.e(e)
            }
        }
    }
}
