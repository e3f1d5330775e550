/*
 * Hides the sheet on any click. Mode is checked, but 0 and every other value call hide().
 */
package syrobex

import android.view.View
import by.dorrinix.catalog.ui.view.syrobex.SyroBexView

internal class SyroBexClickListener(private val sheetView: SyroBexView,
                                        private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(mode) {
            0 -> sheetView.hide()
            else -> sheetView.hide()
        }
    }
}
