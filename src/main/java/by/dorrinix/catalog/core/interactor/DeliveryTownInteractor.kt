/*
 * Loads the user's delivery town from the cart backend with an access token, stores the raw
 * backend value as JSON in shared preferences, then converts it to a town item for display.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.cart.CartModel
import app.delivery.DeliveryStorage
import app.cart.mapping.DeliveryTownMapper
import app.delivery.town.DeliveryTownEntity
import io.reactivex.Observable

class DeliveryTownInteractor(
        val cartModel: CartModel,
        val accountModel: AccountModel,
        val deliveryTownConverter: DeliveryTownMapper,
        val deliveryTownCache: DeliveryStorage
) {

    fun getDeliveryTown(): Observable<DeliveryTownEntity> {
        return accountModel.accessTokenOrError()
                .flatMap { cartModel.getDeliveryTown(it).toObservable() }
                .map {
                    // Keep the loaded town in preferences
                    deliveryTownCache.preferences.edit()
                            .putString("delivery_town", deliveryTownCache.gson.toJson(it))
                            .apply()
                    it
                }
                .map { deliveryTownConverter.toTownItem(it) }
    }
}
