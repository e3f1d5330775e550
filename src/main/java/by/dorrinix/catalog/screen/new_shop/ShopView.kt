/*
 * Declares the Moxy commands of the shop screen: four whole-screen states share the tag "STATE"
 * under ReplaceSameTagStrategy, and showProducts and showReviews run once.
 */
package by.dorrinix.catalog.screen.new_shop

import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElement
import by.dorrinix.catalog.core.backend.entity.shop.ShopInfo
import by.dorrinix.catalog.screen.new_shop.ShopPagerAdapter.PageType
import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import app.mvp.strategy.ReplaceSameTagStrategy

/**
 * Under SkipStrategy, a command with no annotation of its own is not kept in the view state and is
 * not replayed.
 */
@StateStrategyType(SkipStrategy::class)
interface ShopView : MvpView {

    @StateStrategyType(tag = "STATE", value = ReplaceSameTagStrategy::class)
    fun showLoading()

    @StateStrategyType(tag = "STATE", value = ReplaceSameTagStrategy::class)
    fun showShop(shopInfo: ShopInfo, pages: List<PageType>, navigationElement: NavigationElement?)

    @StateStrategyType(tag = "STATE", value = ReplaceSameTagStrategy::class)
    fun showNotFound()

    @StateStrategyType(tag = "STATE", value = ReplaceSameTagStrategy::class)
    fun showError(t: Throwable)

    /**
     * OneExecutionStateStrategy runs the command once and does not replay it on later view
     * attaches.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showProducts()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showReviews()
}
