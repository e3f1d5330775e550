/*
 * Wraps the single PickupPointMapper object so that it can be passed around as a held value.
 */
package app.cart.mapping

class PickupPointHolder(val pickupPointMapper: PickupPointMapper)
