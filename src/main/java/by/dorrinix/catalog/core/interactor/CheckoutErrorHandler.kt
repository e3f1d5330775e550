/*
 * Error callback that ignores the throwable and emits the held model paired with "7". It neither
 * completes nor errors the emitter.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateModel
import io.reactivex.ObservableEmitter

class CheckoutErrorHandler(
    private val subscriber: ObservableEmitter<Pair<CheckoutFlowStateModel, String>>,
    private val model: CheckoutFlowStateModel
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        subscriber.onNext(model to "7")
    }
}
