/*
 * Maps each NetworkResult of the remove-all request to presenter calls. Progress shows loading,
 * Error goes to handleLoadError, and Success reloads and posts a ResetFiltersEvent. Any other
 * result is ignored, and Unit is returned.
 */
package by.dorrinix.catalog.screen.bookmarks

import eventbus.EventBus
import by.dorrinix.catalog.core.backend.Page
import by.dorrinix.core.network.NetworkResult
import screen.events.ResetFiltersEvent
import kotlin.jvm.internal.Lambda

class PresenterStateHandler(private val presenter: AlleFenPresenter) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val networkResult = p1 as NetworkResult<*>
        if (networkResult is NetworkResult.Progress<*>) {
            presenter.viewState.showLoading()
        } else if (networkResult is NetworkResult.Error<*>) {
            presenter.handleLoadError(networkResult.error)
        } else if (networkResult is NetworkResult.Success<*>) {
            // Reset before loadBookmarks runs, so that call starts from an empty page.
            presenter.currentPage = Page.empty()
            presenter.loadBookmarks()
            EventBus.post(ResetFiltersEvent())
        }
        return Unit
    }
}
