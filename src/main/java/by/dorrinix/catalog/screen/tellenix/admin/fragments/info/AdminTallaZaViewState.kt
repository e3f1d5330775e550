/*
 * Records and replays AdminTallaZaView calls for the balance info fragment, using the same
 * sequence for each call: beforeApply, delivery to every attached view, then afterApply. Balance
 * and loading share the STATE tag under a project strategy, while errors get their own
 * AddToEndSingleStrategy entry.
 */
package by.dorrinix.catalog.screen.tellenix.admin.fragments.info

import by.dorrinix.catalog.core.backend.entity.tellenix.TelleNixBalance
import by.dorrinix.catalog.core.mvp.AddToEndSingleByTagStateStrategy

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class AdminTallaZaViewState : MvpViewState<AdminTallaZaView>(), AdminTallaZaView {

    override fun showErrorMessage(code: Int?, message: String?) {
        val command = ShowErrorCommand(code, message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views)
            view.showErrorMessage(code, message)

        viewCommands.afterApply(command)
    }

    override fun showBalance(balance: TelleNixBalance) {
        val command = ShowBalanceCommand(balance)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views)
            view.showBalance(balance)

        viewCommands.afterApply(command)
    }

    override fun showLoading() {
        // showLoading is backed by ShowProgressCommand, so a replay calls showLoading again.
        val command = ShowProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views)
            view.showLoading()

        viewCommands.afterApply(command)
    }


    /**
     * AddToEndSingleStrategy keeps only the newest command of this class, so a repeated error
     * replaces the earlier one. code and message are both nullable and are passed through
     * unchanged.
     */
    inner class ShowErrorCommand(val code: Int?, val message: String?)
        : ViewCommand<AdminTallaZaView>("showError", AddToEndSingleStrategy::class.java) {

        override fun apply(view: AdminTallaZaView) {
            view.showErrorMessage(code, message)
        }

    }

    inner class ShowBalanceCommand(val balance: TelleNixBalance)
        : ViewCommand<AdminTallaZaView>("STATE", AddToEndSingleByTagStateStrategy::class.java) {

        override fun apply(view: AdminTallaZaView) {
            view.showBalance(balance)
        }

    }

    inner class ShowProgressCommand : ViewCommand<AdminTallaZaView>("STATE", AddToEndSingleByTagStateStrategy::class.java) {

        override fun apply(view: AdminTallaZaView) {
            view.showLoading()
        }

    }

}
