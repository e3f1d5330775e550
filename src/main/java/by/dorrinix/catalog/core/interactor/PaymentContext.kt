/*
 * Holds the paygate model, account model and checkout gateway together so they travel as one
 * value.
 */
package by.dorrinix.catalog.core.interactor

import app.cart.mapping.CheckoutGateway
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.paygate.PaygateModel

class PaymentContext(
    val paygate: PaygateModel,
    val account: AccountModel,
    val settings: CheckoutGateway
)
