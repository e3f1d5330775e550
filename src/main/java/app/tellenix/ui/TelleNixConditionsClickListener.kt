package app.tellenix.ui

import android.view.View
import app.ui.CustomTabsLauncher
import by.dorrinix.catalog.R
import by.dorrinix.payment.feature.base.context

/**
 * The conditions line of the co-brand card: opens the conditions page in a custom tab.
 */
class TelleNixConditionsClickListener(
    private val holder: TelleNixConditionsModel.TelleNixConditionsHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        CustomTabsLauncher.openUrlInCustomTab(holder.context(), holder.context().getString(R.string.tellenix_conditions_url))
    }
}
