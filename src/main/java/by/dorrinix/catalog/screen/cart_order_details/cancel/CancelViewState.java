/*
 * Moxy view state for the order-cancel screen: each view method wraps its arguments in a command,
 * hands it to the command queue, forwards the call to every attached view, then tells the queue
 * the command was applied. Because beforeApply runs before the no-view check, calls made while no
 * view is attached are still queued and replayed when a view attaches, as their strategy allows.
 * OneExecutionStateStrategy commands run once and are dropped after afterApply.
 * AddToEndSingleStrategy commands stay queued, replacing any earlier command of the same class.
 */
package by.dorrinix.catalog.screen.cart_order_details.cancel;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class CancelViewState extends MvpViewState<CartOrderCancelView> implements
		CartOrderCancelView {

	@Override
	public final void showMessage(String message) {
		ErrorMessageCommand command = new ErrorMessageCommand(message);
		viewCommands.beforeApply(command);

		// With no view attached the method stops here and leaves the command queued; afterApply is
		// skipped, so a one-shot command waits for the next view.
		if (hasNotView()) {
			return;
		}

		for (CartOrderCancelView view : views) {
			view.showMessage(message);
		}

		viewCommands.afterApply(command);
	}

	public final class ErrorMessageCommand extends ViewCommand<CartOrderCancelView> {

		public final String message;

		public ErrorMessageCommand(String message) {
			// Shares the onError tag with ErrorCodeCommand; because it is one-shot, a message
			// shown once is not shown again when a view reattaches.
			super("onError", OneExecutionStateStrategy.class);
			this.message = message;
		}

		@Override
		public final void apply(CartOrderCancelView mvpView) {
			mvpView.showMessage(message);
		}
	}

	@Override
	public final void showStatusCode(int code) {
		ErrorCodeCommand command = new ErrorCodeCommand(code);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (CartOrderCancelView view : views) {
			view.showStatusCode(code);
		}

		viewCommands.afterApply(command);
	}

	public final class ErrorCodeCommand extends ViewCommand<CartOrderCancelView> {

		public final int code;

		public ErrorCodeCommand(int code) {
			super("onError", OneExecutionStateStrategy.class);
			this.code = code;
		}

		@Override
		public final void apply(CartOrderCancelView mvpView) {
			mvpView.showStatusCode(code);
		}
	}

	@Override
	public final void showError2(Throwable throwable) {
		ShowErrorCommand command = new ShowErrorCommand(throwable);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (CartOrderCancelView view : views) {
			view.showError2(throwable);
		}

		viewCommands.afterApply(command);
	}

	public final class ShowErrorCommand extends ViewCommand<CartOrderCancelView> {

		public final Throwable error;

		public ShowErrorCommand(Throwable error) {
			// Kept in the queue, so a view that attaches later is shown the last error again.
			super("showError", AddToEndSingleStrategy.class);
			this.error = error;
		}

		@Override
		public final void apply(CartOrderCancelView mvpView) {
			mvpView.showError2(error);
		}
	}

	@Override
	public final void showProgress() {
		ShowProgressCommand command = new ShowProgressCommand();
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (CartOrderCancelView view : views) {
			view.showProgress();
		}

		viewCommands.afterApply(command);
	}

	public final class ShowProgressCommand extends ViewCommand<CartOrderCancelView> {

		public ShowProgressCommand() {
			super("showProgress", AddToEndSingleStrategy.class);
		}

		@Override
		public final void apply(CartOrderCancelView mvpView) {
			mvpView.showProgress();
		}
	}

	@Override
	public final void closeScreen() {
		// closeScreen is carried by ShowConflictDialogCommand under the showConflictModifyDialog
		// tag, and its apply calls closeScreen.
		ShowConflictDialogCommand command = new ShowConflictDialogCommand();
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (CartOrderCancelView view : views) {
			view.closeScreen();
		}

		viewCommands.afterApply(command);
	}

	public final class ShowConflictDialogCommand extends ViewCommand<CartOrderCancelView> {

		public ShowConflictDialogCommand() {
			// Stays queued, so every view that attaches after the call also receives closeScreen.
			super("showConflictModifyDialog", AddToEndSingleStrategy.class);
		}

		@Override
		public final void apply(CartOrderCancelView mvpView) {
			mvpView.closeScreen();
		}
	}

	@Override
	public final void setLoading(boolean finished) {
		FinishCommand command = new FinishCommand(finished);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (CartOrderCancelView view : views) {
			view.setLoading(finished);
		}

		viewCommands.afterApply(command);
	}

	public final class FinishCommand extends ViewCommand<CartOrderCancelView> {

		public final boolean finished;

		public FinishCommand(boolean finished) {
			// One-shot: a loading state set before any view attaches reaches only the first view,
			// not later reattachments.
			super("onFinish", OneExecutionStateStrategy.class);
			this.finished = finished;
		}

		@Override
		public final void apply(CartOrderCancelView mvpView) {
			mvpView.setLoading(finished);
		}
	}

	@Override
	public final void setSubmitEnabled(boolean visible) {
		ShowCancelProgressCommand command = new ShowCancelProgressCommand(visible);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (CartOrderCancelView view : views) {
			view.setSubmitEnabled(visible);
		}

		viewCommands.afterApply(command);
	}

	public final class ShowCancelProgressCommand extends ViewCommand<CartOrderCancelView> {

		public final boolean visible;

		public ShowCancelProgressCommand(boolean visible) {
			// Example: calling setSubmitEnabled(false) and then setSubmitEnabled(true) with no
			// view attached leaves one command, so the next view receives only
			// setSubmitEnabled(true).
			super("showCancelProgress", AddToEndSingleStrategy.class);
			this.visible = visible;
		}

		@Override
		public final void apply(CartOrderCancelView mvpView) {
			mvpView.setSubmitEnabled(visible);
		}
	}

	@Override
	public final void showReasons(List<CancelReason> reasons) {
		ShowReasonsCommand command = new ShowReasonsCommand(reasons);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (CartOrderCancelView view : views) {
			view.showReasons(reasons);
		}

		viewCommands.afterApply(command);
	}

	public final class ShowReasonsCommand extends ViewCommand<CartOrderCancelView> {

		public final List<CancelReason> reasons;

		public ShowReasonsCommand(List<CancelReason> reasons) {
			super("showReasons", AddToEndSingleStrategy.class);
			// Holds the caller's list reference, so later changes to that list show up if the
			// command is replayed.
			this.reasons = reasons;
		}

		@Override
		public final void apply(CartOrderCancelView mvpView) {
			mvpView.showReasons(reasons);
		}
	}
}
