/*
 * Subclasses of this base view model supply status and failure handlers, the channel list and the
 * PaymentViewModel subscriber. initialize, which they cannot override, sends every
 * EventBus.publisher item through showErrorEvent as text and keeps the subscription in
 * disposables. onCleared unregisters that same subscriber and those channels from PaymentMoshi.
 */
package by.dorrinix.payment.feature.base

import by.dorrinix.core.mvvm.BaseViewModel
import by.dorrinix.payment.core.payment.centrifuge.events.Status
import by.dorrinix.payment.feature.payment.PaymentViewModel
import eventbus.EventBus
import payment.moshi.PaymentMoshi

abstract class BasePaymentViewModel: BaseViewModel() {

    abstract fun onStatusChanged(status: Status)

    abstract fun onPaymentFailed()

    abstract fun getChannels(): List<String>

    abstract fun getPaymentSubscriber(): PaymentViewModel

    open fun getEmptyCallback(): () -> Unit = {}


    final override fun initialize() {
        val disposable = EventBus
            .publisher
            .subscribe {
                showErrorEvent(it.toString())
            }
        disposables.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        PaymentMoshi.unregisterConnection(getPaymentSubscriber(), getChannels())
    }
}
