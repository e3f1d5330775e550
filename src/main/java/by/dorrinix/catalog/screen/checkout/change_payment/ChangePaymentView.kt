/*
 * Lists the commands the change-payment presenter sends to its screen, each with a Moxy strategy
 * that decides whether it is kept for a view that attaches later.
 */
package by.dorrinix.catalog.screen.checkout.change_payment

import androidx.annotation.StringRes
import u7.CreditCardEntity
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import app.credit.CreditPaymentType
import app.mvp.strategy.ReplaceSameTagStrategy

/**
 * By default a command is skipped when no view is attached and is not replayed.
 */
@StateStrategyType(SkipStrategy::class)
interface ChangePaymentView : MvpView {

    /**
     * The four commands tagged STATE replace each other, so a reattached view gets only the latest
     * of loading, cards, no cards or load error.
     */
    @StateStrategyType(tag = "STATE", value = ReplaceSameTagStrategy::class)
    fun showLoading()

    @StateStrategyType(tag = "STATE", value = ReplaceSameTagStrategy::class)
    fun showPayments(
        cards: List<CreditCardEntity>,
        paymentType: CreditPaymentType?,
        raldaviaInfo: RaldaviaCreditCardInfo?,
    )

    @StateStrategyType(tag = "STATE", value = ReplaceSameTagStrategy::class)
    fun showNoCards()

    @StateStrategyType(tag = "STATE", value = ReplaceSameTagStrategy::class)
    fun showLoadError(error: Throwable)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setProgressVisible(visible: Boolean)

    @StateStrategyType(SkipStrategy::class)
    fun proceedWithCard(creditCard: CreditCardEntity)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)

    @StateStrategyType(SkipStrategy::class)
    fun showError(error: Throwable?)

    @StateStrategyType(SkipStrategy::class)
    fun showErrorMessage(@StringRes messageRes: Int?, errorMessage: String?)

    @StateStrategyType(SkipStrategy::class)
    fun resetView()

    /**
     * Only the last visibility value is kept and replayed.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setConfirmButtonVisible(visible: Boolean)

}
