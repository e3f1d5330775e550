package by.dorrinix.catalog.screen.order_info

/**
 * Loads the order again in the background (posted with OrderInfoPresenter.RETRY_DELAY_MS while
 * a payment is still being processed).
 */
class RetryRunnable(private val presenter: OrderInfoPresenter) : Runnable {

    override fun run() {
        presenter.loadOrder(showLoading = false, silent = true)
    }
}
