/*
 * Declares the Moxy view contract for the product info screen, where each command's strategy
 * decides how it is replayed to a reattached view.
 */
package by.dorrinix.catalog.screen.raldavia_product_info

import catalog.product.offer.ProductShortOfferEntity
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = SkipStrategy::class)
interface RaldaviaProductInfoView : MvpView {

    /**
     * Shares the PROGRESS_STATE tag with hideProgress, so only the latest of the two is kept for
     * replay.
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "PROGRESS_STATE")
    fun showProgress()

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "PROGRESS_STATE")
    fun hideProgress()

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showErrorDialog(throwable: Throwable)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showMessage()

    /**
     * The three STATE commands replace one another, so a reattached view sees only the last of
     * error, content or product info.
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "STATE")
    fun showLoadError(throwable: Throwable)

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "STATE")
    fun showContent()

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "STATE")
    fun showProductInfo(productShortOfferEntity: ProductShortOfferEntity)
}
