/*
 * Supplier that always returns null for any value.
 */
package by.dorrinix.catalog.screen.add_evlador.pages.addphotos

object NoValueAction: () -> Any? {
    override fun invoke(): Any? {
        return null
    }
}
