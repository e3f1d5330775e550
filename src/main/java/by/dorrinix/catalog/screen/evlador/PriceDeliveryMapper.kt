/*
 * Wraps a fetched delivery price as a success result tagged with the PriceDelivery type.
 */
package by.dorrinix.catalog.screen.evlador

import by.dorrinix.catalog.core.backend.entity.delivery.PriceDelivery
import by.dorrinix.core.network.NetworkResult

internal val PriceDeliveryMapper: (PriceDelivery) -> NetworkResult<PriceDelivery> = { it -> NetworkResult.Success(PriceDelivery::class.java, it) }
