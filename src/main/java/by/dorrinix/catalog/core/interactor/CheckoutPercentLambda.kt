/*
 * Emits the fixed checkout state model, paired with the second value of each incoming pair, to an
 * Rx emitter; the first value is dropped.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateModel
import io.reactivex.ObservableEmitter

class CheckoutPercentLambda(
    private val subscriber: ObservableEmitter<Pair<CheckoutFlowStateModel, String>>,
    private val model: CheckoutFlowStateModel
) : Function1<Pair<String, String>, Unit> {

    override fun invoke(percent: Pair<String, String>) {
        subscriber.onNext(Pair(model, percent.second))
    }
}
