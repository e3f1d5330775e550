/*
 * Receives PeltedorStyling change notifications: onColorsChanged for progress bar colors,
 * onStylingChanged otherwise.
 */
package app.peltedor.ui

internal interface StylingListener {
    fun onColorsChanged()
    fun onStylingChanged()
}
