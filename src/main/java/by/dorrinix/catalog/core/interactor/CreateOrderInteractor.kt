/*
 * Places a cart order either for a signed-in account or for a guest, and maps the backend response
 * to a CartOrderEntity through OrdersMapping. The account path gets an access token first and
 * chains the order call on it. After mapping, the guest path stores checkout data: a courier
 * address goes into the saved address map and the contacts go to DeliveryStorage. It then wipes
 * the cart preferences.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryType
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.cart.CartModel
import by.dorrinix.catalog.core.mapping.OrdersMapping
import by.dorrinix.catalog.core.mapping.entity.cart.CartOrderEntity
import by.dorrinix.catalog.core.mapping.entity.checkout_flow.CheckoutGuestFlowStateModelEntity
import by.dorrinix.catalog.core.storage.cart.CartStorage
import by.dorrinix.catalog.core.storage.delivery.DeliveryStorage
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateAddress
import io.reactivex.Observable

class CreateOrderInteractor(private val accountModel: AccountModel,
                            private val cartModel: CartModel,
                            private val ordersMapping: OrdersMapping,
                            private val deliveryStorage: DeliveryStorage,
                            private val cartStorage: CartStorage) {

    fun createOrder(): Observable<CartOrderEntity> {
        // The token observable drives the chain: createOrder runs only after a token is emitted,
        // and an error from accessTokenOrError ends the stream without an order call.
        return accountModel.accessTokenOrError()
                .flatMap { cartModel.createOrder(it) }
                .map { ordersMapping.mapOrder(it) }
    }

    fun createGuestOrder(cartId: String,
                         stateId: String,
                         checkoutFlowStateEntity: CheckoutGuestFlowStateModelEntity): Observable<CartOrderEntity> {
        return cartModel.createGuestOrder(cartId, stateId)
                .map { ordersMapping.mapOrder(it) }
                .doOnNext {
                    if (checkoutFlowStateEntity.deliveryType == DeliveryType.COURIER) {
                        checkoutFlowStateEntity.address?.let { address ->
                            // Saved courier addresses are keyed by town id
                            val addressesJson = deliveryStorage.preferences.getString("delivery_addresses", null)
                            val addressesMap: Map<Int, CheckoutFlowStateAddress> = if (addressesJson != null) {
                                deliveryStorage.gson.fromJson(addressesJson, deliveryStorage.addressesType)
                            } else {
                                HashMap()
                            }
                            val addresses = addressesMap.toMutableMap()
                            // An address without geoTownId is stored under key 0, and a newer
                            // address for the same town replaces the older one.
                            addresses[address.geoTownId ?: 0] = address
                            deliveryStorage.preferences.edit()
                                    .putString("delivery_addresses", deliveryStorage.gson.toJson(addresses))
                                    .apply()
                        }
                    }

                    deliveryStorage.saveContacts(checkoutFlowStateEntity.contacts)
                    // commit writes synchronously, so the cart preferences are already empty when
                    // the order is emitted downstream.
                    cartStorage.preferences.edit().clear().remove("detached.state.id").commit()
                }
    }
}
