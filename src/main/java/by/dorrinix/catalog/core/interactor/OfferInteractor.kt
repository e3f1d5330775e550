/*
 * Holds a shop interactor privately and exposes its offer mapping internally, which
 * OfferEntityFunction reads.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.mapping.OfferMapping

class OfferInteractor internal constructor(private val getShopInteractor: GetShopInteractor,
                                           internal val offerMapping: OfferMapping)
