/*
 * Holds a pickup-point mapper and a rating mapper, and nests a stateless object that turns an
 * offer's prime data into a PrimeOfferEntity with prime status, courier availability, online
 * payment, courier price and nearest timeslot text.
 */
package app.cart.mapping

import by.dorrinix.catalog.core.backend.entity.offer.Offer
import prime.PrimeOfferEntity

class OfferMapper(
    val dataSource: PickupPointMapper,
    val ratingMapper: SuccessRatingMapper
) {

    object PrimeInfoMapper {
        fun toPrimeDeliveryInfo(offer: Offer?): PrimeOfferEntity {
            // A null offer, or one without prime data, yields all three flags false and passes no
            // price or timeslot.
            if (offer?.primeInfo == null) {
                return PrimeOfferEntity(false, false, false)
            }
            val primeInfo = offer.primeInfo

            return PrimeOfferEntity(
                isPrime = true,
                courierDeliveryAvailable = primeInfo.delivery?.courier != null,
                isOnlinePayment = primeInfo.paymentTypes?.online ?: false,
                courierPrice = primeInfo.delivery?.courier?.price?.amount,
                courierTimeslot = primeInfo.delivery?.courier?.nearestTimeslot?.dateHuman
            )
        }
    }


}
