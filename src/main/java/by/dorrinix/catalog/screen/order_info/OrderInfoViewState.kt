/*
 * Buffers calls to OrderInfoView so that views attached later still receive what the presenter
 * asked for, using Moxy's MvpViewState. Each overriding method wraps its arguments in a command,
 * lets the command's strategy update the stored queue, then forwards the call to every attached
 * view. When a view attaches, Moxy replays the queued commands through each command's apply. The
 * strategy chosen for each command class decides what survives in the queue: the latest screen
 * state, the latest payment data, one-shot navigations, or nothing at all.
 */
package by.dorrinix.catalog.screen.order_info

import by.dorrinix.catalog.core.mapping.entity.cart.CartOrderEntity
import by.dorrinix.catalog.core.mapping.entity.order.OrderTotalPriceEntity
import by.dorrinix.catalog.core.mapping.entity.shop.ShopWarrantyEntity
import by.dorrinix.catalog.core.mvp.SingleExecutionStateStrategy
import by.dorrinix.catalog.screen.checkout.change_payment.RaldaviaCreditCardInfo
import by.dorrinix.catalog.screen.qr_onboarding.QrOnboardingEntity

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

class `OrderInfoView$$State` : MvpViewState<OrderInfoView>(), OrderInfoView {

	override fun showOrder(order: CartOrderEntity, warranty: ShopWarrantyEntity, enabled: Boolean, visible: Boolean) {
		val command = ShowOrderCommand(order, warranty, enabled, visible)
		// beforeApply runs the strategy first, so the command is queued (or not) whether or not a
		// view is present.
		viewCommands.beforeApply(command)

		// Returning here skips afterApply, so a one-execution command stays queued and is
		// delivered when a view next attaches.
		if (hasNotView()) return

		for (view in views) {
			view.showOrder(order, warranty, enabled, visible)
		}

		// afterApply lets the strategy remove a command once it has been delivered. One-execution
		// commands are removed this way, so they are not replayed again.
		viewCommands.afterApply(command)
	}

	override fun showProgress() {
		val command = ShowProgressCommand()
		viewCommands.beforeApply(command)

		if (hasNotView()) return

		for (view in views) {
			view.showProgress()
		}

		viewCommands.afterApply(command)
	}

	override fun showError(throwable: Throwable?) {
		val command = ShowErrorCommand(throwable)
		viewCommands.beforeApply(command)

		if (hasNotView()) return

		for (view in views) {
			view.showError(throwable)
		}

		viewCommands.afterApply(command)
	}

	override fun showReorderProgress(show: Boolean) {
		// SkipStrategy never queues this command, so a progress change made while no view is
		// attached is lost rather than replayed.
		val command = ShowReorderProgressCommand(show)
		viewCommands.beforeApply(command)

		if (hasNotView()) return

		for (view in views) {
			view.showReorderProgress(show)
		}

		viewCommands.afterApply(command)
	}

	override fun showReorderError() {
		val command = ShowReorderErrorCommand()
		viewCommands.beforeApply(command)

		if (hasNotView()) return

		for (view in views) {
			view.showReorderError()
		}

		viewCommands.afterApply(command)
	}

	override fun show3dsView(url: String) {
		val command = Show3dsViewCommand(url)
		viewCommands.beforeApply(command)

		if (hasNotView()) return

		for (view in views) {
			view.show3dsView(url)
		}

		viewCommands.afterApply(command)
	}

	override fun showCheckout() {
		val command = ShowCheckoutCommand()
		viewCommands.beforeApply(command)

		if (hasNotView()) return

		for (view in views) {
			view.showCheckout()
		}

		viewCommands.afterApply(command)
	}

	override fun showSnackbarError(errorId: Int?, error: String) {
		// Snackbar errors also use SkipStrategy, so they reach only the views attached at the
		// moment of the call.
		val command = ShowSnackbarErrorCommand(errorId, error)
		viewCommands.beforeApply(command)

		if (hasNotView()) return

		for (view in views) {
			view.showSnackbarError(errorId, error)
		}

		viewCommands.afterApply(command)
	}

	override fun showCvvScreen(cardNumber: String, holder: String?, orderId: Long, createCard: Boolean, saveCard: Int?) {
		// One-execution: if no view is attached, this navigation waits in the queue and then runs
		// once.
		val command = ShowCvvScreenCommand(cardNumber, holder, orderId, createCard, saveCard)
		viewCommands.beforeApply(command)

		if (hasNotView()) return

		for (view in views) {
			view.showCvvScreen(cardNumber, holder, orderId, createCard, saveCard)
		}

		viewCommands.afterApply(command)
	}

	override fun showFillCardScreen() {
		val command = ShowFillCardScreenCommand()
		viewCommands.beforeApply(command)

		if (hasNotView()) return

		for (view in views) {
			view.showFillCardScreen()
		}

		viewCommands.afterApply(command)
	}

	override fun showQrOnboarding(qrOnboardingEntity: QrOnboardingEntity, order: CartOrderEntity) {
		val command = ShowQrOnboardingCommand(qrOnboardingEntity, order)
		viewCommands.beforeApply(command)

		if (hasNotView()) return

		for (view in views) {
			view.showQrOnboarding(qrOnboardingEntity, order)
		}

		viewCommands.afterApply(command)
	}

	override fun changePayment(cardInfo: RaldaviaCreditCardInfo, isRaldaviaEnabled: Boolean, totalPrice: OrderTotalPriceEntity?) {
		val command = ChangePaymentCommand(cardInfo, isRaldaviaEnabled, totalPrice)
		viewCommands.beforeApply(command)

		if (hasNotView()) return

		for (view in views) {
			view.changePayment(cardInfo, isRaldaviaEnabled, totalPrice)
		}

		viewCommands.afterApply(command)
	}

