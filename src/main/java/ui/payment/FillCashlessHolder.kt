/*
 * Finds by id the views of a row with a price input and a fill button, on top of the subtitle
 * layout and arrow from SubtitleArrowHolder.
 */
package ui.payment

import android.content.res.ColorStateList
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import by.dorrinix.catalog.R
import by.dorrinix.ui.text.PriceEditText
import ui.ext.requireContext

class FillCashlessHolder : SubtitleArrowHolder() {

    val subtitle: TextView by viewById(R.id.subtitle)
    val title: TextView by viewById(R.id.title)
    val cashlessValue: PriceEditText by viewById(R.id.cashless_value)
    val fillButton: Button by viewById(R.id.button)
    val fillLimits: TextView by viewById(R.id.fill_limits)
    val fillExplain: TextView by viewById(R.id.fill_explain)
    val progress: ProgressBar by viewById(R.id.progress)
    val divider: View by viewById(R.id.divider)

    /**
     * Tints both the price input's background and the limits text with one accent color, so the
     * two stay matched. The color is resolved through requireContext on each call.
     */
    fun applyAccentTint() {
        val accentColor = ContextCompat.getColor(requireContext(), R.color.re_500)
        cashlessValue.backgroundTintList =
            ColorStateList.valueOf(accentColor)
        fillLimits.setTextColor(accentColor)
    }
}
