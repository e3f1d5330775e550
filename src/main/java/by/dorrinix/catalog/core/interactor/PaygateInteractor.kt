/*
 * Holds the paygate and account models with a checkout gateway. It also keeps a fixed list of
 * three supported country codes.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.paygate.PaygateModel
import app.cart.mapping.CheckoutGateway

class PaygateInteractor(
    val paygate: PaygateModel,
    val account: AccountModel,
    private val config: CheckoutGateway
) {
    companion object {
        val SUPPORTED_COUNTRIES = listOf("BY", "RU", "UA")
    }
}
