/*
 * Extends the Material text input layout with optional length or count validation, a helper text
 * line aligned to the end edge, an error look and a switch that blocks touches. In init, layout
 * attributes pick a validator. When the EditText is added, addView runs the validators once and
 * attaches a text watcher and a focus listener that report back to this layout. setError flips
 * hasError, swaps the hint and text colours through reflected private fields and tints the
 * EditText background, and drawableStateChanged reapplies that tint after later state changes. The
 * error flag survives recreation through SavedState, and restoring rebuilds the colours and tint
 * from it.
 */
package by.dorrinix.ui.inputlayout

import android.animation.LayoutTransition
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Parcelable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Space

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.a0_2

import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.add_delivery.FocusChangeListener

import colors.resolveColor

import com.google.android.material.textfield.TextInputLayout

import inputstyle.InputLayoutStyleable

import java.lang.reflect.Field

import logging.Logger

import textvalidation.TextValidator

import textwatcher.ValidationTextWatcher

import validation.CountValidator
import validation.InputValidator
import validation.LengthValidator
import validation.SavedState
import validation.ValidationCallback

class OnlinerInputLayout constructor(
    context: Context,
    set: AttributeSet?,
    defStyle: Int
) : TextInputLayout(context, set, 0) {

    /**
     * Set from layout attributes in readValidatorAttributes, and stays null when none of the four
     * limits is given.
     */
    private var primaryValidator: InputValidator? = null
    private var secondaryValidator: TextValidator? = null

    private var helperView: AppCompatTextView? = null
    private var hintView: AppCompatTextView? = null
    /**
     * True while a non-empty error is shown. It drives the background tint and the helper colour,
     * and it is the value onSaveInstanceState stores.
     */
    private var hasError = false
    /**
     * Guards drawableStateChanged against re-entry while the tint is being changed.
     */
    private var updatingDrawable = false

    /**
     * Read from attribute index 0. When false, onInterceptTouchEvent takes every touch, so the
     * EditText never receives it.
     */
    private var touchEnabled = true

    private var hintColorField: Field? = null
    private var textColorField: Field? = null
    private var errorColorList: ColorStateList? = null
    private var originalTextColors: ColorStateList? = null
    private var originalHintColors: ColorStateList? = null

    constructor(context: Context, set: AttributeSet?) :
            this(context, set, DEFAULT_STYLE)

    init {
        // Skipped in the layout editor preview, which leaves the validators, reflected fields and
        // colours unset.
        if (!isInEditMode) {
            try {
                if (set != null) {
                    val a: TypedArray =
                        context.obtainStyledAttributes(set, InputLayoutStyleable.attrs)
                    readValidatorAttributes(a)
                    touchEnabled = a.getBoolean(0, true)
                    a.recycle()
                }
                if (placeholderText != "") {
                    setPlaceholderTextAppearance(R.style.DarkBody1SecondaryAppearance)
                }
                // Private colour fields of TextInputLayout, accessed by reflection
                try {
                    hintColorField = TextInputLayout::class.java.getDeclaredField("Y0")
                    hintColorField?.isAccessible = true
                    textColorField = TextInputLayout::class.java.getDeclaredField("X0")
                    textColorField?.isAccessible = true
                } catch (e: Exception) {
                    Logger.e(e)
                }
                // A single entry with an empty state set matches every state, so the error colour
                // applies whether or not the field is focused.
                errorColorList = ColorStateList(
                    arrayOf(IntArray(0)),
                    intArrayOf(
                        resolveColor(R.color.errorMain, context)
                    )
                )
                // Read once here, so they hold the colours the superclass had at construction. A
                // missing field or a value that is not a ColorStateList leaves them null.
                originalTextColors = textColorField?.get(this) as? ColorStateList
                originalHintColors = hintColorField?.get(this) as? ColorStateList
                layoutTransition = LayoutTransition()
            } catch (e: Exception) {
                Logger.e(e)
            }
        }
    }

    /**
     * Count limits (indices 2 and 4) take precedence over length limits (1 and 3), and -1 means
     * unset. A max wins over a min: min 3 with max 10 gives CountValidator(10, false), while min 3
     * alone gives CountValidator(3, true). Choosing any validator also creates the helper row.
     */
    private fun readValidatorAttributes(a: TypedArray) {
        var minLen: Int = a.getInt(2, -1)
        var maxLen: Int = a.getInt(4, -1)
        if (maxLen >= 0 || minLen >= 0) {
            primaryValidator = if (maxLen != -1) {
                CountValidator(maxLen, false)
            } else CountValidator(minLen, true)
            createHelperView()

        } else {
            minLen = a.getInt(1, -1)
            maxLen = a.getInt(3, -1)
            if (maxLen >= 0 || minLen >= 0) {
                primaryValidator = if (maxLen != -1) {
                    LengthValidator(maxLen, false)
                } else LengthValidator(minLen, true)
                createHelperView()
            }
        }
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        // Only the EditText triggers this, and the helper row passes through unchanged. Validating
        // up front shows the state of any preset text before the first edit.
        if (child is EditText) {
            primaryValidator?.validate(editText?.text.toString(), this)
            secondaryValidator?.validate(editText?.text.toString(), this)
            editText?.addTextChangedListener(ValidationTextWatcher(null, ValidationCallback(this), 3))
            editText?.onFocusChangeListener = FocusChangeListener(this, 5)
        }
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        if (updatingDrawable) {
            return
        }

        // Manually fix the tint of the background
        updatingDrawable = true
        if (hasError) {
            updateEditTextTint()
        }
        updatingDrawable = false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Returning true when touches are disabled keeps them from reaching the EditText.
        return !touchEnabled || super.onInterceptTouchEvent(ev)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Expects the SavedState built by onSaveInstanceState. A null state leaves hasError false
        // and resets the colours.
        val ss: SavedState? = state as SavedState?
        super.onRestoreInstanceState(ss?.superState)

        hasError = (ss?.hasError) ?: false

        if (hasError) {
            setHintColors(errorColorList)
            helperView?.setTextColor(resolveColor(R.color.errorMain, context))
            updateEditTextTint()
        } else {
            resetErrorState()
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        // Wraps the superclass state so the error flag is saved alongside it.
        val ss = SavedState(super.onSaveInstanceState())
        ss.hasError = hasError
        return ss
    }

    fun setError(stringRes: Int) {
        setError(context.getString(stringRes))
    }

    override fun setError(error: CharSequence?) {
        if (isInEditMode) {
            return
        }

        // Null and empty both count as no error.
        if (!TextUtils.isEmpty(error)) {
            hasError = true
            setErrorEnabled(true)
            setHintColors(errorColorList)
            helperView?.setTextColor(resolveColor(R.color.errorMain, context))
        } else {
            hasError = false
            setErrorEnabled(false)
            resetHintColors()
        }
        // Colours are set before the superclass call. drawableStateChanged then applies the error
        // tint to the EditText background when hasError is true.
        super.setError(error)
        drawableStateChanged()
    }

    override fun setErrorEnabled(enabled: Boolean) {
        super.setErrorEnabled(enabled)
        if (isInEditMode) {
            return
        }

        // Also reached from setError with empty text, so disabling the error restores the normal
        // colours.
        if (!enabled) {
            resetHintColors()
        }
    }

    private fun resetErrorState() {
        hasError = false
        resetHintColors()
        updateEditTextTint()
    }

    /**
     * Adds a horizontal row whose weighted Space pushes the 12sp helper text to the end edge.
     * Because the row is not an EditText, it passes through the addView override without side
     * effects.
     */
    private fun createHelperView() {
        val helperParent = LinearLayout(context)
        helperParent.orientation = LinearLayout.HORIZONTAL
        // -1 is MATCH_PARENT, so the row spans the full width.
        addView(helperParent, -1, LayoutParams.WRAP_CONTENT)
        val space = Space(context)
        helperParent.addView(space, LinearLayout.LayoutParams(0, 0, 1.0f))
        helperView = AppCompatTextView(context)
        helperView?.textSize = 12f
        helperParent.addView(helperView)
    }

    private inline fun updateEditTextTint() {
        val e: EditText = editText ?: return
        val background: Drawable? = e.background
        if (background != null) {
            // mutate keeps the colour filter from spreading to other views that share this
            // background's drawable state.
            val drawable: Drawable = background.mutate()
            if (hasError) {
                drawable.setColorFilter(
                    a0_2.c(
                        resolveColor(R.color.errorMain, context), PorterDuff.Mode.SRC_IN
                    )
                )
            } else {
                drawable.clearColorFilter()
                editText?.refreshDrawableState()
            }
        }
    }

    /**
     * Writes only when both reflected fields were found, so a failed lookup in init turns colour
     * changes into silent no-ops. The text colours default to the hint colours.
     */
    private inline fun setHintColors(
        hintColors: ColorStateList?,
        textColors: ColorStateList? = hintColors
    ) {
        try {
            val textField = textColorField
            val hintField = hintColorField
            if (textField != null && hintField != null) {
                textField.set(this, textColors)
                hintField.set(this, hintColors)
            }
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    private inline fun resetHintColors() {
        // Restores the colours captured in init and puts the helper back to the tertiary text
        // colour.
        setHintColors(originalHintColors, originalTextColors)
        val helper = helperView
        if (helper != null) {
            helper.setTextColor(resolveColor(R.color.textTertiary, context))
        }
    }

    companion object {
        private const val DEFAULT_STYLE = 0
    }
}
