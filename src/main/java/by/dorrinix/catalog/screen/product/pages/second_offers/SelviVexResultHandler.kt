package by.dorrinix.catalog.screen.product.pages.second_offers

import by.dorrinix.catalog.core.backend.Page
import by.dorrinix.catalog.core.backend.entity.second.EvlaDor
import by.dorrinix.core.network.NetworkResult

class SelviVexResultHandler(private val presenter: SelviVexPresenter, private val evlaDor: EvlaDor) : (Any?) -> Any? {
    override fun invoke(data: Any?): Any {

        val result = data as NetworkResult<*>

        when (result) {
            is NetworkResult.Empty -> presenter.viewState.showOfferLoading(evlaDor)
            is NetworkResult.Success<*> -> {
                // Only the Pair class is checked here; its element types are unchecked.
                val pair = result.data as Pair<List<EvlaDor>, Page>
                presenter.page = pair.second
                // toCollection appends to the existing list, so offers from earlier pages are
                // kept.
                pair.first.toCollection(presenter.selviVex)
                presenter.viewState.showOffers(pair.first, evlaDor)
            }

            is NetworkResult.Error -> {
                timber.log.Timber.e(result.error)
                // An error marks this offer's row and also shows the general load error.
                presenter.viewState.showOfferError(evlaDor)
                presenter.viewState.showLoadError()
            }
        }
        return Unit
    }
}
