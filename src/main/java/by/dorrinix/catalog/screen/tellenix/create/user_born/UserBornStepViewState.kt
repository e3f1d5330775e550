/*
 * Mirrors TellenixUserBornView as named Moxy commands, so the presenter can call it while the view
 * is detached. Timer, city label, address and field-state commands are recorded for replay on
 * attach. Navigation, country, form-change and city hand-off run once on the next view, and errors
 * reach only a view attached when they are sent.
 */
package by.dorrinix.catalog.screen.tellenix.create.user_born

import api.errors.MultipleErrorsException
import app.mvp.strategy.ReplaceSameTagStrategy
import by.dorrinix.catalog.core.mvp.CommandViewState
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

/**
 * The view state of TellenixUserBornView: each command is recorded under the strategy the view
 * gives it, then delivered to every attached view. Success and loading share the "STATE" tag.
 */
class UserBornStepViewState : CommandViewState<TellenixUserBornView>(), TellenixUserBornView {

    /**
     * Called for each tick with the remaining milliseconds, which the command keeps and passes on
     * when it runs.
     */
    override fun updateTimer(millisUntilFinished: Long) =
        send("updateTimer", AddToEndSingleStrategy::class.java) { it.updateTimer(millisUntilFinished) }

    override fun showTimerFinished() = send("showTimerFinished", AddToEndSingleStrategy::class.java) { it.showTimerFinished() }

    /**
     * Uses the app's ReplaceSameTagStrategy rather than a Moxy strategy, and a fixed tag instead
     * of the method-named tags the other commands carry.
     */
    override fun showSuccess() = send("STATE", ReplaceSameTagStrategy::class.java) { it.showSuccess() }

    override fun showLoading() = send("STATE", ReplaceSameTagStrategy::class.java) { it.showLoading() }

    /**
     * Skipped, not stored: an error sent while no view is attached never shows, and a recreated
     * view does not see it again.
     */
    override fun showErrorMessage(textResId: Int?, message: String?) =
        send("showErrorMessage", SkipStrategy::class.java) { it.showErrorMessage(textResId, message) }

    override fun showApiError(error: MultipleErrorsException) =
        send("showApiError", SkipStrategy::class.java) { it.showApiError(error) }

    /**
     * OneExecutionStateStrategy delivers this once, holding it until a view attaches if none is,
     * so a recreated screen does not navigate again.
     */
    override fun navigateToCreatingState() =
        send("navigateToCreatingState", OneExecutionStateStrategy::class.java) { it.navigateToCreatingState() }

    /**
     * Runs once, so a view recreated later gets no country from the view state.
     */
    override fun showCountry(shortName: String?, name: String?, isDefaultCountry: Boolean, isBirth: Boolean) =
        send("showCountry", OneExecutionStateStrategy::class.java) { it.showCountry(shortName, name, isDefaultCountry, isBirth) }

    override fun showCityLabel(label: String) = send("showCityLabel", AddToEndSingleStrategy::class.java) { it.showCityLabel(label) }

    override fun showCityAndStreetUpdated(label: String) =
        send("showCityAndStreetUpdated", AddToEndSingleStrategy::class.java) { it.showCityAndStreetUpdated(label) }

    override fun showFormChanged() = send("showFormChanged", OneExecutionStateStrategy::class.java) { it.showFormChanged() }

    override fun setFieldsState(birthCity: Boolean, registerCity: Boolean) =
        send("setFieldsState", AddToEndSingleStrategy::class.java) { it.setFieldsState(birthCity, registerCity) }

    override fun proceedWithCity(cityId: String?) =
        send("proceedWithCity", OneExecutionStateStrategy::class.java) { it.proceedWithCity(cityId) }
}
