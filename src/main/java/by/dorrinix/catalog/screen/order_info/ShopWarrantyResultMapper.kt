/*
 * Wraps a loaded ShopWarrantyEntity unchanged in NetworkResult.Success with its class, matching
 * ShopWarrantyErrorMapper's result type.
 */
package by.dorrinix.catalog.screen.order_info

import app.shop.model.ShopWarrantyEntity
import by.dorrinix.core.network.NetworkResult

class ShopWarrantyResultMapper : Function1<ShopWarrantyEntity, NetworkResult<ShopWarrantyEntity>> {

    override fun invoke(source: ShopWarrantyEntity) =
        NetworkResult.Success(ShopWarrantyEntity::class.java, source)
}
