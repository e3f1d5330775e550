/*
 * A span that draws and measures text in a given typeface, with both paths going through
 * TypefaceHelper. Before swapping the typeface, TypefaceHelper fakes any bold or italic that the
 * paint's old typeface had but the new one lacks.
 */
package ui.typeface

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class CustomTypefaceSpan(private val typeface: Typeface?) : TypefaceSpan("") {

    companion object{
        const val NO_FLAGS = 0
    }

    object TypefaceHelper{
        fun applyTypeface(paint: Paint, typeface : Typeface?){
            val oldStyle =  paint.typeface?.style ?: Typeface.NORMAL
            // Keeps the old style bits the new typeface lacks. For example, old BOLD_ITALIC (3)
            // with new BOLD (1) leaves ITALIC (2), so only skew is faked; a null typeface keeps
            // every old bit.
            val fakeStyle = oldStyle and (typeface?.style?.inv() ?: NO_FLAGS)
            if (fakeStyle and Typeface.BOLD != NO_FLAGS) {
                paint.isFakeBoldText = true
            }
            if (fakeStyle and Typeface.ITALIC != NO_FLAGS) {
                // A negative skew slants the glyphs to the right, which imitates italic.
                paint.textSkewX = -0.25f
            }
            paint.typeface = typeface
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        TypefaceHelper.applyTypeface(ds, typeface)
    }

    override fun updateMeasureState(paint: TextPaint) {
       TypefaceHelper.applyTypeface(paint, typeface)
    }
}
