/*
 * A singleton no-argument function that does nothing when invoked.
 */
package by.dorrinix.catalog.core.format

object ValueSupplier : () -> Unit {
    override fun invoke() {
        // do nothing
    }
}
