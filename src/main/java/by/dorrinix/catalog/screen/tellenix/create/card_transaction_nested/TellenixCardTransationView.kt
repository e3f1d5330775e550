/*
 * Declares what the card-transaction screen can show: cards, progress, fill limits and status,
 * errors and a 3-D Secure step. Each method's Moxy strategy decides whether a call is replayed to
 * a view that attaches later, delivered once, or dropped.
 */
package by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested

import androidx.annotation.StringRes

import by.dorrinix.catalog.core.mapping.entity.credit_card.CreditCardEntity
import by.dorrinix.catalog.screen.checkout.checkout_payment.controller.PaymentChoose

import kotlin.Pair

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * This interface-wide default applies only to methods without their own annotation. Every method
 * below declares one.
 */
@StateStrategyType(value = SkipStrategy::class)
interface TellenixCardTransationView : MvpView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showFillProgress(isShown: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showMaxAndMinFillValue(firstValue: String, secondValue: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showFillStatus(status: String)

    /**
     * The four methods tagged STATE share one replay slot. Calling any of them removes whichever
     * of the others is queued, so a reattached view gets only the latest of progress, data,
     * add-card or error.
     */
    @StateStrategyType(tag = "STATE", value = AddToEndSingleTagStrategy::class)
    fun showProgress()

    @StateStrategyType(tag = "STATE", value = AddToEndSingleTagStrategy::class)
    fun showData(cards: List<CreditCardEntity>, paymentChoice: PaymentChoose, status: String)


    @StateStrategyType(tag = "STATE", value = AddToEndSingleTagStrategy::class)
    fun showAddCardData(paymentChoice: PaymentChoose)

    @StateStrategyType(SkipStrategy::class)
    fun showValidationError(errors: List<Pair<String, String>>, message: String, isBlocking: Boolean)

    @StateStrategyType(SkipStrategy::class)
    fun showSnackbarError(@StringRes messageRes: Int?, message: String?)

    @StateStrategyType(tag = "STATE", value = AddToEndSingleTagStrategy::class)
    fun showError(error: Throwable)

    /**
     * One-execution means it is delivered once, not replayed after the view is recreated.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun show3ds(threeDsPayload: String)
}
