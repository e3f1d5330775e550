/*
 * Declares the commands a presenter sends to the delivery order screen, where Moxy state
 * strategies decide which calls are replayed when a view re-attaches. Loading, cleared form,
 * created order, price, failure and closing are kept. Messages and field errors run once, and
 * unannotated calls are dropped.
 */
package by.dorrinix.catalog.screen.add_delivery_order

import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryOrderCreation
import by.dorrinix.catalog.core.backend.entity.delivery.Resources
import by.dorrinix.catalog.core.backend.entity.price.Price

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * SkipStrategy is the default for any method without its own annotation: the call reaches only an
 * attached view and is never replayed.
 */
@StateStrategyType(SkipStrategy::class)
interface AddDeliveryOrderView : MvpView {

    /**
     * Only the latest call is kept in the replay queue. hideLoading is a separate command, so the
     * order of the two decides the restored state.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showLoading()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun hideLoading()

    fun showForm()

    /**
     * Runs once, waiting for an attached view if needed, so it does not reappear after rotation.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showOrderCreated(order: DeliveryOrderCreation?, resources: Resources)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun closeScreen()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSuccessMessage()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showAddressError(message: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPhoneError(message: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showFailure(throwable: Throwable)

    /**
     * This uses the inherited SkipStrategy, so a draft sent while no view is attached is lost.
     */
    fun showDraftOrder(order: DeliveryOrderCreation)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun hideKeyboard()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showEmptyState()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun clearForm()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPrice(price: Price)
}
