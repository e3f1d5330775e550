package by.dorrinix.catalog.screen.add_evlador.pages.addphotos

/**
 * Always supplies null in place of a view holder.
 */
object NoValueSupplier: () -> ViewHolder? {
    override fun invoke(): ViewHolder? {
        return null
    }
}
