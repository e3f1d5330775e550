/*
 * TextInputEditText subclass that reads four compound drawables from XML attributes. On Meizu
 * devices below API 28 it returns the hint through reflection. Any failure in that reflective path
 * falls back to the normal hint lookup.
 */
package by.dorrinix.ui.text

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import java.lang.reflect.Field
import java.util.Locale
import by.dorrinix.catalog.R.styleable as Styleables

open class TextInputEditTextAutofill @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : TextInputEditText(context, attrs) {

    /**
     * Reads TextView's private mHint by reflection and returns it, or null when that field is
     * unset.
     */
    private fun getSuperHintHack(): CharSequence? {
        val field: Field = TextView::class.java.getDeclaredField("mHint")
        field.isAccessible = true
        val hint = field.get(this)
        var resultHint: CharSequence? = null
        if (null != hint) {
            resultHint = hint as CharSequence
        }
        return resultHint
    }

    /**
     * On Meizu devices below API 28 the hint is read directly from TextView's mHint field.
     */
    override fun getHint(): CharSequence? {
        val manufacturer = Build.MANUFACTURER
        val flyme = "MEIZU"
        // Uppercasing with Locale.ROOT makes the check case-insensitive on any device locale. Any
        // manufacturer name containing the text counts as a match.
        val isFlyme: Boolean = manufacturer.uppercase(Locale.ROOT).contains(flyme)
        if (isFlyme && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // If reflection throws, for example because the field is missing or holds a
            // non-CharSequence, the superclass hint is used instead.
            return try {
                getSuperHintHack()
            } catch (e: Exception) {
                super.getHint()
            }
        }
        return super.getHint()
    }

    init {
        if (attrs != null) {
            val styledAttributes = context.obtainStyledAttributes(attrs, Styleables.TextInputEditTextAutofill)
            // Subclasses such as OnlinerEditText run their own init after this one, so drawables
            // they set replace these.
            setCompoundDrawablesWithIntrinsicBounds(styledAttributes.getDrawable(1), styledAttributes.getDrawable(3), styledAttributes.getDrawable(2), styledAttributes.getDrawable(0))
            styledAttributes.recycle()
        }
    }
}
