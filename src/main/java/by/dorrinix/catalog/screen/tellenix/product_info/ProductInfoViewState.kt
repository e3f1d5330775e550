/*
 * Mirrors TellenixProductInfoView with an anonymous ViewCommand per call, each under the strategy
 * chosen here. The auth-required and no-card commands run once. Card info and loading go under the
 * app's ReplaceSameTagStrategy, while the error uses Moxy's AddToEndSingleTagStrategy.
 */
package by.dorrinix.catalog.screen.tellenix.product_info

import app.mvp.strategy.ReplaceSameTagStrategy
import by.dorrinix.catalog.core.backend.entity.tellenix.TelleNix
import by.dorrinix.catalog.core.mvp.CommandViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * The view state of TellenixProductInfoView: each command is recorded under its strategy and then
 * delivered to every attached view. Card info, error and loading share the "STATE" tag.
 */
class ProductInfoViewState : CommandViewState<TellenixProductInfoView>(), TellenixProductInfoView {

    override fun showAuthRequired() = send(object : ViewCommand<TellenixProductInfoView>(
        "showAuthRequired", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TellenixProductInfoView) = view.showAuthRequired()
    })

    override fun showNoCard() = send(object : ViewCommand<TellenixProductInfoView>(
        "showNoCard", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TellenixProductInfoView) = view.showNoCard()
    })

    /**
     * telleNix and percentCurrencyPart may be null, and both pass to the view unchanged when the
     * command runs.
     */
    override fun showTallaZa(telleNix: TelleNix?, percentCurrencyMain: String, percentCurrencyPart: String?) =
        send(object : ViewCommand<TellenixProductInfoView>("STATE", ReplaceSameTagStrategy::class.java) {
            override fun apply(view: TellenixProductInfoView) =
                view.showTallaZa(telleNix, percentCurrencyMain, percentCurrencyPart)
        })

    /**
     * AddToEndSingleTagStrategy removes every queued command tagged "STATE" before appending this
     * one. A queued showTallaZa or showLoading is therefore dropped, and the error is the only
     * "STATE" command replayed.
     */
    override fun showError(error: Throwable?) = send(object : ViewCommand<TellenixProductInfoView>(
        "STATE", AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: TellenixProductInfoView) = view.showError(error)
    })

    override fun showLoading() = send(object : ViewCommand<TellenixProductInfoView>(
        "STATE", ReplaceSameTagStrategy::class.java) {
        override fun apply(view: TellenixProductInfoView) = view.showLoading()
    })
}
