/*
 * Moxy view contract for the street search screen. By default its commands are skipped rather than
 * kept in the view state. Full-screen progress, error and data share the STATE tag, while the list
 * footer's progress and error share FOOTER_STATE.
 */
package by.dorrinix.catalog.screen.order_checkout.street

import by.dorrinix.catalog.core.backend.entity.geo.Street
import by.dorrinix.catalog.core.mvp.AddToEndSingleByTagStateStrategy

import moxy.MvpView
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface SearchStreetView : MvpView {
	/**
	 * appendData keeps the interface's SkipStrategy, so appended pages are not kept in the view
	 * state for replay.
	 */
	fun appendData(data: List<Street>)

	@StateStrategyType(
		tag = "STATE",
		value = AddToEndSingleByTagStateStrategy::class
	)
	fun showProgress()

	@StateStrategyType(
		tag = "STATE",
		value = AddToEndSingleByTagStateStrategy::class
	)
	fun showError(error: Throwable)

	@StateStrategyType(
		tag = "FOOTER_STATE",
		value = AddToEndSingleByTagStateStrategy::class
	)
	fun addProgressToList()

	@StateStrategyType(
		tag = "FOOTER_STATE",
		value = AddToEndSingleByTagStateStrategy::class
	)
	fun addErrorToList(error: Throwable)

	@StateStrategyType(
		tag = "STATE",
		value = AddToEndSingleByTagStateStrategy::class
	)
	fun showData(data: List<Street>)
}
