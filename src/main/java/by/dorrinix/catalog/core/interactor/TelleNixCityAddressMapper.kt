/*
 * Converts each city, in order, to a city entity using its city code and name, area code and
 * address.
 */
package by.dorrinix.catalog.core.interactor

import app.model.city.CityEntity
import by.dorrinix.catalog.core.backend.entity.tellenix.country.TelleNixCity

class TelleNixCityAddressMapper(private val dependencies: CheckoutDependencies2) : (List<TelleNixCity>) -> List<CityEntity> {

    override fun invoke(it: List<TelleNixCity>): List<CityEntity> {
        // A missing city or area leaves the matching fields null.
        return it.map { CityEntity(cityId = it.city?.code, code = it.area?.code, name = it.city?.name, address = it.address) }
    }
}
