/*
 * Lists the commands the presenter sends to the screen, with Moxy strategies deciding which
 * commands are kept for replay. SkipStrategy on the interface covers every unannotated command, so
 * those run only on an attached view and are not stored. Commands marked AddToEndSingleStrategy
 * keep just their latest call and replay when a view attaches. showMessageRes uses
 * OneExecutionStateStrategy, so it runs once and is then dropped.
 */
package by.dorrinix.catalog.screen.evlador

import app.view.MessageView
import app.delivery.model2.DeliveryInfo2
import by.dorrinix.catalog.core.backend.entity.price.Price
import by.dorrinix.catalog.core.backend.entity.second.EvlaDor
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface EvlaDorView : MvpView, MessageView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgress()

    fun showContent()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun hideProgress()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showViewState(state: EvlaDorViewState)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPrice(price: Price)

    fun showOfferStatus(messageRes: Int, offer: EvlaDor)

    /**
     * The Runnable is carried under SkipStrategy, so it never runs if the call arrives while no
     * view is attached.
     */
    fun runAction(modalDismissAction: Runnable)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showOffer(offer: EvlaDor)

    fun showGalleryImages(images: List<String>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showEmptyState()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun hideContent()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showError()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showErrorMessage(throwable: Throwable)

    /**
     * This command is unannotated, so a reattached view needs a fresh call before it shows
     * delivery again.
     */
    fun showDelivery(deliveryInfo: DeliveryInfo2, offer: EvlaDor)

    fun showGenericError()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun hideError()

    fun hideRefresh()

    fun showCloseDialog()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun hideLoading()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showLoadError(throwable: Throwable)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showRetry()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessageRes(messageRes: Int)
}
