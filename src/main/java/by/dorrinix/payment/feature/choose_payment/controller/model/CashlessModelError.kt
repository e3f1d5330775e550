/*
 * Holds a single error flag, printed as Error(isError=...).
 */
package by.dorrinix.payment.feature.choose_payment.controller.model

data class CashlessModelError(
        val isError: Boolean = false
) {

    override fun toString(): String = "Error(isError=$isError)"
}
