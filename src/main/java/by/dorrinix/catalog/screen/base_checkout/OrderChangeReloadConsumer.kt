package by.dorrinix.catalog.screen.base_checkout

import by.dorrinix.catalog.screen.cart.event.OrderChangeEvent
import io.reactivex.functions.Consumer

/**
 * The confirm and diff steps' bus case (cases 4 and 5 of the merged ScreenEventRouter): an order
 * change reloads the checkout. Other events are ignored.
 */
class OrderChangeReloadConsumer(private val reload: () -> Unit) : Consumer<Any> {

    override fun accept(value: Any) {
        if (value is OrderChangeEvent) {
            reload()
        }
    }
}
