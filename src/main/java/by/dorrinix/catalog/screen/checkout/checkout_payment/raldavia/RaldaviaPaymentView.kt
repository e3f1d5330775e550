/*
 * Declares the commands the payment presenter sends to its screen, with a Moxy strategy on each
 * command. SkipStrategy is the interface default and drops commands sent while no view is
 * attached. OneExecution delivers a command once and never replays it. AddToEndSingle keeps only
 * the latest call of that method and replays it when a view attaches again.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.raldavia

import by.dorrinix.catalog.core.backend.entity.cart.RaldaviaPriceContainer
import by.dorrinix.catalog.core.backend.entity.delivery.PaymentTypes
import by.dorrinix.catalog.screen.checkout.base.CheckoutView
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStatePayment
import app.credit.CreditPaymentType
import u7.CreditCardEntity
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface RaldaviaPaymentView : CheckoutView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)

    @StateStrategyType(SkipStrategy::class)
    fun showError(error: Throwable?)

    @StateStrategyType(SkipStrategy::class)
    fun showProgress()

    /**
     * The latest card list, with its flags, is restored after the view is recreated.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPaymentData(
        creditCards: List<CreditCardEntity>,
        flowState: CheckoutFlowStatePayment?,
        paymentTypes: PaymentTypes?,
        paymentChoose: CreditPaymentType?, raldaviaPrice: RaldaviaPriceContainer?, clearCardInput: Boolean, installmentPriceIsDifferent: Boolean
    )

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setProgressVisible(visible: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showCardError(error: String)
}
