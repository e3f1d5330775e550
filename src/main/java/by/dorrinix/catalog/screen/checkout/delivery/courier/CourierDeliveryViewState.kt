/*
 * Queues and forwards each courier-delivery command from the presenter, and replays queued ones to
 * views that attach later. Every method follows one order: build the command, let its strategy
 * update the queue through beforeApply, stop if no view is attached, call the views, then call
 * afterApply. The strategy chosen for each command decides what survives for replay. The initial
 * data uses the tag "STATE" with a tag-based strategy, toolbar state and the address list keep
 * only their latest call, and saved-address updates pile up. One-shot actions such as errors,
 * navigation and new-address prompts use SkipStrategy and reach only the views attached at that
 * moment.
 */
package by.dorrinix.catalog.screen.checkout.delivery.courier

import by.dorrinix.catalog.core.backend.entity.cart.DeliveryInfoPrice
import by.dorrinix.catalog.core.backend.entity.user.UserAddress
import by.dorrinix.catalog.core.mapping.entity.town.DeliveryTownEntity
import by.dorrinix.catalog.core.mvp.AddToEndSingleByTagStateStrategy
import by.dorrinix.catalog.screen.add_delivery_order.UserContacts
import by.dorrinix.catalog.screen.checkout.checkout_address.DeliveryDataModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.SkipStrategy

class `CourierDeliveryView$$State` : MvpViewState<CourierDeliveryView>(), CourierDeliveryView {

    override fun initDeliveryData(
        addresses: List<DeliveryDataModel>,
        contacts: UserContacts,
        town: DeliveryTownEntity
    ) {
        val command = InitDeliveryDataCommand(addresses, contacts, town)
        // beforeApply comes before the view check, so this command is queued for replay even when
        // no view is attached yet.
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        views.forEach { it.initDeliveryData(addresses, contacts, town) }
        viewCommands.afterApply(command)
    }

    /**
     * Shares the tag "STATE" with the other screen-state commands;
     * AddToEndSingleByTagStateStrategy decides what it keeps or removes for that tag.
     */
    inner class InitDeliveryDataCommand(
        val addresses: List<DeliveryDataModel>,
        val contacts: UserContacts,
        val town: DeliveryTownEntity
    ) : ViewCommand<CourierDeliveryView>(
        "STATE",
        AddToEndSingleByTagStateStrategy::class.java
    ) {
        override fun apply(view: CourierDeliveryView) {
            view.initDeliveryData(addresses, contacts, town)
        }
    }

    override fun showToolbarProgress(visible: Boolean) {
        val command = ShowToolbarProgressCommand(visible)
        viewCommands.beforeApply(command)
        // With no view attached, neither the view call nor afterApply runs; only the queue change
        // made by beforeApply remains.
        if (hasNotView()) {
            return
        }

        views.forEach { it.showToolbarProgress(visible) }
        viewCommands.afterApply(command)
    }

    /**
     * AddToEndSingleStrategy removes earlier queued commands of this class, so
     * showToolbarProgress(true) then showToolbarProgress(false) leaves only false to replay, and a
     * reattached view shows no stale spinner.
     */
    inner class ShowToolbarProgressCommand(val visible: Boolean) :
        ViewCommand<CourierDeliveryView>("showToolbarProgress", AddToEndSingleStrategy::class.java) {

        override fun apply(view: CourierDeliveryView) {
            view.showToolbarProgress(visible)
        }
    }

    override fun updateDeliveryTownWithPrice(town: DeliveryTownEntity, price: DeliveryInfoPrice) {
        val command = UpdateDeliveryTownWithPriceCommand(town, price)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        views.forEach { it.updateDeliveryTownWithPrice(town, price) }
        viewCommands.afterApply(command)
    }

    /**
     * SkipStrategy never stores this command, so a town and price update sent while no view is
     * attached is lost rather than replayed.
     */
    inner class UpdateDeliveryTownWithPriceCommand(
        val town: DeliveryTownEntity,
        val price: DeliveryInfoPrice
    ) : ViewCommand<CourierDeliveryView>(
        "updateDeliveryTownWithPrice",
        SkipStrategy::class.java
    ) {
        override fun apply(view: CourierDeliveryView) {
            view.updateDeliveryTownWithPrice(town, price)
        }
    }

