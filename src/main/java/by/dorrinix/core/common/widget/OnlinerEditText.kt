/*
 * A text field that reads four compound drawables from its own styleable attributes when inflated,
 * and opts itself out of autofill on API 26 and later.
 */
package by.dorrinix.core.common.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import androidx.annotation.RequiresApi
import by.dorrinix.catalog.R

open class OnlinerEditText : TextInputEditTextAutofill {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Indexes are positions in R.styleable.OnlinerEditText. Index 1 goes to the left slot, 3
        // to the top, 2 to the right and 0 to the bottom. An absent attribute gives null and
        // leaves that side empty.
        val a = context.obtainStyledAttributes(attrs, R.styleable.OnlinerEditText)
        val drawableStart = a.getDrawable(1)
        val drawableTop = a.getDrawable(3)
        val drawableEnd = a.getDrawable(2)
        val drawableBottom = a.getDrawable(0)
        setCompoundDrawablesWithIntrinsicBounds(
            drawableStart, drawableTop, drawableEnd, drawableBottom
        )
        a.recycle()
    }

    /**
     * Reporting AUTOFILL_TYPE_NONE keeps the autofill framework from filling this field.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun getAutofillType() = View.AUTOFILL_TYPE_NONE
}
