package by.dorrinix.catalog.core.eventbus

/**
 * Messages posted on the app's event bus (eventbus.EventBus).
 */
sealed class Message {

    /**
     * The counts of a category's catalogue products and second-hand offers, shown on the
     * products screen's tabs.
     */
    data class UpdateCatalogCounts(val catalogProductsCount: Int?, val selviVexCount: Int?) : Message()
}