    override fun showSnackbarError(messageId: Int?, message: String?) {
        val command = ShowSnackbarErrorCommand(messageId, message)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        views.forEach { it.showSnackbarError(messageId, message) }
        viewCommands.afterApply(command)
    }

    /**
     * messageId and message are both nullable and passed on unchanged for the view to choose from;
     * since the command is skipped, an error is never shown again after reattach.
     */
    inner class ShowSnackbarErrorCommand(val messageId: Int?, val message: String?) :
        ViewCommand<CourierDeliveryView>("showSnackbarError", SkipStrategy::class.java) {
        override fun apply(view: CourierDeliveryView) {
            view.showSnackbarError(messageId, message)
        }
    }

    override fun createNewAddress(visible: Boolean, town: DeliveryTownEntity) {
        val command = CreateNewAddressCommand(visible, town)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        views.forEach { it.createNewAddress(visible, town) }
        viewCommands.afterApply(command)
    }

    /**
     * Skipped like the other one-off actions, so a view attaching later does not reopen the
     * new-address prompt.
     */
    inner class CreateNewAddressCommand(val visible: Boolean, val town: DeliveryTownEntity) :
        ViewCommand<CourierDeliveryView>("createNewAddress", SkipStrategy::class.java) {
        override fun apply(view: CourierDeliveryView) {
            view.createNewAddress(visible, town)
        }
    }

    override fun updateAddresses(addresses: List<DeliveryDataModel>) {
        val command = UpdateAddressesCommand(addresses)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        views.forEach { it.updateAddresses(addresses) }
        viewCommands.afterApply(command)
    }

    /**
     * Only the latest address list is kept for replay, so a new view gets the current list once
     * rather than every earlier list.
     */
    inner class UpdateAddressesCommand(val addresses: List<DeliveryDataModel>) :
        ViewCommand<CourierDeliveryView>("updateAddresses", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CourierDeliveryView) {
            view.updateAddresses(addresses)
        }
    }

    override fun moveNextStep() {
        val command = MoveNextStepCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        views.forEach { it.moveNextStep() }
        viewCommands.afterApply(command)
    }

    /**
     * Navigation is not queued, so recreating the view does not advance the step again; with no
     * view attached the call is dropped.
     */
    inner class MoveNextStepCommand :
        ViewCommand<CourierDeliveryView>("moveNextStep", SkipStrategy::class.java) {
        override fun apply(view: CourierDeliveryView) {
            view.moveNextStep()
        }
    }

    override fun initNewUserAddress(price: DeliveryInfoPrice) {
        val command = InitNewUserAddressCommand(price)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        views.forEach { it.initNewUserAddress(price) }
        viewCommands.afterApply(command)
    }

    /**
     * Skipped, so this price reaches only the views attached when it is sent.
     */
    inner class InitNewUserAddressCommand(val price: DeliveryInfoPrice) :
        ViewCommand<CourierDeliveryView>("initNewUserAddress", SkipStrategy::class.java) {
        override fun apply(view: CourierDeliveryView) {
            view.initNewUserAddress(price)
        }
    }

    override fun updatedSavedAddress(address: UserAddress) {
        val command = UpdatedSavedAddressCommand(address)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        views.forEach { it.updatedSavedAddress(address) }
        viewCommands.afterApply(command)
    }

    /**
     * AddToEndStrategy appends every call, so three address edits made while detached replay as
     * three updatedSavedAddress calls in order, and the queue grows with each one.
     */
    inner class UpdatedSavedAddressCommand(val address: UserAddress) :
        ViewCommand<CourierDeliveryView>("updatedSavedAddress", AddToEndStrategy::class.java) {
        override fun apply(view: CourierDeliveryView) {
            view.updatedSavedAddress(address)
        }
    }

    override fun updateToolbarSubtitle(subtitleId: Int?, subtitle: String?) {
        val command = UpdateToolbarSubtitleCommand(subtitleId, subtitle)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        views.forEach { it.updateToolbarSubtitle(subtitleId, subtitle) }
        viewCommands.afterApply(command)
    }

    /**
     * Keeps only the latest subtitle; like showSnackbarError it takes a nullable id and a nullable
     * text, passed on as given.
     */
    inner class UpdateToolbarSubtitleCommand(val subtitleId: Int?, val subtitle: String?) :
        ViewCommand<CourierDeliveryView>("updateToolbarSubtitle", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CourierDeliveryView) {
            view.updateToolbarSubtitle(subtitleId, subtitle)
        }
    }
}
