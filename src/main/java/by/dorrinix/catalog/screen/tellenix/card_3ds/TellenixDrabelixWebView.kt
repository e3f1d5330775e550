/*
 * Moxy view contract for the card 3DS web page, which shows either a page with request parameters,
 * a progress state or an error.
 */
package by.dorrinix.catalog.screen.tellenix.card_3ds

import by.dorrinix.catalog.core.mvp.AddToEndSingleByTagStateStrategy
import moxy.MvpView
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface TellenixDrabelixWebView : MvpView {

    /**
     * All three methods share the STATE tag with the by-tag strategy, overriding the interface's
     * SkipStrategy default.
     */
    @StateStrategyType(tag = "STATE",
            value = AddToEndSingleByTagStateStrategy::class)
    fun showPage(url: String,
                 param: Map<String, String>)

    @StateStrategyType(tag = "STATE",
            value = AddToEndSingleByTagStateStrategy::class)
    fun showProgress()

    @StateStrategyType(tag = "STATE",
            value = AddToEndSingleByTagStateStrategy::class)
    fun showError(throwable: Throwable)

}
