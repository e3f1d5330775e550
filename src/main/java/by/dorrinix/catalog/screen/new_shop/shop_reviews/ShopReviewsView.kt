/*
 * Declares the view commands for the shop reviews screen, and how Moxy keeps each one in the view
 * state for replay when a view reattaches. Main content states share the STATE tag and footer
 * states the FOOTER_STATE tag, so each group is managed under ReplaceSameTagStrategy separately
 * from the other.
 */
package by.dorrinix.catalog.screen.new_shop.shop_reviews

import by.dorrinix.catalog.core.backend.entity.filter.ShopReviewFilter
import by.dorrinix.catalog.core.backend.entity.shop.ShopReview
import by.dorrinix.catalog.core.backend.entity.shop.ShopReviews
import by.dorrinix.catalog.core.backend.entity.shop.ShopStats
import by.dorrinix.catalog.core.backend.entity.shop.ShopStatus
import by.dorrinix.catalog.core.backend.entity.shop.ShopSuccessRating
import by.dorrinix.catalog.screen.new_shop.ShopScreenMode

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

import app.mvp.strategy.ReplaceSameTagStrategy

/**
 * SkipStrategy is the default for methods without their own annotation, so such calls would not be
 * stored; every method here overrides it.
 */
@StateStrategyType(SkipStrategy::class)
interface ShopReviewsView : MvpView {

    /**
     * AddToEndSingleStrategy keeps only the latest showShop call for replay.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showShop(shopModel: ShopScreenMode)

    @StateStrategyType(value = ReplaceSameTagStrategy::class, tag = "STATE")
    fun showMessage(message: String?)

    @StateStrategyType(value = ReplaceSameTagStrategy::class, tag = "STATE")
    fun showError(e: Throwable?)

    @StateStrategyType(value = ReplaceSameTagStrategy::class, tag = "FOOTER_STATE")
    fun showFooterProgress()

    @StateStrategyType(value = ReplaceSameTagStrategy::class, tag = "STATE")
    fun hideLoading()

    /**
     * AddToEndStrategy stores every addReviews call, so all appended batches are replayed in order
     * onto a recreated view.
     */
    @StateStrategyType(AddToEndStrategy::class)
    fun addReviews(reviews: List<ShopReview>)

    @StateStrategyType(value = ReplaceSameTagStrategy::class, tag = "STATE")
    fun showEmpty()

    @StateStrategyType(value = ReplaceSameTagStrategy::class, tag = "FOOTER_STATE")
    fun showFooterError()

    @StateStrategyType(value = ReplaceSameTagStrategy::class, tag = "STATE")
    fun showShopData(reviews: List<ShopReview>, info: ShopReviews?, stats: ShopStats?, feedBack: ShopSuccessRating?, status: ShopStatus?, filter: ShopReviewFilter)

}
