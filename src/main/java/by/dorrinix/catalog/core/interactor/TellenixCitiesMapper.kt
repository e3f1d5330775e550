/*
 * Converts each TelleNix city to a CityEntity holding city code, area code, city name and address,
 * keeping list order; a null city or area leaves its fields null.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.tellenix.country.TelleNixCity
import by.dorrinix.catalog.core.mapping.entity.city.CityEntity
import io.reactivex.functions.Function

class TellenixCitiesMapper(
        private val interactor: GetTellenixCitiesInteractor
) : Function<List<TelleNixCity>, List<CityEntity>> {
    override fun apply(cities: List<TelleNixCity>): List<CityEntity> = cities
            .map { CityEntity(it.city?.code, it.area?.code, it.city?.name, it.address) }
}
