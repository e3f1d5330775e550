/*
 * Reacts to each Lce state of a load tied to one evlaDor by updating the presenter and its view.
 * Loading shows that item's progress; Data stores the Page, appends the items to
 * presenter.selviVex and passes them to the view; Error logs, hides the progress and shows a
 * general error.
 */
package by.dorrinix.catalog.screen.product.pages.second_offers

import by.dorrinix.catalog.core.backend.Page
import by.dorrinix.catalog.core.backend.entity.second.EvlaDor
import by.dorrinix.core.network.Lce

class SelviVexResultHandler(private val presenter: SelviVexPresenter, private val evlaDor: EvlaDor) : (Any?) -> Unit {
    override fun invoke(data: Any?): Unit {

        val result = data as Lce<*>

        when (result) {
            is Lce.Loading<*> -> presenter.viewState.showUpProgress(evlaDor)
            is Lce.Data<*> -> {
                val pair = result.data as Pair<List<EvlaDor>, Page>
                presenter.page = pair.second
                // This appends in place, so items from earlier loads stay and repeated loads
                // accumulate.
                pair.first.toCollection(presenter.selviVex)
                // The view gets only the items just loaded, not the whole of presenter.selviVex.
                presenter.viewState.setSelviVexWithAnimationAndHideProgress(pair.first, evlaDor)
            }

            is Lce.Error<*> -> {
                timber.log.Timber.e(result.error)
                presenter.viewState.hideUpProgress(evlaDor)
                presenter.viewState.showGeneralError()
            }
        }
        return Unit
    }
}
