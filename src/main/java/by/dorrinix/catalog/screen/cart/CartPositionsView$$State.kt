/*
 * Records each call on the cart positions view as a command in a queue and forwards it to every
 * attached view, so a view that attaches later receives the queued commands again. Every method
 * follows the same order: build the command, let its strategy update the queue through
 * beforeApply, return early if no view is attached, call every attached view, then let the
 * strategy finish through afterApply. Returning early skips afterApply, so a one-time command
 * stays queued until a view attaches. The nested command classes hold the arguments and pick the
 * tag and strategy that decide how long each call is kept.
 */
package by.dorrinix.catalog.screen.cart

import by.dorrinix.catalog.core.mapping.entity.cart.CartPositionEntity
import by.dorrinix.catalog.core.mapping.entity.town.DeliveryTownEntity
import by.dorrinix.catalog.core.mvp.AddToEndSingleByTagStateStrategy
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Implements the view interface itself, so a presenter calls these methods as if on one view while
 * the class fans each call out to the views in views.
 */
class `CartPositionsView$$State` : MvpViewState<CartPositionsView>(), CartPositionsView {

    override fun showEmpty(show: Boolean) {
        val command = ShowEmptyCommand(show)
        // The queue is updated before the attachment check, so the command is recorded even with
        // no view attached and can be delivered on the next attach.
        viewCommands.beforeApply(command)

        // With no view, the method returns before afterApply, leaving the queue as beforeApply
        // left it.
        if (hasNotView()) return

        views.forEach { it.showEmpty(show) }

        // afterApply runs only after delivery; for OneExecutionStateStrategy commands this is
        // where the command leaves the queue, so a delivered one-time command is not delivered
        // again.
        viewCommands.afterApply(command)
    }

    override fun showProgress() {
        val command = ShowProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showProgress() }

