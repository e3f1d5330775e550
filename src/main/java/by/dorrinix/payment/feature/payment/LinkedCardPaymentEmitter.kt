/*
 * Adapts a collector of NetworkResult into a plain PaymentId collector, so each payment id from
 * the repository flow reaches downstream wrapped as NetworkResult.Success.
 */
package by.dorrinix.payment.feature.payment

import by.dorrinix.core.network.NetworkResult
import by.dorrinix.payment.core.entity.payment.PaymentId
import kotlinx.coroutines.flow.FlowCollector

internal class LinkedCardPaymentEmitter(
    private val collector: FlowCollector<NetworkResult<@JvmSuppressWildcards PaymentId>>
) : FlowCollector<PaymentId> {

    override suspend fun emit(value: PaymentId) {
        collector.emit(
            NetworkResult.Success<PaymentId>(
                PaymentId::class.java,
                value
            )
        )
    }

}
