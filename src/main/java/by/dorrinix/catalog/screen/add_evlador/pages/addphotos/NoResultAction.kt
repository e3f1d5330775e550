/*
 * Supplier that always returns no picker result.
 */
package by.dorrinix.catalog.screen.add_evlador.pages.addphotos

object NoResultAction: () -> PickerResult? {
    override fun invoke(): PickerResult? {
        return null
    }
}
