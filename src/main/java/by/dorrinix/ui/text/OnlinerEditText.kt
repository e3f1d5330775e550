/*
 * Edit text with autofill switched off; when XML attributes are present it reads four drawables
 * from its own styleable and places them around the text.
 */
package by.dorrinix.ui.text

import android.content.Context
import android.util.AttributeSet
import by.dorrinix.catalog.R.styleable as Styleables

open class OnlinerEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet) : TextInputEditTextAutofill(context, attrs) {

    override fun getAutofillType(): Int = AUTOFILL_TYPE_NONE

    init {
        if (attrs != null) {
            val styledAttributes = context.obtainStyledAttributes(attrs, Styleables.OnlinerEditText)
            // Styleable indexes 1, 3, 2 and 0 become the left, top, right and bottom drawables, in
            // that order.
            setCompoundDrawablesWithIntrinsicBounds(styledAttributes.getDrawable(1), styledAttributes.getDrawable(3), styledAttributes.getDrawable(2), styledAttributes.getDrawable(0))
            styledAttributes.recycle()
        }
    }
}
