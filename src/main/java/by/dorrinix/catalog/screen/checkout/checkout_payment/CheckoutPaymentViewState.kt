/*
 * Acts as the Moxy view state for CheckoutPaymentView. Each view method wraps its arguments in a
 * ViewCommand, records the command with viewCommands.beforeApply, forwards the call to every
 * attached view, and then calls afterApply. The delivery promotion, delivery types and payments
 * commands each use AddToEndSingleStrategy under their own tag. Progress, error and payment frame
 * all share the tag "STATE" and AddToEndSingleByTagStateStrategy, so that strategy handles them as
 * one group.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment

import by.dorrinix.catalog.core.mvp.AddToEndSingleByTagStateStrategy
import by.dorrinix.catalog.screen.checkout.delivery_and_payment_selector.DeliveryAndPaymentTypeEntity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `CheckoutPaymentView$$State` : MvpViewState<CheckoutPaymentView>(), CheckoutPaymentView {

  override fun showDeliveryPromotion(initialize: Boolean) {
    val command = InitDeliveryPromotionCommand(initialize)
    // The command is recorded before the view check, so a call made while no view is attached is
    // still kept for views that attach later.
    viewCommands.beforeApply(command)
    // With no attached view, the method returns before afterApply; only beforeApply has run.
    if (hasNotView()) {
      return
    }
    views.forEach {
      it.showDeliveryPromotion(initialize)
    }
    viewCommands.afterApply(command)
  }

  override fun showPaymentFrame() {
    val command = ShowDataCommand()
    viewCommands.beforeApply(command)
    if (hasNotView()) {
      return
    }
    views.forEach {
      it.showPaymentFrame()
    }
    viewCommands.afterApply(command)
  }

  override fun showError(error: Throwable) {
    val command = ShowErrorCommand(error)
    viewCommands.beforeApply(command)
    if (hasNotView()) {
      return
    }
    views.forEach {
      it.showError(error)
    }
    viewCommands.afterApply(command)
  }

  override fun showProgress() {
    val command = ShowProgressCommand()
    viewCommands.beforeApply(command)
    if (hasNotView()) {
      return
    }
    views.forEach {
      it.showProgress()
    }
    viewCommands.afterApply(command)
  }

  override fun showDeliveryTypes(paymentTypes: MutableList<DeliveryAndPaymentTypeEntity>) {
    // The delivery types go into ShowPaymentScreenCommand under the tag "showPaymentScreen". That
    // tag differs from the one showPayments uses, so the strategy keeps both lists apart.
    val command = ShowPaymentScreenCommand(paymentTypes)
    viewCommands.beforeApply(command)
    if (hasNotView()) {
      return
    }
    views.forEach {
      it.showDeliveryTypes(paymentTypes)
    }
    viewCommands.afterApply(command)
  }

  override fun showPayments(paymentTypes: MutableList<DeliveryAndPaymentTypeEntity>) {
    val command = ShowPaymentsCommand(paymentTypes)
    viewCommands.beforeApply(command)
    if (hasNotView()) {
      return
    }
    views.forEach {
      it.showPayments(paymentTypes)
    }
    viewCommands.afterApply(command)
  }

  /**
   * Stores the flag under the tag "initDeliveryPromotion" and replays it through
   * showDeliveryPromotion.
   */
  inner class InitDeliveryPromotionCommand(
    val deliveryPromotion: Boolean
  ) :
    ViewCommand<CheckoutPaymentView>(
      "initDeliveryPromotion",
      AddToEndSingleStrategy::class.java
    ) {

    override fun apply(view: CheckoutPaymentView) {
      view.showDeliveryPromotion(deliveryPromotion)
    }
  }

  inner class ShowPaymentScreenCommand(
    val payments: MutableList<DeliveryAndPaymentTypeEntity>
  ) :
    ViewCommand<CheckoutPaymentView>(
      "showPaymentScreen",
      AddToEndSingleStrategy::class.java
    ) {

    override fun apply(view: CheckoutPaymentView) {
      view.showDeliveryTypes(payments)
    }
  }

  inner class ShowPaymentsCommand(
    val payments: MutableList<DeliveryAndPaymentTypeEntity>
  ) :
    ViewCommand<CheckoutPaymentView>(
      "showPayments",
      AddToEndSingleStrategy::class.java
    ) {

    override fun apply(view: CheckoutPaymentView) {
      view.showPayments(payments)
    }
  }

  /**
   * Holds no data: replaying it only calls showPaymentFrame. It shares the tag "STATE" with the
   * error and progress commands.
   */
  inner class ShowDataCommand : ViewCommand<CheckoutPaymentView>(
    "STATE", AddToEndSingleByTagStateStrategy::class.java
  ) {

    override fun apply(view: CheckoutPaymentView) {
      view.showPaymentFrame()
    }
  }

  /**
   * Keeps the throwable, so a view that attaches later is shown the same error object.
   */
  inner class ShowErrorCommand(
    val error: Throwable
  ) : ViewCommand<CheckoutPaymentView>(
    "STATE", AddToEndSingleByTagStateStrategy::class.java
  ) {

    override fun apply(view: CheckoutPaymentView) {
      view.showError(error)
    }
  }

  inner class ShowProgressCommand : ViewCommand<CheckoutPaymentView>(
    "STATE", AddToEndSingleByTagStateStrategy::class.java
  ) {

    override fun apply(view: CheckoutPaymentView) {
      view.showProgress()
    }
  }
}
