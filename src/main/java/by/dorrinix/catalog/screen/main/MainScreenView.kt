/*
 * Declares the commands the presenter sends to the main screen, each with a Moxy strategy that
 * decides what a re-attached view replays. Methods tagged "STATE" share one slot, so only the
 * latest of loading, content, load error or empty state is replayed, while
 * OneExecutionStateStrategy commands run once and are not replayed.
 */
package by.dorrinix.catalog.screen.main

import android.content.Intent
import app.widget.model.AdvertisingGameEntity
import app.widget.model.WidgetGroup
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface MainScreenView : MvpView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openUri(uri: String)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showLinkIntents(intents: List<Intent>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showErrorMessage(defaultMessage: Int, errorMessage: String?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(errorMessage: Int, duration: Int)

    @StateStrategyType(tag = "STATE", value = AddToEndSingleTagStrategy::class)
    fun showLoadError(error: Throwable)

    @StateStrategyType(tag = "STATE", value = AddToEndSingleTagStrategy::class)
    fun showContent(
        widgets: List<WidgetGroup>,
        promoGames: List<AdvertisingGameEntity>
    )

    @StateStrategyType(tag = "STATE", value = AddToEndSingleTagStrategy::class)
    fun showLoading()

    @StateStrategyType(tag = "STATE", value = AddToEndSingleTagStrategy::class)
    fun showEmptyState()

    /**
     * AddToEndSingleStrategy keeps only the last call of each such method, so a re-attached view
     * gets the latest progress visibility, auth prompt, link intents or promo game command.
     */
    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun setProgressVisible(visible: Boolean)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showAuthRequired(entity: AdvertisingGameEntity)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPromoCodeDialog(entity: AdvertisingGameEntity, phone: String?)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun openPromoGame(entity: AdvertisingGameEntity, position: Int)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showPromoGameDetails()

}
