/*
 * Launches, in viewModelScope, PaymentMoshi registration of getConnectionFlow() for this view
 * model's payment subscriber.
 */
package by.dorrinix.payment.feature.base

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import payment.moshi.PaymentMoshi

fun BasePaymentViewModel.connectToCentrifuge() {
    viewModelScope.launch {
        PaymentMoshi.registerConnection(getConnectionFlow(), getPaymentSubscriber())
    }
}
