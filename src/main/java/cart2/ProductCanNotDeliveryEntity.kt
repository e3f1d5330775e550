/*
 * Pairs a message with one of the ColorType values.
 */
package cart2

data class ProductCanNotDeliveryEntity(
        val colorType: ColorType,
        val message: String
)
