/*
 * Runnable that hides or shows one of two price views on the chart activity; codes 0 and 1 hide, 2
 * and anything else show.
 */
package by.dorrinix.catalog.screen.chart

import ui.util.gone
import ui.util.show

class ChartActivityAction(private val activity: ChartActivity,
                          private val action: Int): Runnable {

    override fun run() {
        when (action) {
            0 -> gone(activity.saleDiscount)
            1 -> gone(activity.oldPrice)
            2 -> show(activity.saleDiscount)
            else -> show(activity.oldPrice)
        }
    }
}
