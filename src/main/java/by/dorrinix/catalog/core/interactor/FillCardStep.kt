/*
 * Sends the saved-card P2pTransaction built in fillCard through paygateModel.fillCard with the
 * given access token, turning the result into an Observable for flatMap.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.tellenix.p2p.P2pTransaction

import io.reactivex.functions.Function

class FillCardStep(
        private val interactor: FillCardInteractor,
        private val transaction: P2pTransaction
) : Function<String, Any> {

    override fun apply(accessToken: String) =
            interactor.paygateModel.fillCard(accessToken, transaction)
                    .toObservable()
}
