/*
 * A shared zero-argument function object whose invocation does nothing.
 */
package by.dorrinix.catalog.core.format

object NoOpCallback : () -> Unit {
    override fun invoke() = Unit
}
