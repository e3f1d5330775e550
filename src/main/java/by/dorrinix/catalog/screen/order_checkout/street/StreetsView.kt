/*
 * Moxy view contract for the street search screen. Main-content commands share the STATE tag and
 * footer commands share FOOTER_STATE, each under ReplaceSameTagStrategy.
 */
package by.dorrinix.catalog.screen.order_checkout.street

import by.dorrinix.catalog.core.backend.entity.geo.Street
import moxy.MvpView
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import app.mvp.strategy.ReplaceSameTagStrategy

/**
 * A view that shows the streets found for a search query.
 */
@StateStrategyType(SkipStrategy::class)
interface StreetsView : MvpView {
    @StateStrategyType(ReplaceSameTagStrategy::class, tag = "FOOTER_STATE")
    fun showFooterError(error: Throwable)

    @StateStrategyType(ReplaceSameTagStrategy::class, tag = "STATE")
    fun showError(error: Throwable)

    @StateStrategyType(ReplaceSameTagStrategy::class, tag = "STATE")
    fun showLoading()

    @StateStrategyType(ReplaceSameTagStrategy::class, tag = "STATE")
    fun showEmpty()

    @StateStrategyType(ReplaceSameTagStrategy::class, tag = "STATE")
    fun showStreets(streets: List<Street>)

    @StateStrategyType(ReplaceSameTagStrategy::class, tag = "FOOTER_STATE")
    fun showFooterLoading()

    /**
     * Keeps the interface default, SkipStrategy. In Moxy this means the command is not stored in
     * the view state and reaches only a view that is attached at that moment.
     */
    fun appendStreets(streets: List<Street>)
}
