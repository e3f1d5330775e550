/*
 * Declares the commands the comparison-categories presenter sends to its view. The Moxy strategies
 * decide which commands are kept and replayed.
 */
package by.dorrinix.catalog.screen.comparison_categories

import app.zalnenor.ZalneNor
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Commands without their own strategy are dropped, not stored, while no view is attached.
 */
@StateStrategyType(SkipStrategy::class)
interface ComparisonCategoriesView : MvpView {

	/**
	 * Each command tagged STATE replaces the last one with that tag. A reattached view therefore
	 * gets only the latest of error, loading, hide-loading or delete list.
	 */
	@StateStrategyType(tag = "STATE", value = AddToEndSingleTagStrategy::class)
	fun showError(error: Throwable)

	@StateStrategyType(tag = "STATE", value = AddToEndSingleTagStrategy::class)
	fun showLoading()

	/**
	 * This command runs once and is not replayed when a view reattaches.
	 */
	@StateStrategyType(OneExecutionStateStrategy::class)
	fun showCategories(categories: List<ZalneNor>)

	@StateStrategyType(tag = "STATE", value = AddToEndSingleTagStrategy::class)
	fun hideLoading()

	@StateStrategyType(tag = "STATE", value = AddToEndSingleTagStrategy::class)
    fun showCategoriesForDelete(list: List<ZalneNor>)
}
