/*
 * Turns a thrown error into a NetworkResult.Error tagged with the PaymentId class and emits it to
 * the caller's collector.
 */
package by.dorrinix.payment.feature.payment

import by.dorrinix.core.network.NetworkResult
import by.dorrinix.payment.core.entity.payment.PaymentId
import kotlinx.coroutines.flow.FlowCollector

internal class LceErrorEmitter {
    suspend operator fun invoke(
        collector: FlowCollector<NetworkResult<@JvmSuppressWildcards PaymentId>>,
        it: Throwable
    ) {
        // Suspends until the downstream collector accepts the error value.
        collector.emit(
            NetworkResult.Error<PaymentId>(
                it,
                PaymentId::class.java
            )
        )
    }

}
