/*
 * Carries a payment type id and an optional credit flag, both nullable.
 */
package prime

data class PrimePaymentTypesEntity(
    val id: String?,
    val credit: Boolean?
)
