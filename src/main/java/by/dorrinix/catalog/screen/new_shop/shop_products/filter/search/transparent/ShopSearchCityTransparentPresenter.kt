/*
 * Presenter for the transparent city search. It adds nothing of its own and takes all of its
 * behaviour from the base search presenter, using the same three dependencies as the full-screen
 * presenter. The activity obtains it through Koin.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter.search.transparent

import by.dorrinix.catalog.core.backend.model.network.NetworkModel
import by.dorrinix.catalog.core.interactor.CityInteractor
import by.dorrinix.catalog.screen.base_search_city.BaseSearchCityPresenter
import by.dorrinix.catalog.screen.new_shop.shop_products.filter.search.ShopSearchCityView
import moxy.InjectViewState
import app.rx.SchedulerProvider

@InjectViewState
class ShopSearchCityTransparentPresenter(
    cityInteractor: CityInteractor,
    schedulerProvider: SchedulerProvider,
    networkModel: NetworkModel
) : BaseSearchCityPresenter<ShopSearchCityView>(cityInteractor, schedulerProvider, networkModel)
