/*
 * Turns a Throwable into a NetworkResult<CreditCardEntity> through ErrorResultFactory.create,
 * passing the throwable twice, a fixed label and the CreditCardEntity class.
 */
package by.dorrinix.catalog.screen.order_info

import results.ErrorResultFactory
import u7.CreditCardEntity
import by.dorrinix.core.network.NetworkResult

class CreditCardErrorMapper : Function1<Throwable, NetworkResult<CreditCardEntity>> {

    override fun invoke(source: Throwable) =
        ErrorResultFactory.create(source, "it", source, CreditCardEntity::class.java)
}
