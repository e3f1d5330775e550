/*
 * Declares the commands the presenter sends to the product offers screen, each tagged with a Moxy
 * state strategy that controls how the command is kept for the view. The interface default is
 * SkipStrategy, so an unannotated command reaches only a view attached at that moment and is never
 * stored. OneExecutionStateStrategy commands run once and are then dropped, and
 * AddToEndSingleStrategy keeps only the latest call of that method for replay to a reattached
 * view. A group of commands shares the tag STATE under the custom ReplaceSameTagStrategy.
 */
package by.dorrinix.catalog.screen.product_offers

import android.os.Parcelable
import app.delivery.town.DeliveryTownEntity
import app.raldavia.entity.RaldaviaEntity
import app.mvp.strategy.ReplaceSameTagStrategy
import by.dorrinix.catalog.core.backend.entity.accessories.Accessories
import by.dorrinix.catalog.core.backend.entity.tellenix.TelleNix
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import catalog.product.offer.ProductOfferEntity
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface ProductOffersView : MvpView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showOfferCount(offerCount: Int)

    /**
     * Only the most recent visibility is kept and replayed.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showSpinner(visible: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showEmptyState()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String?)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setFooterVisible(visible: Boolean)

    /**
     * Matches the interface default, so the command is lost if no view is attached.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showButtons(showReviews: Boolean, showGuide: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMoreOffers(offersNumber: Int, offersNum: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideTellenixBanner()

    /**
     * Five commands carry the tag STATE: this one, showError, showLoading, hideLoading and
     * showPrimaryOffers; changing the tag on one takes it out of that group.
     */
    @StateStrategyType(ReplaceSameTagStrategy::class, tag = "STATE")
    fun showDeliveryTown(deliveryTown: DeliveryTownEntity)

    @StateStrategyType(ReplaceSameTagStrategy::class, tag = "STATE")
    fun showError(throwable: Throwable)

    @StateStrategyType(ReplaceSameTagStrategy::class, tag = "STATE")
    fun showLoading()

    @StateStrategyType(ReplaceSameTagStrategy::class, tag = "STATE")
    fun hideLoading()

    /**
     * A reattached view gets back only the last list passed here.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showOffers(offers: List<ProductOfferEntity>, shopId: Int?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showTellenixBanner2(tellenix: TelleNix?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showProductOffer(
        shopName: String,
        raldavia: RaldaviaEntity,
        st: String,
        raldaviaTerm: Long,
        isGold: Boolean,
        priceContainer: PriceContainer?,
        inStock: String?,
        position: Int
    )

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPriceRange(minPrice: Long?, maxPrice: Long?, hasFlower: Boolean?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showCashbackHint()

    /**
     * Only the latest details are replayed, so reopening the view shows them again.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showOfferDetails(parcelable: Parcelable)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showOfferPrice(adapterPosition: Int, shopGoldToShow: Long)
    /**
     * No annotation here, so the interface-level SkipStrategy applies.
     */
    fun hideOffers()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showAccessories(
        productId: String?,
        accessories: Accessories,
        primaryOffers: List<String>,
        optimizationParam: Int
    )

    /**
     * Shares the STATE tag with the loading, error and delivery-town commands.
     */
    @StateStrategyType(ReplaceSameTagStrategy::class, tag = "STATE")
    fun showPrimaryOffers(
        offers: List<ProductOfferEntity>,
        geoTownEntity: DeliveryTownEntity,
        sourceId: String?,
        hiddenOffersCount: Int?
    )
}
