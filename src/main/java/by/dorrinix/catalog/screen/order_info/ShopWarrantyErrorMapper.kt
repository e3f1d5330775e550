/*
 * Turns a Throwable into a NetworkResult<ShopWarrantyEntity> through ErrorResultFactory.create,
 * passing the throwable twice, a fixed label and the ShopWarrantyEntity class.
 */
package by.dorrinix.catalog.screen.order_info

import results.ErrorResultFactory
import app.shop.model.ShopWarrantyEntity
import by.dorrinix.core.network.NetworkResult

class ShopWarrantyErrorMapper : Function1<Throwable, NetworkResult<ShopWarrantyEntity>> {

    override fun invoke(source: Throwable) =
        ErrorResultFactory.create(source, "it", source, ShopWarrantyEntity::class.java)
}
