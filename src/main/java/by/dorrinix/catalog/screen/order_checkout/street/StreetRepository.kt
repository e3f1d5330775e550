package by.dorrinix.catalog.screen.order_checkout.street

import by.dorrinix.catalog.core.backend.entity.geo.Streets
import by.dorrinix.catalog.core.backend.model.geo.GeoModel
import by.dorrinix.core.network.Lce
import io.reactivex.Observable
import reactive.startWithOnClass

/**
 * Repository that loads the streets of a town page by page, wrapping the result into [Lce] states.
 */
class StreetRepository(val geoModel: GeoModel) {
    fun loadStreets(townId: Int, name: String, page: Int): Observable<Lce<Streets>> {
        // Page size is fixed at 20. Order matters: errors become Lce first, a starting state is
        // prepended, then the fallback rewrites other errors.
        return geoModel.streets(townId, name, 20, page)
            .map(StreetsDataMapper)
            .onErrorReturn(StreetsErrorMapper)
            .startWithOnClass(Streets::class.java)
            .map(StreetsFallbackMapper(this))
    }
}
