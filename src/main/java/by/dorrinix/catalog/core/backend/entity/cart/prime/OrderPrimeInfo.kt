/*
 * Holds the time slot parsed from time_slot. It is null when the key is absent.
 */
package by.dorrinix.catalog.core.backend.entity.cart.prime

import by.dorrinix.catalog.core.backend.entity.prime.CartTimeslot
import com.google.gson.annotations.SerializedName

data class OrderPrimeInfo(@SerializedName("time_slot") val timeSlot: CartTimeslot?)
