/*
 * TextInputEditText that, on one manufacturer below API 28, answers getHint from TextView's
 * private hint field by reflection and falls back to the inherited getHint on any failure. It also
 * places four styleable drawables in its compound slots.
 */
package by.dorrinix.core.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import by.dorrinix.catalog.R.styleable as Styleable

@SuppressLint("AppCompatCustomView")
open class TextInputEditTextAutofill(context: Context, attrs: AttributeSet?) : TextInputEditText(context, attrs) {

    /**
     * Reads TextView's private mHint directly, bypassing TextInputEditText's own getHint; it
     * throws if the field is absent and returns null when no hint is set.
     */
    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    private fun getSuperHintHack(): CharSequence? {
        val field = TextView::class.java.getDeclaredField("mHint")
        field.setAccessible(true)
        val hint = field.get(this)
        return if (hint != null) {
            hint as CharSequence
        } else {
            null
        }
    }

    // On Meizu devices below API 28 the hint is read from TextView's own field
    override fun getHint(): CharSequence? {
        if (Build.MANUFACTURER.toUpperCase().contains("MEIZU") && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // Any exception from the reflective read is swallowed, so the inherited hint is
            // returned instead.
            try {
                return getSuperHintHack()
            } catch (ignore: Exception) {
            }
        }
        return super.getHint()
    }

    init {
        if (attrs != null) {
            val styledValues = context.obtainStyledAttributes(attrs, Styleable.TextInputEditTextAutofill)
            val start = styledValues.getDrawable(1)
            val end = styledValues.getDrawable(2)
            val bottom = styledValues.getDrawable(0)
            setCompoundDrawablesWithIntrinsicBounds(start, styledValues.getDrawable(3), end, bottom)
            styledValues.recycle()
        }
    }

}
