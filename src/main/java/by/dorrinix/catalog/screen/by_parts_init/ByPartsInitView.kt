/*
 * View commands are skipped by default, except `loadUrl`, which is kept as the latest single
 * command for re-attached views.
 */
package by.dorrinix.catalog.screen.by_parts_init

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface ByPartsInitView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun loadUrl(url: String)
}
