/*
 * Observable source that, on each subscription, asks the owner's firebaseDBModel for the tellenix
 * percent and wires the emitter and state model into its success and error callbacks. A mode of
 * zero uses PercentSubscriber and CheckoutErrorHandler, which emits pairs of the state model and
 * the first string of the percent pair. Any other value uses CheckoutPercentLambda and
 * CheckoutErrorStateMapper instead.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateModel
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class TellenixPercentEmitter(
    val owner: CheckoutStateInteractor,
    val stateModel: CheckoutFlowStateModel,
    val bugFixMode: Int
) : ObservableOnSubscribe<Pair<CheckoutFlowStateModel, String>> {

    override fun subscribe(emitter: ObservableEmitter<Pair<CheckoutFlowStateModel, String>>) {

        // Both modes request the tellenix percent; they differ only in the callbacks passed.
        when (bugFixMode) {
            0 -> {
                val subscriber = PercentSubscriber(emitter, stateModel)
                val onError = CheckoutErrorHandler(emitter, stateModel)
                owner.firebaseDBModel.getTellenixPercent(subscriber, onError)
            }

            else -> {
                val percentLambda = CheckoutPercentLambda(emitter, stateModel)
                val error_map = CheckoutErrorStateMapper(emitter, stateModel)
                owner.firebaseDBModel.getTellenixPercent(percentLambda, error_map)
            }
        }

    }
}
