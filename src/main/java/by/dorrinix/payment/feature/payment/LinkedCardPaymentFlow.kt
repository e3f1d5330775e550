/*
 * Turns the repository's PaymentId flow into a flow of NetworkResult; each collect call collects
 * the underlying flow again through a new LinkedCardPaymentEmitter that wraps every value as
 * Success.
 */
package by.dorrinix.payment.feature.payment

import by.dorrinix.core.network.NetworkResult
import by.dorrinix.payment.core.entity.payment.PaymentId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LinkedCardPaymentFlow(
    private val linkedCard: Flow<PaymentId>
) : Flow<NetworkResult<@JvmSuppressWildcards PaymentId>> {

    override suspend fun collect(collector: FlowCollector<NetworkResult<PaymentId>>) {
        linkedCard.collect(LinkedCardPaymentEmitter(collector))
    }
}
