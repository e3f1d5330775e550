/*
 * Wraps courier delivery price info in a string-keyed map.
 */
package by.dorrinix.catalog.core.backend.entity.cart

data class DeliveryCourier(
        val info: @JvmSuppressWildcards Map<String, DeliveryInfoPrice>
)
