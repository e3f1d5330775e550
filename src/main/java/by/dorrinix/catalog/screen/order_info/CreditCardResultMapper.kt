/*
 * Wraps a fetched CreditCardEntity unchanged in NetworkResult.Success with its class, matching
 * CreditCardErrorMapper's result type.
 */
package by.dorrinix.catalog.screen.order_info

import u7.CreditCardEntity
import by.dorrinix.core.network.NetworkResult

class CreditCardResultMapper : Function1<CreditCardEntity, NetworkResult<CreditCardEntity>> {

    override fun invoke(source: CreditCardEntity) =
        NetworkResult.Success(CreditCardEntity::class.java, source)
}
