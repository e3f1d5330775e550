/*
 * Dispatches a click by a fixed action code: 0 and 1 pick the MONTH_2 and MONTH_12 periods, 2
 * force-reloads the current period, 3 starts sign-in, and any other code closes the activity.
 */
package by.dorrinix.catalog.screen.chart

import android.view.View
import by.dorrinix.catalog.core.backend.entity.chart.ChartPeriod
import ui.extensions.finishWithAnimation
import ui.extensions.TransitionType

class ChartClickListener(private val activity: ChartActivity,
                         private val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> activity.selectPeriod(ChartPeriod.MONTH_2)
            1 -> activity.selectPeriod(ChartPeriod.MONTH_12)
            2 -> activity.presenter.loadPeriod(activity.chartPeriod, true)
            3 -> activity.accountModelLazy.authenticate(activity, ChartAuthCallback(activity))
            else -> finishWithAnimation(activity, TransitionType)
        }
     }
}
