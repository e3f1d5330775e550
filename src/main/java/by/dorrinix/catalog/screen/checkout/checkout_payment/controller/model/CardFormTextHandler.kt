/*
 * Acts as a String callback that opens the given url in a Custom Tab, using the context taken from
 * the card-form holder.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.controller.model

import app.ui.CustomTabsLauncher
import by.dorrinix.catalog.screen.checkout.checkout_payment.controller.model.CreditCardAddModel.CreditCardAddHolder
import common.UiUtils

class CardFormTextHandler(
    private val holder: CreditCardAddHolder
) : Function1<String, Unit> {
    override fun invoke(url: String) {
        CustomTabsLauncher.openUrlInCustomTab(
            context = UiUtils.getContext(holder),
            rawUrl = url
        )
    }
}
