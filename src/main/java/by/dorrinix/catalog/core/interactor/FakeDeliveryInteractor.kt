/*
 * Holds cartModel and accountModel. SetFakeDeliveryStep reads cartModel through it to send the
 * fake-delivery value.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.cart.CartModel

class FakeDeliveryInteractor(
        val cartModel: CartModel,
        val accountModel: AccountModel) {
}
