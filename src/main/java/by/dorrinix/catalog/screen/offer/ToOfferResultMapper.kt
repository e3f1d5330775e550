/*
 * Wraps each loaded OfferEntity in NetworkResult.Success, so setUpOffer's subscriber can tell it
 * apart from Empty2 and Error.
 */
package by.dorrinix.catalog.screen.offer

import app.offer.OfferEntity
import by.dorrinix.core.network.NetworkResult

object ToOfferResultMapper : Function1<OfferEntity, NetworkResult<OfferEntity>> {
    override fun invoke(p1: OfferEntity): NetworkResult<OfferEntity> {
        return NetworkResult.Success(OfferEntity::class.java, p1)
    }
}
