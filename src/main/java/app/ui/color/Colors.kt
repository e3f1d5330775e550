package app.ui.color

import android.graphics.Color

object Colors {
    /**
     * Six hex digits, so alpha is fully opaque (0xFF).
     */
    val accentColor: Int = Color.parseColor("#83cde6")

    /**
     * The wheel's middle-row stripe when its style gives none (or white): a light grey.
     */
    val DEFAULT_LINE_COLOR: Int = Color.parseColor("#e8e8e8")
}
