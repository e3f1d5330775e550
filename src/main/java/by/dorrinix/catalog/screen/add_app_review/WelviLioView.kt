/*
 * Moxy view contract for the review screen: commands are skipped while no view is attached, but
 * showSuccessMessage is delivered once.
 */
package by.dorrinix.catalog.screen.add_app_review

import app.mvp.email.ReviewView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface WelviLioView : ReviewView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSuccessMessage()

}
