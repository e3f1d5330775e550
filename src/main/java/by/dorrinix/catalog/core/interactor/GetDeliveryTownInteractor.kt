/*
 * Fetches the cart's delivery town with the user's access token. It stores the backend town in
 * DeliveryStorage, then maps it to a DeliveryTownEntity for the caller.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.cart.CartModel
import app.cart.mapping.DeliveryTownMapper
import app.delivery.town.DeliveryTownEntity
import by.dorrinix.catalog.core.storage.delivery.DeliveryStorage
import io.reactivex.Observable

class GetDeliveryTownInteractor(
	val cart: CartModel,
	val account: AccountModel,
	val townMapping: DeliveryTownMapper,
	val storage: DeliveryStorage
) {
	
	fun getDeliveryTown(): Observable<DeliveryTownEntity> =
		account.accessTokenOrError()
			.flatMap {
				cart.getDeliveryTown(it).toObservable()
			}.let {
			it.map { town ->
				storage.saveDeliveryTown(town)
				town
			}
		}.map {
			townMapping.toTownItem(it)
		}
}
