/*
 * Callback that accepts a nullable string and does nothing.
 */
package by.dorrinix.catalog.core.payment.centrifuge

object IgnoreStringAction : (String?) -> Unit {
    override fun invoke(value: String?) = Unit
}
