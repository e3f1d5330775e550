package by.dorrinix.catalog.screen.order_info

/**
 * Retries the by-parts progress bar once a view may be attached (posted by
 * OrderInfoPresenter.startProgressAnimation while no view is attached).
 */
class DeferredProgressRunnable(private val presenter: OrderInfoPresenter) : Runnable {

    override fun run() {
        presenter.startProgressAnimation(presenter.currentOrder)
    }
}
