/*
 * Declares the Moxy view for the configurations screen. Commands use SkipStrategy by default, so
 * they are not replayed. The three state methods share the tag "STATE", so only the latest of them
 * is kept and replayed when the view attaches again.
 */
package by.dorrinix.catalog.screen.configurations

import by.dorrinix.catalog.core.backend.entity.product.Product
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface ConfigurationsView : MvpView {

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "STATE")
    fun showError(errorThrowable: Throwable)

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "STATE")
    fun showProgress()

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "STATE")
    fun showConfigurations(data: List<Product>)
}
