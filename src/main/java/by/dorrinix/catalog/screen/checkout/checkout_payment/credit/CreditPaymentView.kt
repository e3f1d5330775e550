/*
 * Declares the commands the instalment presenter sends to its screen, on top of the general
 * checkout view.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.credit

import by.dorrinix.catalog.screen.checkout.base.CheckoutView
import app.credit3.MonthPaymentInfoEntity
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import app.mvp.strategy.ReplaceSameTagStrategy

/**
 * By default, commands reach only an attached view and are not replayed. The list and error
 * commands share the tag STATE under one strategy.
 */
@StateStrategyType(SkipStrategy::class)
interface CreditPaymentView : CheckoutView {
    @StateStrategyType(ReplaceSameTagStrategy::class, tag = "STATE")
    fun showCredits(creditRange: IntRange, creditList: List<MonthPaymentInfoEntity>)

    /**
     * Показать ошибку
     */
    @StateStrategyType(ReplaceSameTagStrategy::class, tag = "STATE")
    fun showError(message: String)
}
