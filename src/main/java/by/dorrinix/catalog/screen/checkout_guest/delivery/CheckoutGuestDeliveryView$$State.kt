/*
 * Records calls on the guest delivery-type view as Moxy commands and forwards them to attached
 * views, in the same order for each method: beforeApply, the no-view check, forwarding, then
 * afterApply. The progress, error and content commands all pass the tag "STATE" to
 * AddToEndSingleByTagStateStrategy, so that strategy gets one shared tag for all three screen
 * states. The list of delivery types is kept separately by AddToEndSingleStrategy.
 */
package by.dorrinix.catalog.screen.checkout_guest.delivery

import by.dorrinix.catalog.core.mvp.AddToEndSingleByTagStateStrategy
import app.payment2.DeliveryAndPaymentTypeEntity

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `CheckoutGuestDeliveryView$$State` :
    MvpViewState<CheckoutGuestDeliveryView>(),
    CheckoutGuestDeliveryView {

    override fun showProgress() {
        val command = ShowProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showProgress()
        }

        viewCommands.afterApply(command)
    }

    override fun showError(error: Throwable) {
        val command = ShowErrorCommand(error)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showError(error)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The command built here is InitDeliveryDataCommand, with tag "initDeliveryData" rather than
     * this method's name. The list is captured as given and replayed to views that attach later,
     * and a newer call replaces the older one.
     */
    override fun showSelectorTypes(deliveryTypes: List<DeliveryAndPaymentTypeEntity>) {
        val command = InitDeliveryDataCommand(deliveryTypes)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showSelectorTypes(deliveryTypes)
        }

        viewCommands.afterApply(command)
    }

    override fun showContent() {
        val command = ShowDataCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showContent()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Built by showContent; it shares the "STATE" tag with ShowProgressCommand and
     * ShowErrorCommand.
     */
    inner class ShowDataCommand :
        ViewCommand<CheckoutGuestDeliveryView>("STATE", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: CheckoutGuestDeliveryView) {
            view.showContent()
        }
    }

    inner class InitDeliveryDataCommand(
        val deliveryTypes: List<DeliveryAndPaymentTypeEntity>
    ) : ViewCommand<CheckoutGuestDeliveryView>("initDeliveryData", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CheckoutGuestDeliveryView) {
            view.showSelectorTypes(
                deliveryTypes
            )
        }
    }

    /**
     * Holds the Throwable itself, so a replay gives the view the same error object.
     */
    inner class ShowErrorCommand(val error: Throwable) :
        ViewCommand<CheckoutGuestDeliveryView>(
            "STATE",
            AddToEndSingleByTagStateStrategy::class.java
        ) {
        override fun apply(view: CheckoutGuestDeliveryView) {
            view.showError(error)
        }
    }

    inner class ShowProgressCommand :
        ViewCommand<CheckoutGuestDeliveryView>("STATE", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: CheckoutGuestDeliveryView) {
            view.showProgress()
        }
    }
}
