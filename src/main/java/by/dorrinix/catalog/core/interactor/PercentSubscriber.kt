package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateModel
import io.reactivex.ObservableEmitter

class PercentSubscriber(
    private val subscriber: ObservableEmitter<Pair<CheckoutFlowStateModel, String>>,
    private val model: CheckoutFlowStateModel
) : (Pair<String, String>) -> Unit {

    override fun invoke(
        percent: Pair<String, String>
    ) {
        // Only the first half of the pair (the percent) is emitted with the model.
        subscriber.onNext(Pair(model, percent.first))
    }
}
