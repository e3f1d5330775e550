package by.dorrinix.catalog.screen.order_info

/**
 * Retries the payment completion animation once a view may be attached (posted by
 * OrderInfoPresenter.updateProgressForOrder while no view is attached). The request flag is set
 * again, because updateProgressForOrder consumed it before posting.
 */
class DeferredCompletionRunnable(private val presenter: OrderInfoPresenter) : Runnable {

    override fun run() {
        presenter.completionRequested = true
        presenter.updateProgressForOrder(presenter.currentOrder)
    }
}
