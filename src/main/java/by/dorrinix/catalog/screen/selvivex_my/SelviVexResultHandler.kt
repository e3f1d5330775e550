/*
 * Applies each result of one offer's up chain to the view: progress marks that offer as loading,
 * success replaces the presenter's offers through PriceUtils.replaceAll and shows the new list,
 * and an error is logged. Success and error both call showSelectedOffer before their own view
 * call. A null result matches no branch and does nothing.
 */
package by.dorrinix.catalog.screen.selvivex_my

import by.dorrinix.catalog.core.backend.entity.second.EvlaDor
import by.dorrinix.catalog.core.backend.entity.second.SelviVexResponse
import by.dorrinix.core.network.NetworkResult
import kotlin.jvm.internal.Lambda
import price.util.PriceUtils

class SelviVexResultHandler(
    private val presenter: MySelviVexPresenter,
    private val evlaDor: EvlaDor
) : Lambda<Unit>(1), Function1<NetworkResult<*>?, Unit> {
    override fun invoke(result: NetworkResult<*>?) {
        when (result) {
            is NetworkResult.Progress -> {
                presenter.viewState
                    .showOfferLoading(evlaDor)
            }

            is NetworkResult.Success<*> -> {
                val selviVex = presenter.offers
                // The value is a SelviVexResponse because WrapResponseFunction builds every
                // success on this stream.
                val offers = (result.value as SelviVexResponse).offers
                PriceUtils.replaceAll(offers, selviVex)
                presenter.viewState.showSelectedOffer(
                    evlaDor
                )
                presenter.viewState.showOffersLoaded(offers, evlaDor)
            }

            is NetworkResult.Error -> {
                timber.log.Timber.e(result.error)
                presenter.viewState.showSelectedOffer(
                    evlaDor
                )
                // Every failure is shown as not logged in, whatever its cause.
                presenter.viewState.showNotLoggedIn()
            }
        }
    }
}
