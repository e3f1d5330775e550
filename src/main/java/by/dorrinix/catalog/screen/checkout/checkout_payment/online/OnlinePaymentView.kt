/*
 * Declares the view commands for the online payment step of checkout. Each command has a Moxy
 * state strategy that decides whether the call is kept and replayed when a view attaches again.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.online

import by.dorrinix.catalog.core.backend.entity.delivery.PaymentTypes
import by.dorrinix.catalog.screen.checkout.base.CheckoutView
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStatePayment
import u7.CreditCardEntity
import app.credit.CreditPaymentType
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * This is the default for any method of this interface that has no annotation of its own.
 */
@StateStrategyType(SkipStrategy::class)
interface OnlinePaymentView : CheckoutView {

    @StateStrategyType(SkipStrategy::class)
    fun showProgress()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showNotification(message: String?)

    /**
     * Progress visibility runs once and is not kept in the view state, so a re-attached view does
     * not get it again.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setProgressVisible(visible: Boolean)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showTellenixBanner(cashbackPercent: String?, cashbackValue: String?, maxCashbackReached: Boolean, failedActivation: Boolean?, showBanner: Boolean, isDeliveryPromotion: Boolean)

    /**
     * The three methods tagged STATE share one slot, so loading, error and payment data each
     * replace whichever came before.
     */
    @StateStrategyType(tag = "STATE", value = AddToEndSingleTagStrategy::class)
    fun showTellenixLoading()

    @StateStrategyType(tag = "STATE", value = AddToEndSingleTagStrategy::class)
    fun showTellenixError(throwable: Throwable)

    @StateStrategyType(tag = "STATE", value = AddToEndSingleTagStrategy::class)
    fun showPaymentData(creditCards: List<CreditCardEntity>, checkoutFlowState: CheckoutFlowStatePayment?, availablePaymentTypes: PaymentTypes?, selectedMethod: CreditPaymentType?, clear: Boolean, tellenix: OnlinePaymentPresenter.TellenixData)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showAddCardMessage(message: String)

    /**
     * Skip strategy: an error reported while no view is attached is dropped, including those sent
     * by AddCardErrorHandler.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showError(throwable: Throwable?)
}
