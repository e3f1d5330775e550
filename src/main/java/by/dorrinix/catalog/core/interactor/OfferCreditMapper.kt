/*
 * Maps each offer, in order, to an entry holding its id and its credit payment type, which is left
 * null when the offer has no prime info or payment types.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.offer.Offer
import prime.PrimePaymentTypesEntity

class OfferCreditMapper(
    private val offersLoader: OffersLoader
) : (List<Offer>) -> List<PrimePaymentTypesEntity> {

    override fun invoke(it: List<Offer>): List<PrimePaymentTypesEntity> {
        return it.map { offer ->
            PrimePaymentTypesEntity(
                id = offer.id,
                credit = offer.primeInfo?.paymentTypes?.credit
            )
        }
    }
}
