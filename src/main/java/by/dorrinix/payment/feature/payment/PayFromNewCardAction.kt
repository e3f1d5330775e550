/*
 * Runs one payment attempt through a single reactive stream. The PaymentId flow from viewModel.pay
 * is wrapped so that each id becomes a NetworkResult.Success. Upstream exceptions become
 * NetworkResult.Error, and a NetworkResult.Loading goes out before collection begins. The stream
 * is handed to onNextUi together with PayResultCollector, which maps Loading, Error and Success
 * onto the view model's progress, error and payment-created calls.
 */
package by.dorrinix.payment.feature.payment

import by.dorrinix.core.mvvm.onNextUi
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.payment.core.entity.payment.PaymentId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import logging.Logger

internal class PayFromNewCardAction(val viewModel: PaymentViewModel, val key: String) {
    suspend fun execute() {
        // lastError is read once, before the flow is built, so the pay call gets the value current
        // at start.
        val lastError = viewModel.lastError

        // catch is placed before onStart, so it only handles exceptions from the pay flow and the
        // id mapper; Loading still comes first, because onStart emits before upstream collection
        // begins.
        PaymentIdMapFlow(viewModel.pay(lastError, key))
            .catch(LceErrorEmitter()::invoke)
            .onStart(LceLoadingEmitter()::invoke)
            .onNextUi(PayResultCollector(viewModel)::invoke)
    }

    /**
     * Adapts the id flow by collecting it through a wrapping collector, so ids pass through one to
     * one and in order, each as a Success.
     */
    private class PaymentIdMapFlow(val flow: Flow<PaymentId>): Flow<NetworkResult<PaymentId>> {
        override suspend fun collect(collector: FlowCollector<NetworkResult<PaymentId>>) {
            flow.collect(PaymentIdMapCollector(collector))
        }

        private class PaymentIdMapCollector(val collector: FlowCollector<NetworkResult<PaymentId>>): FlowCollector<PaymentId> {
            override suspend fun emit(value: PaymentId) {
                collector.emit(NetworkResult.Success(PaymentId::class.java, value))
            }
        }
    }

    private class LceErrorEmitter() {
         /**
          * Serves as catch's action: the upstream throwable is emitted as an Error value, so the
          * stream ends normally instead of rethrowing.
          */
         suspend operator fun invoke(collector: FlowCollector<NetworkResult<PaymentId>>, e: Throwable) {
             collector.emit(NetworkResult.Error(e, PaymentId::class.java))
        }
    }

    private class LceLoadingEmitter() {
        suspend operator fun invoke(collector: FlowCollector<NetworkResult<PaymentId>>) {
            collector.emit(NetworkResult.Loading(PaymentId::class.java))
        }
    }

    private class PayResultCollector(val viewModel: PaymentViewModel) {
        suspend operator fun invoke(flow: Flow<*>, result: NetworkResult<PaymentId>) {
            when (result) {
                is NetworkResult.Loading -> {
                    viewModel.showProgress()
                }
                is NetworkResult.Error -> {
                    // On Error it logs, shows the error and hides the progress that Loading turned
                    // on.
                    Logger.e(result.error)
                    viewModel.showError(result.error)
                    viewModel.hideProgress()
                }

                is NetworkResult.Success -> {
                    viewModel.onPaymentCreated(result.data)
                }
            }
        }
    }
}
