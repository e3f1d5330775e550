/*
 * Implements the Moxy view state for the guest payment selection screen, queueing each call as a
 * command and forwarding it to attached views. Each override builds its command and runs its steps
 * inside the command's apply scope, where this is the command. The bare return inside that inline
 * lambda leaves the whole override, so afterApply is skipped when no view is attached. Progress,
 * error and data commands are grouped under one "STATE" tag with AddToEndSingleByTagStateStrategy.
 * Payment lists and the delivery promotion flag each use AddToEndSingleStrategy.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_payment

import by.dorrinix.catalog.core.mvp.AddToEndSingleByTagStateStrategy
import by.dorrinix.catalog.screen.checkout.delivery_and_payment_selector.DeliveryAndPaymentTypeEntity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `GuestCheckoutPaymentView$$State` : MvpViewState<GuestCheckoutPaymentView>(), GuestCheckoutPaymentView {

    /**
     * Each call creates a fresh command object. The strategy, not this method, decides whether an
     * earlier queued showPayments is removed.
     */
    override fun showPayments(paymentTypes: MutableList<DeliveryAndPaymentTypeEntity>) {
        ShowPaymentsCommand(paymentTypes).apply {
            viewCommands.beforeApply(this)
            if (hasNotView()) return
            views.forEach {
                it.showPayments(paymentTypes)
            }
            viewCommands.afterApply(this)
        }
    }

    override fun showPaymentScreen(paymentTypes: MutableList<DeliveryAndPaymentTypeEntity>) {
        ShowPaymentScreenCommand(paymentTypes).apply {
            viewCommands.beforeApply(this)
            if (hasNotView()) return
            views.forEach {
                it.showPaymentScreen(paymentTypes)
            }
            viewCommands.afterApply(this)
        }
    }

    override fun showProgress() {
        ShowProgressCommand().apply {
            viewCommands.beforeApply(this)
            // Qualified with the outer class label because inside apply the receiver is the
            // command, while hasNotView and views belong to the view state.
            if (this@`GuestCheckoutPaymentView$$State`.hasNotView()) return
            this@`GuestCheckoutPaymentView$$State`.views.forEach {
                it.showProgress()
            }
            viewCommands.afterApply(this)
        }
    }

    override fun showError(error: Throwable?) {
        ShowErrorCommand(error).apply {
            viewCommands.beforeApply(this)
            if (this@`GuestCheckoutPaymentView$$State`.hasNotView()) return
            this@`GuestCheckoutPaymentView$$State`.views.forEach {
                it.showError(error)
            }
            viewCommands.afterApply(this)
        }
    }

    override fun initDeliveryPromotion(give: Boolean) {
        InitDeliveryPromotionCommand(give).apply {
            viewCommands.beforeApply(this)
            if (this@`GuestCheckoutPaymentView$$State`.hasNotView()) return
            this@`GuestCheckoutPaymentView$$State`.views.forEach {
                it.initDeliveryPromotion(give)
            }
            viewCommands.afterApply(this)
        }
    }

    override fun showData() {
        ShowDataCommand().apply {
            viewCommands.beforeApply(this)
            if (this@`GuestCheckoutPaymentView$$State`.hasNotView()) return
            this@`GuestCheckoutPaymentView$$State`.views.forEach {
                it.showData()
            }
            viewCommands.afterApply(this)
        }
    }

    /**
     * AddToEndSingleStrategy keeps only the latest of these commands. A view attaching after calls
     * with true then false is told false.
     */
    inner class InitDeliveryPromotionCommand(val give: Boolean) :
        ViewCommand<GuestCheckoutPaymentView>("initDeliveryPromotion", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GuestCheckoutPaymentView?) {
            (view as GuestCheckoutPaymentView).initDeliveryPromotion(give)
        }
    }

    /**
     * This command, ShowErrorCommand and ShowDataCommand all use tag "STATE" with
     * AddToEndSingleByTagStateStrategy. The other commands here are tagged with their method name
     * instead.
     */
    inner class ShowProgressCommand :
        ViewCommand<GuestCheckoutPaymentView>("STATE", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: GuestCheckoutPaymentView?) {
            (view as GuestCheckoutPaymentView).showProgress()
        }
    }

    /**
     * The Throwable is held by the command while it stays queued and is passed to the view
     * unchanged, null included.
     */
    inner class ShowErrorCommand(val error: Throwable?) :
        ViewCommand<GuestCheckoutPaymentView>("STATE", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: GuestCheckoutPaymentView?) {
            (view as GuestCheckoutPaymentView).showError(error)
        }
    }

    inner class ShowDataCommand :
        ViewCommand<GuestCheckoutPaymentView>("STATE", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: GuestCheckoutPaymentView?) {
            (view as GuestCheckoutPaymentView).showData()
        }
    }

    /**
     * Showing the payment screen and showing the payment list are separate command classes with
     * their own tags. A view that attaches later gets the latest of each.
     */
    inner class ShowPaymentScreenCommand(val paymentTypes: MutableList<DeliveryAndPaymentTypeEntity>) :
        ViewCommand<GuestCheckoutPaymentView>("showPaymentScreen", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GuestCheckoutPaymentView?) {
            (view as GuestCheckoutPaymentView).showPaymentScreen(paymentTypes)
        }
    }

    inner class ShowPaymentsCommand(val paymentTypes: MutableList<DeliveryAndPaymentTypeEntity>) :
        ViewCommand<GuestCheckoutPaymentView>("showPayments", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GuestCheckoutPaymentView?) {
            (view as GuestCheckoutPaymentView).showPayments(paymentTypes)
        }
    }
}
