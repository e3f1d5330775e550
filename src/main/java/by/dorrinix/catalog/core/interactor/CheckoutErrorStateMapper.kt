/*
 * Handles any error by emitting the held model paired with the fixed string "7" to the emitter;
 * the error itself is ignored.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateModel
import io.reactivex.ObservableEmitter

class CheckoutErrorStateMapper(private val subscriber: ObservableEmitter<Pair<CheckoutFlowStateModel, String>>, private val model: CheckoutFlowStateModel) : Function1<Throwable, Unit> {

  override fun invoke(error: Throwable) {
    subscriber.onNext(Pair(model, "7"))
  }
}
