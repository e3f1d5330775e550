/*
 * Lists the commands the presenter sends to the user born screen. Each carries a Moxy strategy
 * that decides whether the view state keeps it for replay to a re-attached view. A command without
 * its own annotation would take the interface default, SkipStrategy, which stores nothing. Timer,
 * city label and field state commands keep only their latest call, navigation and one-off events
 * run once, and errors are dropped when no view is attached.
 */
package by.dorrinix.catalog.screen.tellenix.create.user_born

import androidx.annotation.StringRes
import api.errors.MultipleErrorsException
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import app.mvp.strategy.ReplaceSameTagStrategy

@StateStrategyType(SkipStrategy::class)
interface TellenixUserBornView : MvpView {

	@StateStrategyType(value = AddToEndSingleStrategy::class)
	fun updateTimer(millisUntilFinished: Long)

	@StateStrategyType(value = AddToEndSingleStrategy::class)
	fun showTimerFinished()

	/**
	 * showSuccess and showLoading share the STATE tag under ReplaceSameTagStrategy.
	 */
	@StateStrategyType(tag = "STATE", value = ReplaceSameTagStrategy::class)
	fun showSuccess()

	@StateStrategyType(tag = "STATE", value = ReplaceSameTagStrategy::class)
	fun showLoading()

	@StateStrategyType(SkipStrategy::class)
	fun showErrorMessage(@StringRes textResId: Int? = null, message: String? = null)

	@StateStrategyType(SkipStrategy::class)
	fun showApiError(error: MultipleErrorsException)

	@StateStrategyType(value = OneExecutionStateStrategy::class)
	fun navigateToCreatingState()

	@StateStrategyType(value = OneExecutionStateStrategy::class)
	fun showCountry(shortName: String?, name: String?, isDefaultCountry: Boolean, isBirth: Boolean)

	@StateStrategyType(value = AddToEndSingleStrategy::class)
	fun showCityLabel(label: String)

	@StateStrategyType(value = AddToEndSingleStrategy::class)
	fun showCityAndStreetUpdated(label: String)

	@StateStrategyType(value = OneExecutionStateStrategy::class)
	fun showFormChanged()

	@StateStrategyType(value = AddToEndSingleStrategy::class)
	fun setFieldsState(birthCity: Boolean, registerCity: Boolean)

	@StateStrategyType(value = OneExecutionStateStrategy::class)
	fun proceedWithCity(cityId: String?)


}
