/*
 * Opens the given string as a URL in a custom tab, using the context of the add-card holder.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.raldavia.controller.model

import app.ui.CustomTabsLauncher
import by.dorrinix.catalog.screen.checkout.checkout_payment.raldavia.controller.model.RaldaviaCardAddModel.RaldaviaCardAddHolder
import by.dorrinix.payment.feature.base.context

class ClipboardCopyAction(private val holder: RaldaviaCardAddHolder) : (String) -> Unit {
    override fun invoke(value: String) {
        CustomTabsLauncher.openUrlInCustomTab(holder.context(), value)
    }
}
