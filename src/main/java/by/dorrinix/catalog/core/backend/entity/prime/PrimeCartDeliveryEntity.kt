/*
 * Plain holder for a nearest delivery date, its display text and price text.
 */
package by.dorrinix.catalog.core.backend.entity.prime

import java.util.Date

data class PrimeCartDeliveryEntity(val nearestTimeSlotDate: Date?,
                                   val nearestTimeSlotFormatted: String?,
                                   val deliveryPrice: String?)