        viewCommands.afterApply(command)
    }

    override fun showError(throwable: Throwable) {
        val command = ShowErrorCommand(throwable)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showError(throwable) }

        viewCommands.afterApply(command)
    }

    /**
     * The command keeps the given town and list references, and replay passes those same objects
     * to the view.
     */
    override fun showCartPositions(town: DeliveryTownEntity, positions: List<CartPositionEntity>, isWarehouseResult: Boolean) {
        val command = ShowCartPositionsCommand(town, positions, isWarehouseResult)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showCartPositions(town, positions, isWarehouseResult) }

        viewCommands.afterApply(command)
    }

    override fun showErrorSnack(error: String) {
        val command = ShowErrorSnackCommand(error)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showErrorSnack(error) }

        viewCommands.afterApply(command)
    }

    /**
     * Uses ShowErrorSnack1Command, which calls showErrorSnackByCode on replay and shares the
     * "showErrorSnack" tag with the text version.
     */
    override fun showErrorSnackByCode(errorRes: Int) {
        val command = ShowErrorSnack1Command(errorRes)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showErrorSnackByCode(errorRes) }

        viewCommands.afterApply(command)
    }

    override fun showPickupPointsScreen(positionId: Long, itemId: Int) {
        val command = ShowPickupPointsScreenCommand(positionId, itemId)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showPickupPointsScreen(positionId, itemId) }

        viewCommands.afterApply(command)
    }

    /**
     * Queued under OneExecutionStateStrategy, so unlike showCartPositions this update is removed
     * from the queue once it has been delivered.
     */
    override fun updateCartPositions(positions: List<CartPositionEntity>) {
        val command = UpdateCartPositionsCommand(positions)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.updateCartPositions(positions) }

        viewCommands.afterApply(command)
    }

    /**
     * AddToEndSingleStrategy removes any earlier queued command of the same class before adding
     * this one, so a view that attaches later gets only the most recent town.
     */
    override fun updateDeliveryTown(town: DeliveryTownEntity) {
        val command = UpdateDeliveryTownCommand(town)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.updateDeliveryTown(town) }

        viewCommands.afterApply(command)
    }

    override fun openCheckoutFlowScreen() {
        val command = OpenCheckoutFlowScreenCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.openCheckoutFlowScreen() }

        viewCommands.afterApply(command)
    }

    override fun openGuestCheckoutFlowScreen() {
        val command = OpenGuestCheckoutFlowScreenCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.openGuestCheckoutFlowScreen() }

        viewCommands.afterApply(command)
    }

    /**
     * Also AddToEndSingleStrategy, so a newer call replaces the queued one whatever its
     * positionId: calls for positions 5 and then 7 leave only the call for 7 to replay.
     */
    override fun changeCheckoutProgress(positionId: Long, isLoading: Boolean, isEnabled: Boolean) {
        val command = ChangeCheckoutProgressCommand(positionId, isLoading, isEnabled)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.changeCheckoutProgress(positionId, isLoading, isEnabled) }

        viewCommands.afterApply(command)
    }

    /**
     * This command and the progress, error and positions commands share the "STATE" tag and
     * AddToEndSingleByTagStateStrategy, so that strategy handles all four as one group; how it
     * edits the queue is defined in that class.
     */
    inner class ShowEmptyCommand(val show: Boolean) : ViewCommand<CartPositionsView>("STATE", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(mvpView: CartPositionsView) {
            mvpView.showEmpty(show)
        }
    }

    inner class ShowProgressCommand : ViewCommand<CartPositionsView>("STATE", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(mvpView: CartPositionsView) {
            mvpView.showProgress()
        }
    }

    inner class ShowErrorCommand(val throwable: Throwable) : ViewCommand<CartPositionsView>("STATE", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(mvpView: CartPositionsView) {
            mvpView.showError(throwable)
        }
    }

    inner class ShowCartPositionsCommand(val town: DeliveryTownEntity, val positions: List<CartPositionEntity>, val isWarehouseResult: Boolean) : ViewCommand<CartPositionsView>("STATE", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(mvpView: CartPositionsView) {
            mvpView.showCartPositions(town, positions, isWarehouseResult)
        }
    }

    /**
     * OneExecutionStateStrategy shows the snack once and then removes it, so a view that attaches
     * again does not show the same error.
     */
    inner class ShowErrorSnackCommand(val error: String) : ViewCommand<CartPositionsView>("showErrorSnack", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CartPositionsView) {
            mvpView.showErrorSnack(error)
        }
    }

    inner class ShowErrorSnack1Command(val errorRes: Int) : ViewCommand<CartPositionsView>("showErrorSnack", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CartPositionsView) {
            mvpView.showErrorSnackByCode(errorRes)
        }
    }

    /**
     * The second value is named availableCount here but holds whatever itemId the caller passed,
     * and it goes back out as the second argument.
     */
    inner class ShowPickupPointsScreenCommand(val positionId: Long, val availableCount: Int) : ViewCommand<CartPositionsView>("showPickupPointsScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CartPositionsView) {
            mvpView.showPickupPointsScreen(positionId, availableCount)
        }
    }

    inner class UpdateCartPositionsCommand(val positions: List<CartPositionEntity>) : ViewCommand<CartPositionsView>("updateCartPositions", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CartPositionsView) {
            mvpView.updateCartPositions(positions)
        }
    }

    inner class UpdateDeliveryTownCommand(val town: DeliveryTownEntity) : ViewCommand<CartPositionsView>("updateDeliveryTown", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CartPositionsView) {
            mvpView.updateDeliveryTown(town)
        }
    }

    /**
     * Navigation commands are one-time, so a view that attaches again after the checkout screen
     * was opened does not open it a second time.
     */
    inner class OpenCheckoutFlowScreenCommand : ViewCommand<CartPositionsView>("openCheckoutFlowScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CartPositionsView) {
            mvpView.openCheckoutFlowScreen()
        }
    }

    inner class OpenGuestCheckoutFlowScreenCommand : ViewCommand<CartPositionsView>("openGuestCheckoutFlowScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CartPositionsView) {
            mvpView.openGuestCheckoutFlowScreen()
        }
    }

    inner class ChangeCheckoutProgressCommand(val positionId: Long, val isLoading: Boolean, val isEnabled: Boolean) : ViewCommand<CartPositionsView>("changeCheckoutProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CartPositionsView) {
            mvpView.changeCheckoutProgress(positionId, isLoading, isEnabled)
        }
    }

}
