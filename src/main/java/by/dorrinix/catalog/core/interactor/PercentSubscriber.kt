package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateModel
import io.reactivex.ObservableEmitter

class PercentSubscriber(
    private val subscriber: ObservableEmitter<Pair<CheckoutFlowStateModel, String>>,
    private val model: CheckoutFlowStateModel
) : (Pair<String, Int>) -> Unit {

    override fun invoke(
        percent: Pair<String, Int>
    ) {
        // Only the string half of the pair is emitted with the model; the Int is dropped.
        subscriber.onNext(Pair(model, percent.first))
    }
}
