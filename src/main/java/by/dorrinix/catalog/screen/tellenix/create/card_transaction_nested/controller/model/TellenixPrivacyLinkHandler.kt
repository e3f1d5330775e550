/*
 * Opens a tapped privacy link URL in a custom tab, using the privacy holder's context.
 */
package by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model

import app.ui.CustomTabsLauncher
import by.dorrinix.payment.feature.base.context

class TellenixPrivacyLinkHandler(
        private val holder: TellenixPrivacyModel.PrivacyHolder
) : (String) -> Unit {

    override fun invoke(url: String) {
        CustomTabsLauncher.openUrlInCustomTab(holder.context, url)
    }

}
