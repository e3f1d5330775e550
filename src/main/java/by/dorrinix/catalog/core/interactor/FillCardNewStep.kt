/*
 * Using the access token, sends the prebuilt new-card P2pTransaction through
 * paygateModel.fillCardNew and turns the result into an Observable, so that fillCardNew can
 * flatMap it.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.tellenix.p2p.P2pTransaction

import io.reactivex.functions.Function

class FillCardNewStep(
        private val interactor: FillCardInteractor,
        private val transaction: P2pTransaction
) : Function<String, Any> {

    override fun apply(accessToken: String) =
            interactor.paygateModel.fillCardNew(accessToken, transaction)
                    .toObservable()
}
