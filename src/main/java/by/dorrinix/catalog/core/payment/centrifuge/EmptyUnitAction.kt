/*
 * Reusable callback with no arguments that does nothing, used as a default.
 */
package by.dorrinix.catalog.core.payment.centrifuge

object EmptyUnitAction : () -> Unit {
    override fun invoke() = Unit
}
