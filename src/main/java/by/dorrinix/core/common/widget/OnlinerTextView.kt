/*
 * Text view that reads four drawables from its styleable attributes at indices 1, 3, 2 and 0 and
 * places them in the left, top, right and bottom compound slots at their intrinsic sizes; nothing
 * is read when attrs is null.
 */
package by.dorrinix.core.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import by.dorrinix.catalog.R.styleable as Styleable

open class OnlinerTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    init {
        if (attrs != null) {
            val styledValues = context.obtainStyledAttributes(attrs, Styleable.OnlinerTextView)
            val start = styledValues.getDrawable(1)
            val end = styledValues.getDrawable(2)
            val bottom = styledValues.getDrawable(0)
            setCompoundDrawablesWithIntrinsicBounds(start, styledValues.getDrawable(3), end, bottom)
            styledValues.recycle()
        }
    }
}
