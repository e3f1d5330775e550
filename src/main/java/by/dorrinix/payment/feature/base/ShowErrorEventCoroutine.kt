/*
 * Shows message when it is non-null and non-empty and the default error otherwise, then hides
 * loading, all inside viewModelScope.
 */
package by.dorrinix.payment.feature.base

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun BasePaymentViewModel.showErrorEvent(message: String?) {
    viewModelScope.launch {
        if (!message.isNullOrEmpty()) {
            showErrorMessage(message)
        } else {
            showDefaultError()
        }
        hideLoading()
    }
}
