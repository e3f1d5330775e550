/*
 * Describes one delivery or payment option with its label, availability, selection state and
 * icons.
 */
package app.payment2

data class DeliveryAndPaymentTypeEntity(
    val type: Int,
    val name: String? = null,
    val nameRes: Int? = null,
    val isAvailable: Boolean = true,
    val isSelected: Boolean = false,
    val icon: Int? = null,
    val disableIcon: Int? = null,
) {
    companion object {
        /**
         * Rebuilds the entity, passing all seven properties through unchanged except isSelected,
         * which takes the given flag; the passed entity itself is not modified.
         */
        fun copyWithSelected(entity: DeliveryAndPaymentTypeEntity, isSelected: Boolean): DeliveryAndPaymentTypeEntity {
            return DeliveryAndPaymentTypeEntity(
                type = entity.type,
                name = entity.name,
                nameRes = entity.nameRes,
                isAvailable = entity.isAvailable,
                isSelected = isSelected,
                icon = entity.icon,
                disableIcon = entity.disableIcon
            )
        }
    }
}
