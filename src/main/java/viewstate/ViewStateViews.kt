package viewstate

import android.view.View
import android.widget.TextView
import ui.extensions.setTextAppearanceCompat

/**
 * Whether the view is GONE (INVISIBLE does not count).
 */
fun View.isGone(): Boolean = visibility == View.GONE

/**
 * Applies a text appearance style to the text view.
 */
fun TextView.applyTextAppearance(styleResId: Int) = setTextAppearanceCompat(styleResId)
