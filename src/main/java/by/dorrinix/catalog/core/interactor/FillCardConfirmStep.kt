/*
 * Confirms cardId with the given access token, turning paygateModel's result into an Observable.
 * fillCardConfirm passes the transaction id as cardId.
 */
package by.dorrinix.catalog.core.interactor

import io.reactivex.functions.Function

class FillCardConfirmStep(
        private val interactor: FillCardInteractor,
        private val cardId: String
) : Function<String, Any> {

    override fun apply(accessToken: String) =
            interactor.paygateModel.fillCardConfirm(accessToken, cardId)
                    .toObservable()
}
