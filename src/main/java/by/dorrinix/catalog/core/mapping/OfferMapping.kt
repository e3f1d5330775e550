package by.dorrinix.catalog.core.mapping

import app.cart.mapping.PickupPointMapper

/**
 * Mapping the offer interactor holds: an offer's pickup points go through [pickupPointMapping].
 */
class OfferMapping(val pickupPointMapping: PickupPointMapper)
