/*
 * A cart message paired with the color kind used to show it.
 */
package by.dorrinix.catalog.core.mapping.entity.cart

data class ProductCanNotDeliveryEntity(
	val colorType: MessageColorType,
	val message: String
)
