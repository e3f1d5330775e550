/*
 * Adapts the shared city search presenter to SearchCityView and passes the interactor, schedulers
 * and network model straight to the base. @InjectViewState lets Moxy give it a view state.
 */
package by.dorrinix.catalog.screen.order_checkout.city

import by.dorrinix.catalog.core.backend.model.network.NetworkModel
import by.dorrinix.catalog.core.interactor.CityInteractor
import by.dorrinix.catalog.screen.base_search_city.BaseSearchCityPresenter
import moxy.InjectViewState
import app.rx.SchedulerProvider

@InjectViewState
class SearchCityPresenter(
    cityInteractor: CityInteractor,
    schedulerProvider: SchedulerProvider,
    networkModel: NetworkModel,
) : BaseSearchCityPresenter<SearchCityView>(
    cityInteractor,
    schedulerProvider,
    networkModel,
)
