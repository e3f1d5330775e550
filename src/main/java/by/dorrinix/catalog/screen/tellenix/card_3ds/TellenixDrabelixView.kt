/*
 * Declares the commands a presenter sends to the web page screen: show an error, show progress, or
 * load a URL with extra request headers.
 */
package by.dorrinix.catalog.screen.tellenix.card_3ds

import app.mvp.strategy.ReplaceSameTagStrategy
import moxy.MvpView
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface TellenixDrabelixView : MvpView {
   /**
    * All three share the tag STATE under ReplaceSameTagStrategy, while any command without its own
    * annotation falls back to the interface-wide SkipStrategy.
    */
   @StateStrategyType(value = ReplaceSameTagStrategy::class, tag = "STATE") fun showError(error: Throwable)
   @StateStrategyType(value = ReplaceSameTagStrategy::class, tag = "STATE") fun showProgress()
   @StateStrategyType(value = ReplaceSameTagStrategy::class, tag = "STATE") fun loadPage(header: Map<String, String>, url: String)
}
