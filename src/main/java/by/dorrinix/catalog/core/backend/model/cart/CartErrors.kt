package by.dorrinix.catalog.core.backend.model.cart

/**
 * Cart error codes.
 */
public object CartErrors {

    /**
     * Error code with no description of its own. Like every value here it is a const, so Kotlin
     * inlines the string into callers at compile time; changing it needs those callers rebuilt.
     */
    public const val ADDRESS_WAS_CHANGED_FOR_DELIVERY = "address_was_changed_for_delivery"

    /**
     * Chosen address has no coordinates.
     */
    public const val NO_ADDRESS_COORDINATES_FOUND_FOR_DELIVERY = "no_address_coordinates_found_for_delivery"

    /**
     * User has no available addresses for this delivery type.
     */
    public const val NO_ADDRESS_FOUND_FOR_DELIVERY = "no_address_found_for_delivery"

    /**
     * User didn't chose any delivery type.
     */
    public const val NO_DELIVERY_TYPE_CHOSEN = "no_delivery_type_chosen"

    /**
     * User has decided to buy more of some cart item, than is actually available.
     */
    public const val POSITIONS_INSUFFICIENT_QUANTITY = "positions_insufficient_quantity"

    /**
     * Error code; the string itself is the identifier, so its exact spelling must be kept.
     */
    public const val PURCHASE_DETAILS_CHANGED = "purchase_details_changed"

    /**
     * Chosen timeslot is no longer available.
     */
    public const val TIMESLOT_NOT_AVAILABLE = "timeslot_not_available"

    /**
     * Chosen address is unavailable.
     */
    public const val UNAVAILABLE_ADDRESS_FOR_DELIVERY = "unavailable_address_for_delivery"
}
