/*
 * Records each ChangeAddressView call as a Moxy command and forwards it to every attached view, so
 * a view that attaches later can be brought up to date by replaying queued commands. Each override
 * follows the same steps: it wraps its arguments in a command, passes the command to
 * viewCommands.beforeApply, returns if no view is attached, invokes the method on each view, then
 * calls afterApply. All four commands use AddToEndSingleStrategy, so only the latest command of
 * each kind stays queued.
 */
package by.dorrinix.catalog.screen.order_checkout.address

import by.dorrinix.catalog.core.backend.entity.user.UserAddress
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

open class `ChangeAddressView$$State` : MvpViewState<ChangeAddressView>(), ChangeAddressView {
    override fun showSnackbarError(titleError: Int?, message: String?) {
        val command = ShowSnackbarErrorCommand(titleError, message)
        viewCommands.beforeApply(command)

        // With no view attached, afterApply is skipped, but beforeApply has already queued the
        // command. It is replayed when a view attaches.
        if (hasNotView()) return

        for (view in views) {
            view.showSnackbarError(titleError, message)
        }

        viewCommands.afterApply(command)
    }

    override fun showErrorInFields(errors: List<Pair<String, String>>) {
        val command = ShowErrorInFieldsCommand(errors)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showErrorInFields(errors)
        }

        viewCommands.afterApply(command)
    }

    override fun newDataSaved() {
        val command = NewDataSavedCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.newDataSaved()
        }

        viewCommands.afterApply(command)
    }

    override fun updatedData(address: UserAddress) {
        val command = UpdatedDataCommand(address)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.updatedData(address)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The command stores its arguments so the same call can be re-run on a view that attaches
     * later. The string passed to the superclass is the command's tag.
     */
    inner class ShowSnackbarErrorCommand(val titleError: Int?, val message: String?) :
            ViewCommand<ChangeAddressView>(
                    "showSnackbarError",
                    AddToEndSingleStrategy::class.java
            ) {
        override fun apply(view: ChangeAddressView) {
            view.showSnackbarError(titleError, message)
        }
    }

    /**
     * The list is stored by reference, so if the caller mutates it afterwards, a replay shows the
     * changed contents.
     */
    inner class ShowErrorInFieldsCommand(val errors: List<Pair<String, String>>) :
            ViewCommand<ChangeAddressView>("showErrorInFields", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ChangeAddressView) {
            view.showErrorInFields(errors)
        }
    }

    inner class UpdatedDataCommand(val address: UserAddress) : ViewCommand<ChangeAddressView>("updatedData", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ChangeAddressView) {
            view.updatedData(address)
        }
    }

    /**
     * This command takes no arguments. Under its strategy, a repeated call only moves the single
     * queued entry to the end.
     */
    inner class NewDataSavedCommand : ViewCommand<ChangeAddressView>("newDataSaved", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ChangeAddressView) {
            view.newDataSaved()
        }
    }
}
