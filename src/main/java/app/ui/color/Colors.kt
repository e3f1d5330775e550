package app.ui.color

import android.graphics.Color

object Colors {
    /**
     * Six hex digits, so alpha is fully opaque (0xFF).
     */
    val accentColor: Int = Color.parseColor("#83cde6")
}
