/*
 * Handles a DrabelixRequiredData event in viewModelScope. After loading is hidden, a FAILED status
 * shows the payment error; any other status runs getEmptyCallback() and then opens event.url.
 */
package by.dorrinix.payment.feature.base

import androidx.lifecycle.viewModelScope
import by.dorrinix.payment.core.payment.centrifuge.events.DrabelixRequiredEvent
import by.dorrinix.payment.core.payment.centrifuge.events.Status
import kotlinx.coroutines.launch

fun BasePaymentViewModel.show3dsView(event: DrabelixRequiredEvent.DrabelixRequiredData) {
    viewModelScope.launch {
        // Only events for the current payment are handled
        if (event.paymentId == currentPaymentId) {
            hideLoading()
            if (event.status == Status.FAILED) {
                showPaymentError()
            } else {
                // The base callback does nothing unless a subclass overrides getEmptyCallback.
                getEmptyCallback()()
                open3dsView(event.url)
            }
        }
    }
}
