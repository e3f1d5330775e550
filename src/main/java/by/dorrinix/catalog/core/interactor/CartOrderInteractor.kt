/*
 * Places cart orders and turns each backend order into a CartOrderEntity via
 * cartOrderMapper.mapDeliveredOrder. The signed-in methods start from
 * accountModel.accessTokenOrError, so a token error ends the stream before any order request is
 * sent. The guest method needs no token, and after each mapped order it saves delivery data and
 * clears the cart storage.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.authentication.core.backend.HttpErrorTransformer
import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryType
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.cart.CartModel
import by.dorrinix.catalog.core.storage.cart.CartStorage
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateAddress
import cart2.CartOrderEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.delivery.DeliveryStorage
import app.cart.mapping.CartOrderMapper
import app.checkout.state.CheckoutGuestFlowStateEntity
import io.reactivex.Observable

class CartOrderInteractor(
        val accountModel: AccountModel,
        val cartModel: CartModel,
        val cartOrderMapper: CartOrderMapper,
        val checkoutPreferences: DeliveryStorage,
        val cartPreferences: CartStorage,
        val authRepository: HttpErrorTransformer,
        val gson: Gson
) {
    fun createOrder(): Observable<CartOrderEntity> {
        // flatMap sends one order request per emitted token, and map converts each backend order
        // as it arrives.
        return accountModel
                .accessTokenOrError()
                .flatMap { accessToken -> cartModel.createOrder(accessToken) }
                .map { cartOrderMapper.mapDeliveredOrder(it) }
    }


    /**
     * The prime order of the signed-in user's checkout; like createOrder, it needs an access token.
     */
    fun createPrimeOrder(): Observable<CartOrderEntity> {
        return accountModel
                .accessTokenOrError()
                .flatMap { accessToken -> cartModel.createPrimeOrder(accessToken) }
                .map { cartOrderMapper.mapDeliveredOrder(it) }
    }

    /**
     * Only guestPhone and guestCode reach the backend; checkoutFlowStateEntity feeds only the
     * doOnNext writes, which run after mapping and before the subscriber sees the order, so a
     * failed request or mapping writes nothing.
     */
    fun createGuestOrder(guestPhone: String, guestCode: String, checkoutFlowStateEntity: CheckoutGuestFlowStateEntity): Observable<CartOrderEntity> {
        return cartModel
                .createGuestOrder(guestPhone, guestCode)
                .map { cartOrderMapper.mapDeliveredOrder(it) }
                .doOnNext {
                    // An address is kept only for courier delivery that has one; the contacts
                    // below are saved for every delivery type.
                    if (checkoutFlowStateEntity.deliveryType == DeliveryType.COURIER) {
                        val address = checkoutFlowStateEntity.address
                        if (address != null) {
                            val pref = checkoutPreferences.preferences
                            // Saved addresses are stored as JSON under "delivery_addresses"; a
                            // missing key gives an empty map.
                            val addressesMap: Map<Int, CheckoutFlowStateAddress> = pref
                                    .getString("delivery_addresses", null)
                                    ?.let { json -> checkoutPreferences.gson.fromJson(json, TypeToken.get(checkoutPreferences.addressType)) as Map<Int, CheckoutFlowStateAddress> }
                                    ?: hashMapOf()
                            val addresses = addressesMap.toMutableMap()

                            // Keyed by town id, so a second address in the same town replaces the
                            // first; a null town id uses key 0, so two such orders keep only the
                            // latter address.
                            addresses[address.geoTownId ?: 0] = address
                            pref.edit().putString("delivery_addresses", checkoutPreferences.gson.toJson(addresses)).apply()
                        }
                    }

                    val userContacts = checkoutFlowStateEntity.contacts
                    val json = checkoutPreferences.gson.toJson(userContacts)
                    checkoutPreferences.preferences.edit().putString("contacts", json).apply()
                    // The cart storage is cleared with commit, which writes synchronously, unlike
                    // the apply calls above.
                    cartPreferences.prefs.edit().clear().remove("detached.state.id").commit()
                }
    }
}
