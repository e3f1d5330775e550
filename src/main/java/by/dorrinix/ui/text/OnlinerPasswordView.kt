/*
 * A password field built entirely in code. A PasswordEditText sits inside an OnlinerInputLayout,
 * which sits inside this FrameLayout, and both inner views are built from the XML attributes given
 * to this view. The layout also holds a small hint text view and a secondary validator. Callers
 * read the entered text through password and set errors through setError.
 */
package by.dorrinix.ui.text

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import by.dorrinix.ui.inputlayout.OnlinerInputLayout
import com.bumptech.glide.d_2
import fj.DensityUtils
import kk.PasswordEditText
import ly.DefaultSecondaryValidator

class OnlinerPasswordView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    val passwordField: PasswordEditText

    val inputLayout: OnlinerInputLayout

    val password: String
        get() = d_2.Q0(passwordField)

    init {
        inputLayout = OnlinerInputLayout(context, attrs, 0)
        passwordField = PasswordEditText(context, attrs)
        // Every instance gives its two children these same fixed ids, which are distinct from each
        // other.
        passwordField.id = Int.MAX_VALUE
        inputLayout.id = Int.MAX_VALUE - 1
        inputLayout.addView(passwordField)
        addView(inputLayout)
        inputLayout.secondaryValidator = DefaultSecondaryValidator()
        inputLayout.hintView = AppCompatTextView(inputLayout.context, null)
        // On each side, the hint text uses the layout's horizontal padding, or 4dp where that
        // padding is zero; it has no vertical padding.
        inputLayout.hintView?.setPadding(
            if (inputLayout.paddingLeft == 0) DensityUtils.dpToPx(4f) else inputLayout.paddingLeft,
            0,
            if (inputLayout.paddingRight == 0) DensityUtils.dpToPx(4f) else inputLayout.paddingRight,
            0
        )
        inputLayout.hintView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        inputLayout.addView(inputLayout.hintView)
        inputLayout.setEndIconMode(1)
    }

    /**
     * Resolves the string resource in this view's context, then applies it through the String
     * overload.
     */
    fun setError(@StringRes stringRes: Int) {
        setError(context.getString(stringRes))
    }

    /**
     * Replaces any existing input filters on the field with a single length limit.
     */
    fun setMaxLength(int: Int) {
        passwordField.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(int))
    }

    /**
     * Shows the same message on both the layout and the field; null is passed to both unchanged.
     */
    fun setError(error: String?) {
        inputLayout.error = error
        passwordField.setError(error)
    }
}
