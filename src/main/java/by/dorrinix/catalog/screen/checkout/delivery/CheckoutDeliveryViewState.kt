/*
 * Records every command the delivery-checkout presenter sends to its view, so a view that attaches
 * later gets the same state replayed. Each override builds a command, lets its strategy update the
 * queue through beforeApply, calls each attached view, then calls afterApply. The progress, error
 * and data commands share the tag "STATE" under one tag-based strategy. The delivery list has its
 * own tag and strategy, so it is kept apart from those state switches.
 */
package by.dorrinix.catalog.screen.checkout.delivery

import by.dorrinix.catalog.core.mvp.AddToEndSingleByTagStateStrategy
import by.dorrinix.catalog.screen.checkout.delivery_and_payment_selector.DeliveryAndPaymentTypeEntity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `CheckoutDeliveryView$$State`: MvpViewState<CheckoutDeliveryView>(), CheckoutDeliveryView {

    override fun showProgress() {
        val command = ShowProgressCommand()
        // beforeApply runs before the view check, so the command is queued even when no view is
        // attached; the queued copy is what a view gets on attach.
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        // Each attached view gets the call directly; afterApply is reached only when at least one
        // view exists.
        views.forEach { it.showProgress() }
        viewCommands.afterApply(command)
    }

    inner class ShowProgressCommand :
        ViewCommand<CheckoutDeliveryView>("STATE",
            AddToEndSingleByTagStateStrategy::class.java) {
        /**
         * The queue calls apply when it replays this command to a view that attaches after the
         * command was issued.
         */
        override fun apply(view: CheckoutDeliveryView) {
            view.showProgress()
        }
    }

    override fun showError(error: Throwable) {
        val command = ShowErrorCommand(error)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        views.forEach { it.showError(error) }
        viewCommands.afterApply(command)
    }

    inner class ShowErrorCommand(val error: Throwable) :
        ViewCommand<CheckoutDeliveryView>("STATE",
            AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: CheckoutDeliveryView) {
            view.showError(error)
        }
    }

    override fun initDeliveryData(deliveries: List<DeliveryAndPaymentTypeEntity>) {
        val command = InitDeliveryDataCommand(deliveries)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        views.forEach { it.initDeliveryData(deliveries) }
        viewCommands.afterApply(command)
    }

    /**
     * AddToEndSingleStrategy drops any earlier queued command of this class, so after
     * initDeliveryData(listA) then initDeliveryData(listB) only listB is replayed.
     */
    inner class InitDeliveryDataCommand(val deliveries: List<DeliveryAndPaymentTypeEntity>) :
        ViewCommand<CheckoutDeliveryView>("initDeliveryData",
            AddToEndSingleStrategy::class.java) {
        override fun apply(view: CheckoutDeliveryView) {
            view.initDeliveryData(deliveries)
        }
    }

    override fun showData() {
        val command = ShowDataCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        views.forEach { it.showData() }
        viewCommands.afterApply(command)
    }

    inner class ShowDataCommand :
        ViewCommand<CheckoutDeliveryView>("STATE",
            AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: CheckoutDeliveryView) {
            view.showData()
        }
    }
}
