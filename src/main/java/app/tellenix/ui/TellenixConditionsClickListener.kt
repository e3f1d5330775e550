package app.tellenix.ui

import android.view.View
import app.ui.CustomTabsLauncher
import by.dorrinix.catalog.R
import by.dorrinix.payment.feature.base.context

/**
 * The co-brand conditions row's tap (case 4 of the merged CheckoutConfirmClickListener): opens the
 * conditions page in a custom tab.
 */
class TellenixConditionsClickListener(
    private val holder: TelleNixConditionsModel.TelleNixConditionsHolder,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        CustomTabsLauncher.openUrlInCustomTab(holder.context(), holder.context().getString(R.string.tellenix_conditions_url))
    }
}
