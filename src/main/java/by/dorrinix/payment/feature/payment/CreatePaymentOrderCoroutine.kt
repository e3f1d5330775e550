/*
 * Requests a payment order and, on success, saves the order's id on PaymentViewModel and launches
 * PayForOrderLambda. The order flow is turned into a stream of NetworkResult values, which goes to
 * onNextUi together with a handler that branches on the result type.
 */
package by.dorrinix.payment.feature.payment

import androidx.lifecycle.viewModelScope
import by.dorrinix.core.mvvm.launchFlow
import by.dorrinix.core.mvvm.onNextUi
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.payment.core.entity.subscriptions.Order
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import timber.log.Timber

class CreatePaymentOrderCoroutine(
    private val viewModel: PaymentViewModel,
    private val id: Long
) {

    suspend operator fun invoke() {
        // No order source is available, so the request always fails before a flow is returned.
        val orderFlow: Flow<Order> = throw NullPointerException()
        // The stream is built as follows: onStart emits Empty2 before any order, map wraps each
        // Order as Success, and catch turns an upstream exception into one Error instead of
        // rethrowing it.
        onNextUi(
            { result: NetworkResult<Order> ->
                when (result) {
                    is NetworkResult.Error -> {
                        Timber.e(result.error)
                        throw NullPointerException()
                    }

                    is NetworkResult.Empty2 -> {
                        throw NullPointerException()
                    }

                    is NetworkResult.Success -> {
                        // The id is stored before the payment step is launched, so it is already
                        // set when that step starts.
                        viewModel.orderId = result.value.id
                        // The payment step is started in viewModelScope, not in the caller's
                        // coroutine.
                        launchFlow(viewModel.viewModelScope) { PayForOrderLambda(viewModel)() }
                    }
                }
            },
            orderFlow
                .map<Order, NetworkResult<Order>> { NetworkResult.Success(Order::class.java, it) }
                .catch { emit(NetworkResult.Error(it, Order::class.java)) }
                .onStart { emit(NetworkResult.Empty2(Order::class.java)) }
        )
    }
}
