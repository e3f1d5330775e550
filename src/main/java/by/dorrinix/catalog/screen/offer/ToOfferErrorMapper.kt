/*
 * Turns a failure in the offer load into a NetworkResult.Error tagged with OfferEntity, for
 * onErrorReturn in setUpOffer.
 */
package by.dorrinix.catalog.screen.offer

import app.offer.OfferEntity
import by.dorrinix.core.network.NetworkResult

object ToOfferErrorMapper : Function1<Throwable, NetworkResult<OfferEntity>> {
    override fun invoke(p1: Throwable): NetworkResult<OfferEntity> {
        val it = p1
        return NetworkResult.Error(it, OfferEntity::class.java)
    }
}
