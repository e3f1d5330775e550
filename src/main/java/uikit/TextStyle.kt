package uikit

import android.widget.TextView
import ui.extensions.setTextAppearanceCompat

/**
 * Gives [view] the text appearance [style] (size, colour, font), as the chart's period buttons
 * switch between the selected and the plain style.
 */
fun applyTextStyle(view: TextView, style: Int) = view.setTextAppearanceCompat(style)
