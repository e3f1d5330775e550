/*
 * Declares the delivery fields shared by couriers; every property is nullable, so an
 * implementation may leave any one unknown.
 */
package by.dorrinix.catalog.core.backend.entity.courier

import by.dorrinix.catalog.core.backend.entity.delivery.PaymentTypes
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer

interface Courier {
    val paymentTypes: PaymentTypes?
    val deliveryPrice: PriceContainer?
    val time: Int?
    val isAllPositionsCanBeDelivered: Boolean?
    val isErrorRetrieveDeliveryInfo: Boolean?
}
