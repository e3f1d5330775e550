/*
 * Supplies Moxy with a new CategoriesViewState as the view state for this presenter.
 */
package by.dorrinix.catalog.screen.comparison_categories

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `ComparisonCategoriesPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return CategoriesViewState()
    }
}
