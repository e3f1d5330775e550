package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.model.geo.GeoModel
import lce.Lce
import app.cart.mapping.CityMapper
import app.delivery.town.TownsEntity

/**
 * Towns are requested 20 per page. A failure is emitted as Lce.Error instead of ending the stream.
 */
class CityInteractor(
val geoModel: GeoModel,
val cityMapper: CityMapper) {
  // Results are wrapped in Lce states, starting with a progress state.
  fun getCities(page: Int, name: String) = geoModel.towns(name, 20, page)
      .map { cityMapper.mapTowns(it) }
      .map<Lce<TownsEntity>> { Lce.Data(it) }
      .onErrorReturn { Lce.Error(it) }
      .startWith(Lce.Progress(TownsEntity::class.java))
      .map { cityMapper.mapCities(it) }
}
