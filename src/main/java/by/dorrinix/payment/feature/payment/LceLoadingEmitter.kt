/*
 * Emits a NetworkResult.Empty tagged with PaymentId, which PayFromLinkedCardResultHandler treats
 * as the loading state and answers by showing the loading indicator.
 */
package by.dorrinix.payment.feature.payment

import by.dorrinix.core.network.NetworkResult
import by.dorrinix.payment.core.entity.payment.PaymentId
import kotlinx.coroutines.flow.FlowCollector

internal class LceLoadingEmitter() {

    suspend operator fun invoke(
        collector: FlowCollector<NetworkResult<@JvmSuppressWildcards PaymentId>>
    ) {
        collector.emit(NetworkResult.Empty<PaymentId>(PaymentId::class.java))
    }
}
