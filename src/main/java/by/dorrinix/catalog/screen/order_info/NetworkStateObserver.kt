package by.dorrinix.catalog.screen.order_info

import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity
import io.reactivex.functions.Consumer

/**
 * Subscribes to the payment channels again whenever the network comes back; losing it is ignored.
 */
class NetworkStateObserver(private val presenter: OrderInfoPresenter) : Consumer<Connectivity> {

    override fun accept(connectivity: Connectivity) {
        if (connectivity.available()) {
            presenter.subscribeToPaymentUpdates()
        }
    }
}
