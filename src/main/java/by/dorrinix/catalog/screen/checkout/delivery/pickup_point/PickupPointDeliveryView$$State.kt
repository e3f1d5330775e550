/*
 * Stands between a presenter and any attached PickupPointDeliveryView, recording each view call as
 * a Moxy command so it can be replayed. Every override follows the same four steps: build a
 * command holding the arguments, offer it to the command queue, pass the call to each attached
 * view, then tell the queue it ran. The strategy class given to each command decides what the
 * queue keeps for views that attach later. Commands are replayed through their apply methods,
 * which repeat the original call.
 */
package by.dorrinix.catalog.screen.checkout.delivery.pickup_point

import by.dorrinix.catalog.core.mapping.entity.pickup_points.PickupPointEntity
import by.dorrinix.catalog.core.mapping.entity.town.DeliveryTownEntity
import by.dorrinix.catalog.core.mvp.AddToEndSingleByTagStateStrategy
import by.dorrinix.catalog.screen.add_delivery_order.UserContacts

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

class `PickupPointDeliveryView$$State` : MvpViewState<PickupPointDeliveryView>(), PickupPointDeliveryView {
    override fun showPickupPointsPage(townId: Long, count: Int) {
        val command = ShowPickupPointsScreenCommand(townId, count)
        // Runs before the view check, so the strategy records or drops the command even when no
        // view is attached yet.
        viewCommands.beforeApply(command)
        // Returning here also skips afterApply, so a one-execution command stays queued until a
        // view attaches and receives it.
        if (hasNotView()) return
        // Several views may be attached at once, and each gets the same call.
        views.forEach { it.showPickupPointsPage(townId, count) }
        // Lets the strategy react to the delivery, for example by removing a one-execution command
        // so it is not replayed.
        viewCommands.afterApply(command)
    }

