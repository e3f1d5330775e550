/*
 * Declares the commands a presenter sends to the add-delivery screen through Moxy's view state.
 * The strategy annotation on each method decides whether that command is kept and replayed to a
 * view that attaches later.
 */
package by.dorrinix.catalog.screen.add_delivery

import by.dorrinix.catalog.core.backend.entity.delivery.CityDelivery
import by.dorrinix.catalog.core.backend.entity.delivery.Resources
import by.dorrinix.catalog.core.backend.entity.delivery.WeightRange
import by.dorrinix.catalog.core.backend.entity.price.Price
import by.dorrinix.catalog.core.backend.entity.second.EvlaDor
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Methods without their own annotation, showOffer and showWeightRange, inherit SkipStrategy, so
 * calls made while no view is attached are dropped.
 */
@StateStrategyType(SkipStrategy::class)
interface AddDeliveryView : MvpView {
    /**
     * AddToEndSingleStrategy keeps only the latest call of each such command, so a recreated view
     * gets the last cost shown and not every earlier one.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showDeliveryCost(
        resources: Resources?,
        price: Price?,
        cityDeliveryEntity: CityDelivery?
    )

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showEmptyState()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showError(th: Throwable)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun hideLoading()

    /**
     * Runs once and is not replayed when the view reattaches.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showDefaultState()

    fun showOffer(evlaDor: EvlaDor)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showLoading()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPriceRange(price: Price?, price2: Price?)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showSaveProgress()

    fun showWeightRange(
        weightRange: WeightRange,
        cityDeliveryEntity: CityDelivery?,
        z: Boolean,
        price: Price?
    )
}
