/*
 * Converts each street into a StreetEntity built from its type code, address and street name,
 * keeping list order; a null type or street gives null fields.
 */
package by.dorrinix.catalog.core.interactor

import address.StreetEntity
import by.dorrinix.catalog.core.backend.entity.tellenix.country.TelleNixStreet

class StreetListMapper(
    private val paymentContext: PaymentContext
) : (List<TelleNixStreet>) -> List<StreetEntity> {

    override fun invoke(streetList: List<TelleNixStreet>): List<StreetEntity> {
        return streetList.map { street ->
            StreetEntity(street.streetType?.code, street.address, street.street?.name)
        }
    }

}
