package theme

import android.content.Context
import androidx.core.content.ContextCompat

/** Colours resolved against a context, so the context's current theme applies. */
object ThemeUtils {

    @JvmStatic
    fun getColor(resId: Int, context: Context): Int = ContextCompat.getColor(context, resId)

    @JvmStatic
    fun resolveColor(resId: Int, context: Context): Int = ContextCompat.getColor(context, resId)
}
