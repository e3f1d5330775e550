/*
 * Declares what a checkout payment presenter can ask its view to do, with one Moxy strategy per
 * command.
 */
package by.dorrinix.catalog.screen.base_checkout

import app.mvp.strategy.ReplaceSameTagStrategy
import app.payment2.DeliveryAndPaymentTypeEntity
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = SkipStrategy::class)
interface CheckoutPaymentView: MvpView {

    /**
     * AddToEndSingleStrategy keeps only the last call of each such method, so a recreated view
     * gets the latest types and the latest enabled flag.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPaymentTypes(paymentTypes: List<DeliveryAndPaymentTypeEntity>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showFilteredPaymentTypes(paymentTypes: List<DeliveryAndPaymentTypeEntity>)

    /**
     * showError, showProgress and showPaymentFrame share the tag STATE under
     * ReplaceSameTagStrategy, which groups the three screen states.
     */
    @StateStrategyType(value = ReplaceSameTagStrategy::class, tag = "STATE")
    fun showError(throwable: Throwable)

    @StateStrategyType(value = ReplaceSameTagStrategy::class, tag = "STATE")
    fun showProgress()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setSelectorEnabled(enabled: Boolean)

    @StateStrategyType(value = ReplaceSameTagStrategy::class, tag = "STATE")
    fun showPaymentFrame()

}
