package by.dorrinix.catalog.core.backend.model.geo

import by.dorrinix.catalog.core.backend.api.GeoApi
import by.dorrinix.catalog.screen.order_checkout.city.ExceptionTransformer

import by.dorrinix.catalog.core.backend.RxErrorTransforms.applyErrorTransformerSingle
import by.dorrinix.catalog.core.backend.RxErrorTransforms.applyErrorTransformer

/**
 * The towns name filter is nullable, while streets needs a name. The single town lookup uses
 * applyErrorTransformerSingle and the two list calls use applyErrorTransformer.
 */
class GeoModel(
        private val geoApi: GeoApi,
        private val geoErrorTransformer: ExceptionTransformer
) {

    fun streets(townId: Int, name: String, limit: Int, page: Int) = geoApi
            .streets(townId, name, limit, page)
            .applyErrorTransformer(geoErrorTransformer)

    fun town(id: Int) = geoApi
            .town(id)
            .applyErrorTransformerSingle(geoErrorTransformer)

    fun towns(name: String?, limit: Int, page: Int) = geoApi
            .towns(name, limit, page)
            .applyErrorTransformer(geoErrorTransformer)
}
