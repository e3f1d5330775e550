/*
 * Converts each TelleNix street to a StreetEntity holding the street type code, the address and
 * the street name, keeping list order; a null street type or street leaves that field null.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.tellenix.country.TelleNixStreet
import by.dorrinix.catalog.core.mapping.entity.street.StreetEntity
import io.reactivex.functions.Function

class TellenixStreetsMapper(
        private val interactor: GetTellenixStreetsInteractor
) : Function<List<TelleNixStreet>, List<StreetEntity>> {
    override fun apply(streets: List<TelleNixStreet>): List<StreetEntity> = streets
            .map { StreetEntity(it.streetType?.code, it.address, it.street?.name) }
}
