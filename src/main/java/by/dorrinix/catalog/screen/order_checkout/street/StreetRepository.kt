package by.dorrinix.catalog.screen.order_checkout.street

import by.dorrinix.catalog.core.backend.entity.geo.Streets
import by.dorrinix.catalog.core.backend.model.geo.GeoModel
import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.catalog.core.backend.Page
import by.dorrinix.catalog.core.exception.backend.BackendErrorException
import by.dorrinix.core.network.NetworkResult
import io.reactivex.Observable

/**
 * Repository that loads the streets of a town page by page, wrapping the result into [NetworkResult] states.
 */
class StreetRepository(val geoModel: GeoModel) {
    fun loadStreets(townId: Int, name: String, page: Int): Observable<NetworkResult<Streets>> {
        // Page size is fixed at 20. A starting state is prepended; errors other than network or
        // backend ones are shown as an empty list of streets.
        return geoModel.streets(townId, name, 20, page)
            .map<NetworkResult<Streets>> { NetworkResult.Success(it) }
            .onErrorReturn {
                if (it is InternetException || it is BackendErrorException) NetworkResult.Error(it)
                else NetworkResult.Success(Streets(emptyList(), 0, Page.empty()))
            }
            .startWith(NetworkResult.Empty2(Streets::class.java))
    }
}