    /**
     * With OneExecutionStateStrategy the command is kept until it has been applied once, then
     * dropped.
     */
    inner class ShowPickupPointsScreenCommand(val townId: Long, val count: Int) :
        ViewCommand<PickupPointDeliveryView>("showPickupPointsScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PickupPointDeliveryView) {
            view.showPickupPointsPage(townId, count)
        }
    }

    override fun showToolbarProgress(visible: Boolean) {
        val command = ShowToolbarProgressCommand(visible)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showToolbarProgress(visible) }
        viewCommands.afterApply(command)
    }

    /**
     * AddToEndSingleStrategy replaces an earlier queued command of the same kind, so only the
     * latest visibility is replayed on attach.
     */
    inner class ShowToolbarProgressCommand(val visible: Boolean) :
        ViewCommand<PickupPointDeliveryView>("showToolbarProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PickupPointDeliveryView) {
            view.showToolbarProgress(visible)
        }
    }

    override fun hidePickupPoints() {
        val command = ShowPickupPointDescScreenCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.hidePickupPoints() }
        viewCommands.afterApply(command)
    }

    /**
     * Forwards to hidePickupPoints under the tag "showPickupPointDescScreen", delivered once.
     */
    inner class ShowPickupPointDescScreenCommand :
        ViewCommand<PickupPointDeliveryView>("showPickupPointDescScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PickupPointDeliveryView) {
            view.hidePickupPoints()
        }
    }

    override fun showTown(town: DeliveryTownEntity) {
        val command = UpdateDeliveryTownCommand(town)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showTown(town) }
        viewCommands.afterApply(command)
    }

    /**
     * SkipStrategy never queues the command, so a town shown while no view is attached is lost,
     * and later views never receive it.
     */
    inner class UpdateDeliveryTownCommand(val town: DeliveryTownEntity) :
        ViewCommand<PickupPointDeliveryView>("updateDeliveryTown", SkipStrategy::class.java) {
        override fun apply(view: PickupPointDeliveryView) {
            view.showTown(town)
        }
    }

    override fun updateContacts(contacts: UserContacts) {
        val command = UpdateContactsCommand(contacts)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.updateContacts(contacts) }
        viewCommands.afterApply(command)
    }

    /**
     * Only the most recent contacts are kept for replay.
     */
    inner class UpdateContactsCommand(val contacts: UserContacts) :
        ViewCommand<PickupPointDeliveryView>("updateContacts", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PickupPointDeliveryView) {
            view.updateContacts(contacts)
        }
    }

    override fun saveContacts() {
        val command = SaveContactsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.saveContacts() }
        viewCommands.afterApply(command)
    }

    /**
     * Kept until one view has received it, then dropped, so the save is asked for once.
     */
    inner class SaveContactsCommand :
        ViewCommand<PickupPointDeliveryView>("saveContacts", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PickupPointDeliveryView) {
            view.saveContacts()
        }
    }

    override fun showSnackbarError(messageRes: Int?, message: String?) {
        val command = ShowSnackbarErrorCommand(messageRes, message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showSnackbarError(messageRes, message) }
        viewCommands.afterApply(command)
    }

    /**
     * Skipped when no view is attached, so such snackbars are not shown later.
     */
    inner class ShowSnackbarErrorCommand(val messageRes: Int?, val message: String?) :
        ViewCommand<PickupPointDeliveryView>("showSnackbarError", SkipStrategy::class.java) {
        override fun apply(view: PickupPointDeliveryView) {
            view.showSnackbarError(messageRes, message)
        }
    }

    override fun showErrors(errors: List<Pair<String, String>>) {
        val command = ShowErrorInFieldsCommand(errors)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showErrors(errors) }
        viewCommands.afterApply(command)
    }

    /**
     * Only the latest list of errors is replayed, replacing earlier ones.
     */
    inner class ShowErrorInFieldsCommand(val errors: List<Pair<String, String>>) :
        ViewCommand<PickupPointDeliveryView>("showErrorInFields", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PickupPointDeliveryView) {
            view.showErrors(errors)
        }
    }

    override fun moveNextStep() {
        val command = MoveNextStepCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.moveNextStep() }
        viewCommands.afterApply(command)
    }

    /**
     * Not queued, so a step change issued with no view attached is lost.
     */
    inner class MoveNextStepCommand : ViewCommand<PickupPointDeliveryView>("moveNextStep", SkipStrategy::class.java) {
        override fun apply(view: PickupPointDeliveryView) {
            view.moveNextStep()
        }
    }

    override fun showOrderConfirmation(
        contacts: UserContacts,
        townId: Long?,
        pickupPoint: PickupPointEntity,
        town: DeliveryTownEntity
    ) {
        val command = InitDeliveryDataCommand(contacts, townId, pickupPoint, town)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showOrderConfirmation(contacts, townId, pickupPoint, town) }
        viewCommands.afterApply(command)
    }

    /**
     * Uses the tag "STATE" with AddToEndSingleByTagStateStrategy; townId may be null while town
     * may not.
     */
    inner class InitDeliveryDataCommand(
        val contacts: UserContacts,
        val townId: Long?,
        val pickupPoint: PickupPointEntity,
        val town: DeliveryTownEntity
    ) : ViewCommand<PickupPointDeliveryView>("STATE", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: PickupPointDeliveryView) {
            view.showOrderConfirmation(contacts, townId, pickupPoint, town)
        }
    }

    override fun updateToolbarSubtitle(titleRes: Int?, subtitle: String?) {
        val command = UpdateToolbarSubtitleCommand(titleRes, subtitle)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.updateToolbarSubtitle(titleRes, subtitle) }
        viewCommands.afterApply(command)
    }

    /**
     * Keeps only the latest subtitle pair for replay; either value may be null.
     */
    inner class UpdateToolbarSubtitleCommand(val titleRes: Int?, val subtitle: String?) :
        ViewCommand<PickupPointDeliveryView>("updateToolbarSubtitle", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PickupPointDeliveryView) {
            view.updateToolbarSubtitle(titleRes, subtitle)
        }
    }
}
