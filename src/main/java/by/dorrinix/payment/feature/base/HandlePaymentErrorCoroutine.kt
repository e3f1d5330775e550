/*
 * Hides loading and then calls onPaymentFailed, in that order, inside viewModelScope.
 */
package by.dorrinix.payment.feature.base

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun BasePaymentViewModel.handlePaymentError() {
    viewModelScope.launch {
        hideLoading()
        onPaymentFailed()
    }
}
