/*
 * Filters search input. It stores the trimmed query on the presenter and passes it on only when it
 * has at least two characters. Shorter input resets the page, clears the shown streets and returns
 * false.
 */
package by.dorrinix.catalog.screen.order_checkout.street

import by.dorrinix.catalog.core.backend.Page
import by.dorrinix.catalog.core.backend.entity.geo.Streets
import collectionutils.replace

class SearchQueryHandler(private val presenter: SearchStreetPresenter) : (String) -> Boolean {
    override fun invoke(it: String): Boolean {
        presenter.query = it.trim()

        // For example, " ab" trims to "ab" (length 2) and passes, while " a" trims to "a" and is
        // dropped.
        if (presenter.query.length > 1) return true
        val streets = Streets(emptyList(), 0, Page.empty())
        with(presenter) {
            page = streets.page
            streets.streets.replace(presenter.streets)
            viewState.showStreets(presenter.streets)
        }
        return false
    }
}
