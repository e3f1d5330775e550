/*
 * Holds one error flag, seen only through equality and toString.
 */
package ui.payment

data class ErrorState(private val isError: Boolean = false) {

    override fun toString(): String = "Error(isError=$isError)"
}