	override fun showConflictModifyDialog() {
		val command = ShowConflictModifyDialogCommand()
		viewCommands.beforeApply(command)

		if (hasNotView()) return

		for (view in views) {
			view.showConflictModifyDialog()
		}

		viewCommands.afterApply(command)
	}

	/**
	 * Shares the "STATE" tag with ShowProgressCommand and ShowErrorCommand, and
	 * AddToEndSingleTagStrategy drops every queued command with the same tag before adding. For
	 * example, showProgress followed by showOrder leaves only ShowOrderCommand in the queue, so a
	 * reattached view never replays the spinner.
	 */
	inner class ShowOrderCommand(
			val order: CartOrderEntity, val warranty: ShopWarrantyEntity,
			val enabled: Boolean, val visible: Boolean
	) : ViewCommand<OrderInfoView>("STATE", AddToEndSingleTagStrategy::class.java) {
		override fun apply(view: OrderInfoView) {
			view.showOrder(order, warranty, enabled, visible)
		}
	}

	inner class ShowProgressCommand : ViewCommand<OrderInfoView>("STATE", AddToEndSingleTagStrategy::class.java) {
		override fun apply(view: OrderInfoView) {
			view.showProgress()
		}
	}

	inner class ShowErrorCommand(val throwable: Throwable?)
		: ViewCommand<OrderInfoView>("STATE", AddToEndSingleTagStrategy::class.java) {
		override fun apply(view: OrderInfoView) {
			view.showError(throwable)
		}
	}

	/**
	 * The tag here is not used for matching, because SkipStrategy keeps nothing in the queue.
	 */
	inner class ShowReorderProgressCommand(val show: Boolean) : ViewCommand<OrderInfoView>("showReorderProgress", SkipStrategy::class.java) {
		override fun apply(view: OrderInfoView) {
			view.showReorderProgress(show)
		}
	}

	/**
	 * The 3DS url is delivered once and is then dropped from the queue, so a reattached view does
	 * not reopen the page.
	 */
	inner class Show3dsViewCommand(val url: String) : ViewCommand<OrderInfoView>("show3dsView", OneExecutionStateStrategy::class.java) {
		override fun apply(view: OrderInfoView) {
			view.show3dsView(url)
		}
	}

	inner class ShowCheckoutCommand : ViewCommand<OrderInfoView>("showCheckout", OneExecutionStateStrategy::class.java) {
		override fun apply(view: OrderInfoView) {
			view.showCheckout()
		}
	}

	inner class ShowSnackbarErrorCommand(val errorId: Int?,
										 val error: String)
		: ViewCommand<OrderInfoView>("showSnackbarError", SkipStrategy::class.java) {
		override fun apply(view: OrderInfoView) {
			view.showSnackbarError(errorId, error)
		}
	}

	inner class ShowCvvScreenCommand(val cardNumber: String,
									 val holder: String?,
									 val orderId: Long,
									 val createCard: Boolean,
									 val saveCard: Int?)
		: ViewCommand<OrderInfoView>("showCvvScreen", OneExecutionStateStrategy::class.java) {
		override fun apply(view: OrderInfoView) {
			view.showCvvScreen(cardNumber, holder, orderId, createCard, saveCard)
		}
	}

	inner class ShowFillCardScreenCommand()
		: ViewCommand<OrderInfoView>("showFillCardScreen", OneExecutionStateStrategy::class.java) {
		override fun apply(view: OrderInfoView) {
			view.showFillCardScreen()
		}
	}

	/**
	 * Uses the project's own SingleExecutionStateStrategy rather than a Moxy one, so its queueing
	 * behaviour is defined in by.dorrinix.catalog.core.mvp.
	 */
	inner class ShowQrOnboardingCommand(val qrOnboardingEntity: QrOnboardingEntity, val order: CartOrderEntity)
		: ViewCommand<OrderInfoView>("showQrOnboarding", SingleExecutionStateStrategy::class.java) {
		override fun apply(view: OrderInfoView) {
			view.showQrOnboarding(qrOnboardingEntity, order)
		}
	}

	/**
	 * AddToEndSingleStrategy removes any earlier ChangePaymentCommand before adding this one. A
	 * reattached view therefore gets only the most recent card info, flag and total, and gets them
	 * on every reattach.
	 */
	inner class ChangePaymentCommand(val cardInfo: RaldaviaCreditCardInfo,
									 val isRaldaviaEnabled: Boolean,
									 val totalPrice: OrderTotalPriceEntity?)
		: ViewCommand<OrderInfoView>("changePayment", AddToEndSingleStrategy::class.java) {
		override fun apply(view: OrderInfoView) {
			view.changePayment(cardInfo, isRaldaviaEnabled, totalPrice)
		}
	}

	/**
	 * The dialog command stays queued after delivery, and nothing in this class removes it, so
	 * each reattach shows the dialog again.
	 */
	inner class ShowConflictModifyDialogCommand()
		: ViewCommand<OrderInfoView>("showConflictModifyDialog", AddToEndSingleStrategy::class.java) {
		override fun apply(view: OrderInfoView) {
			view.showConflictModifyDialog()
		}
	}

	/**
	 * Delivered once and then removed, unlike showReorderProgress, which is never queued at all.
	 */
	inner class ShowReorderErrorCommand()
		: ViewCommand<OrderInfoView>("showReorderError", OneExecutionStateStrategy::class.java) {
		override fun apply(view: OrderInfoView) {
			view.showReorderError()
		}
	}

}
