/*
 * Holds the paygate model, account model and checkout gateway together in one object with no
 * behavior.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.paygate.PaygateModel
import app.cart.mapping.CheckoutGateway

class CheckoutDependencies2(
        val paygateModel: PaygateModel,
        val accountModel: AccountModel,
        val checkoutGateway: CheckoutGateway
)
