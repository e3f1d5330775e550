package by.dorrinix.catalog.screen.offer

import app.offer.OfferEntity
import by.dorrinix.core.network.NetworkResult

object ToOfferErrorMapper : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // The input must be a Throwable, or this throws ClassCastException.
        val it = p1 as Throwable
        return NetworkResult.Error(it, OfferEntity::class.java)
    }
}
