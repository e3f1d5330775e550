/*
 * Declares the Moxy view commands for the card top-up screen. The strategy on each command decides
 * whether a call is kept and replayed to a view that attaches later, or is dropped.
 */
package by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested

import u7.CreditCardEntity
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import app.credit.CreditPaymentType

@StateStrategyType(SkipStrategy::class)
interface TellenixCardTransactionView : MvpView {

    /**
     * Shares the STATE tag with clearFields, showPaymentChoice and showCards, so only the latest
     * call among these four is kept for replay.
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "STATE")
    fun showError(error: Throwable)

    /**
     * Runs once: if no view is attached, it waits for the next attach and is then removed.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showNotice(message: String?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun show3dsPage(url: String)

    /**
     * Only the latest call of this method is kept and is replayed when a view reattaches.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showConfirmationDetails(credit: String, percent: String)

    /**
     * Not stored, so the call is lost if no view is attached at that moment.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showCardsData(selectedItemId: String?, errors: List<Pair<String, String?>>?, hasErrors: Boolean)

    @StateStrategyType(SkipStrategy::class)
    fun showFillError(errorCode: Int? = null, message: String? = null)

    /**
     * Only the latest progress state is kept, so a reattached view sees the current value.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showFillProgress(runningFill: Boolean)

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "STATE")
    fun clearFields()

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "STATE")
    fun showPaymentChoice(type: CreditPaymentType?)

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "STATE")
    fun showCards(cards: List<CreditCardEntity>, paymentChoose: CreditPaymentType?, selectedItemId: String?)
}
