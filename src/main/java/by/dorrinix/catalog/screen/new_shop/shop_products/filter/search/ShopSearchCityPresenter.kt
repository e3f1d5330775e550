/*
 * Presenter for the full-screen city search. It adds nothing of its own: all of its behaviour
 * comes from the base search presenter, built from the city interactor, scheduler provider and
 * network model passed in.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter.search

import by.dorrinix.catalog.core.backend.model.network.NetworkModel
import by.dorrinix.catalog.core.interactor.CityInteractor
import by.dorrinix.catalog.screen.base_search_city.BaseSearchCityPresenter
import moxy.InjectViewState
import app.rx.SchedulerProvider

@InjectViewState
class ShopSearchCityPresenter(
    cityInteractor: CityInteractor,
    schedulerProvider: SchedulerProvider,
    networkModel: NetworkModel
) : BaseSearchCityPresenter<ShopSearchCityView>(cityInteractor, schedulerProvider, networkModel)
