package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.model.geo.GeoModel
import by.dorrinix.core.network.NetworkResult
import app.cart.mapping.CityMapper
import app.delivery.town.TownsEntity

/**
 * Towns are requested 20 per page. A failure is emitted as NetworkResult.Error instead of ending the stream.
 */
class CityInteractor(
val geoModel: GeoModel,
val cityMapper: CityMapper) {
  // Results are wrapped in NetworkResult states, starting with an empty (running) state.
  fun getCities(page: Int, name: String) = geoModel.towns(name, 20, page)
      .map { cityMapper.mapTowns(it) }
      .map<NetworkResult<TownsEntity>> { NetworkResult.Success(it) }
      .onErrorReturn { NetworkResult.Error(it) }
      .startWith(NetworkResult.Empty(TownsEntity::class.java))
      .map { cityMapper.mapCities(it) }
}
