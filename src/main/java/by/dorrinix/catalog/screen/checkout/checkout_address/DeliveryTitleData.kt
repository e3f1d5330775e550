package by.dorrinix.catalog.screen.checkout.checkout_address

/**
 * Title text paired with an optional integer description.
 */
data class DeliveryTitleData(
    val title: String,
    val description: Int?,
)
