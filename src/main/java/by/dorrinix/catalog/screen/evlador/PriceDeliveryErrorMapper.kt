/*
 * Turns a failed delivery price request into an error result tagged PriceDelivery.
 */
package by.dorrinix.catalog.screen.evlador

import by.dorrinix.catalog.core.backend.entity.delivery.PriceDelivery
import results.ErrorResultFactory

internal val PriceDeliveryErrorMapper = {it: Throwable -> ErrorResultFactory.create(it, "it", it, PriceDelivery::class.java) }
