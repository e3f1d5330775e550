/*
 * Keeps the offer screen's pending view calls so a view that attaches later can be brought up to
 * date. Each OfferView method wraps its arguments in a ViewCommand and records it with
 * viewCommands.beforeApply. It then calls the same method on every attached view, and finally
 * marks the command applied with afterApply. The strategy class and tag passed to each command
 * decide which recorded commands survive for replay.
 */
package by.dorrinix.catalog.screen.offer

import by.dorrinix.catalog.core.mapping.entity.offer.OfferEntity
import by.dorrinix.catalog.core.mvp.AddToEndSingleByTagStateStrategy

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `OfferView$$State` : MvpViewState<OfferView>(), OfferView {

    /**
     * Every override follows the same order: record, return early when no view is attached,
     * forward to each view, then confirm. The command must be recorded before the early return, or
     * a call made while detached would be lost.
     */
    override fun showProgress() {
        val command = ShowProgressCommand()
        viewCommands.beforeApply(command)

        // With no view attached, afterApply is skipped, so the command is recorded but not marked
        // applied, and the strategy decides what happens to it when a view attaches.
        if (hasNotView()) return

        for (view in views) {
            view.showProgress()
        }

        viewCommands.afterApply(command)
    }

    /**
     * The progress, data and error commands all use the tag "STATE" with
     * AddToEndSingleByTagStateStrategy, so that strategy handles the three of them as one group.
     */
    inner class ShowProgressCommand :
        ViewCommand<OfferView>("STATE", AddToEndSingleByTagStateStrategy::class.java) {

        override fun apply(view: OfferView) {
            view.showProgress()
        }
    }

    override fun showData(entity: OfferEntity) {
        val command = ShowDataCommand(entity)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showData(entity)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowDataCommand constructor(val entity: OfferEntity) :
        ViewCommand<OfferView>("STATE", AddToEndSingleByTagStateStrategy::class.java) {

        override fun apply(view: OfferView) {
            view.showData(entity)
        }
    }

    override fun showError(e: Throwable) {
        val command = ShowErrorCommand(e)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showError(e)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowErrorCommand(val e: Throwable) :
        ViewCommand<OfferView>("STATE", AddToEndSingleByTagStateStrategy::class.java) {

        override fun apply(view: OfferView) {
            view.showError(e)
        }
    }

    override fun showErrorSnack(message: String) {
        val command = ShowErrorSnackCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showErrorSnack(message)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Under OneExecutionStateStrategy the command is dropped once it has been applied, so a
     * snackbar is shown once and not again after the view is recreated.
     */
    inner class ShowErrorSnackCommand(val message: String) :
        ViewCommand<OfferView>("showErrorSnack", OneExecutionStateStrategy::class.java) {

        override fun apply(view: OfferView) {
            view.showErrorSnack(message)
        }
    }

    override fun showErrorSnackResId(messageRes: Int) {
        val command = ShowErrorSnackResIdCommand(messageRes)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showErrorSnackResId(messageRes)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Shares the "showErrorSnack" tag with the string variant but is a separate class, so the
     * message can come from text or from a resource id.
     */
    inner class ShowErrorSnackResIdCommand(val messageRes: Int) :
        ViewCommand<OfferView>("showErrorSnack", OneExecutionStateStrategy::class.java) {

        override fun apply(view: OfferView) {
            view.showErrorSnackResId(messageRes)
        }
    }

    override fun changeAddCartProgress(inProgress: Boolean) {
        val command = ChangeAddCartProgressCommand(inProgress)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.changeAddCartProgress(inProgress)
        }

        viewCommands.afterApply(command)
    }

    /**
     * AddToEndSingleStrategy drops earlier commands of this class, so only the latest in-progress
     * flag is replayed.
     */
    inner class ChangeAddCartProgressCommand(val inProgress: Boolean) :
        ViewCommand<OfferView>("changeAddCartProgress", AddToEndSingleStrategy::class.java) {

        override fun apply(view: OfferView) {
            view.changeAddCartProgress(inProgress)
        }
    }

    override fun showPickupPointsScreen(productId: Long, offerId: Int) {
        val command = ShowPickupPointsScreenCommand(productId, offerId)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showPickupPointsScreen(productId, offerId)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The id field carries productId and the count field carries offerId, in the order that
     * showPickupPointsScreen passes them.
     */
    inner class ShowPickupPointsScreenCommand(val id: Long, val count: Int) :
        ViewCommand<OfferView>("showPickupPointsScreen", OneExecutionStateStrategy::class.java) {

        override fun apply(view: OfferView) {
            view.showPickupPointsScreen(id, count)
        }
    }
}
