/*
 * Builds a password field from an OnlinerInputLayout wrapping a PasswordEditText, both styled from
 * the same attributes. The edit text draws its own underline, coloured by focus and error, and
 * overlays a segment whose colour and length come from PasswordStrong.evaluate on the text. The
 * layout's PasswordHintUpdater fills a helper text view below the field, and errors set here reach
 * both children.
 */
package by.dorrinix.core.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.AppCompatEditText
import by.dorrinix.catalog.R
import by.dorrinix.core.common.widget.inputlayout.OnlinerInputLayout
import by.dorrinix.core.common.widget.inputlayout.PasswordHintUpdater
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import by.dorrinix.core.common.password.PasswordStrong
import by.dorrinix.catalog.R.styleable as Styleable
import ui.util.getTextString

class OnlinerPasswordView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    val inputLayout = OnlinerInputLayout(context, attrs)
    val passwordField = PasswordEditText(context, attrs)

    init {
        // Fixed, distinct ids (Int.MAX_VALUE and the value one below it) let the framework save
        // and restore the state of both children.
        passwordField.id = Int.MAX_VALUE
        inputLayout.id = 2147483646
        inputLayout.addView(passwordField)
        addView(inputLayout)
        // The updater and helper are attached after the field is added, so the one-off call in
        // OnlinerInputLayout.addView reaches neither of them; the helper is first filled on the
        // first edit.
        inputLayout.passwordHintUpdater = PasswordHintUpdater()
        inputLayout.helperTextView = AppCompatTextView(inputLayout.context, null)
        // 4 dp rounded to pixels, for example 10 px at density 2.5.
        val helperPadding = Math.round(Resources.getSystem().displayMetrics.density * 4f)
        // Fall back to the default padding where the layout has none
        inputLayout.helperTextView?.setPadding(inputLayout.paddingLeft.let { paddingLeft ->
            if (paddingLeft == 0) {
                helperPadding
            } else {
                paddingLeft
            }
        }, 0, inputLayout.paddingRight.let { paddingRight ->
            if (paddingRight == 0) {
                helperPadding
            } else {
                paddingRight
            }
        }, 0)
        inputLayout.helperTextView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        inputLayout.addView(inputLayout.helperTextView)
        inputLayout.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
    }

    val password: String
        get() = passwordField.getTextString()

    val editText: PasswordEditText
        get() = passwordField

    /**
     * Replaces any existing input filters.
     */
    fun setMaxLength(maxLength: Int) {
        passwordField.filters = arrayOf(InputFilter.LengthFilter(maxLength))
    }

    fun setError(@StringRes resId: Int) {
        val message = context.getString(resId)
        setError(message)
    }

    /**
     * The layout shows the message; the edit text only keeps a flag that turns its underline to
     * the error colour the next time it is drawn.
     */
    fun setError(message: String) {
        inputLayout.error = message
        passwordField.error = message
    }

    @SuppressLint("AppCompatCustomView")
    class PasswordEditText(context: Context, attrs: AttributeSet) : AppCompatEditText(context, attrs) {
        val normalPaint = Paint()
        val strengthPaint = Paint()
        /**
         * 3 dp in pixels between the bottom of the last line and the underline.
         */
        val underlineOffset =
            Math.round(3f * Resources.getSystem().displayMetrics.density)
        var lastLength = 0
        var strength: PasswordStrong? = null
        var normalColor = 0
        var focusedColor = 0
        var errorColor = 0
        var hasError = false
        val lineBounds = Rect()

        init {
            strengthPaint.color = Color.BLACK
            strengthPaint.strokeWidth =
                Math.round(4f * Resources.getSystem().displayMetrics.density).toFloat()

            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            setBackgroundColor(Color.TRANSPARENT)

            setAttrs(attrs)
        }

        /**
         * Reads the OnlinerPasswordView styleable by index: 1 is the hint, 2 and 0 are the
         * unfocused and focused underline colours with resource defaults, and 3 is the text size,
         * defaulting to 14 dp; the error colour is fixed.
         */
        private fun setAttrs(attrs: AttributeSet) {
            val styled = context.obtainStyledAttributes(attrs, Styleable.OnlinerPasswordView)
            hint = styled.getText(1)
            normalColor = styled.getColor(2, ContextCompat.getColor(context, R.color.charcoal_grey_54_alpha))
            focusedColor = styled.getColor(0, ContextCompat.getColor(context, R.color.clear_blue))
            errorColor = ContextCompat.getColor(context, R.color.watermelon)
            val textSize =
                styled.getDimensionPixelSize(3, Math.round(14f * Resources.getSystem().displayMetrics.density))
            styled.recycle()

            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
            typeface =
                Typeface.createFromAsset(context.assets, context.getString(R.string.font_family_regular))
            letterSpacing = 0f
        }

        override fun onDraw(canvas: Canvas?) {
            super.onDraw(canvas)
            // Strength is recomputed only when the password length changes
            if (lastLength != getTextString().length) {
                lastLength = getTextString().length
                strength = PasswordStrong.evaluate(getTextString())
            }

            // normalPaint is reused each frame, so its colour and width are set every time: error
            // takes priority over focus, and the stroke is 2 dp when focused and 1 dp otherwise.
            val paint = normalPaint
            if (isFocused) {
                paint.color = if (hasError) errorColor else focusedColor
                paint.strokeWidth =
                    Math.round(Resources.getSystem().displayMetrics.density * 2f).toFloat()
            } else {
                paint.color = if (hasError) errorColor else normalColor
                paint.strokeWidth =
                    Math.round(Resources.getSystem().displayMetrics.density * 1f).toFloat()
            }

            val left = (scrollX + paddingLeft).toFloat()

            // Using the last line keeps the underline below all the text of a multi-line field.
            getLineBounds(lineCount - 1, lineBounds)
            val lineY = lineBounds.bottom + underlineOffset.toFloat()

            // Adding scrollX keeps the line fixed on screen while the text scrolls horizontally.
            canvas?.drawLine(left, lineY, (width + scrollX - paddingRight).toFloat(), lineY, paint)

            // A null strength draws only the underline.
            val currentStrength = strength ?: return

            val customPaint = strengthPaint
            customPaint.color = currentStrength.color

            // With width 400 px, no right padding and a divide of 4, the segment covers 100 px
            // from left, on top of the underline.
            val segmentWidth = (width - paddingRight) / currentStrength.divide
            canvas?.drawLine(left, lineY, left + segmentWidth, lineY, customPaint)
        }

        /**
         * Skips the TextView implementation, so no error popup or icon is shown; a null or empty
         * message clears the flag.
         */
        override fun setError(error: CharSequence?) {
            hasError = !TextUtils.isEmpty(error)
        }
    }
}
