/*
 * Keeps a replayable record of calls on the card-info SMS view and forwards each call to the
 * attached views, so a view that attaches later can be restored from the command queue. Every
 * method follows one order: build a command, call beforeApply, return if no view is attached, call
 * every view, then call afterApply. The calls showSmsCodeScreen, hideSmsCodeScreen,
 * showResendScreen and showCardInformation are tagged STATE with ReplaceSameTagStrategy. Loading,
 * verification success, identify result, phone text and field errors use AddToEndSingleStrategy,
 * so only the newest command of each class stays queued, while errors use SkipStrategy and are not
 * kept.
 */
package by.dorrinix.catalog.screen.tellenix.sms;

import by.dorrinix.catalog.core.backend.entity.tellenix.TellenixCardInformation;
import by.dorrinix.catalog.core.backend.entity.tellenix.IdentifyTellenixResponse;

import java.util.List;

import util.Pair;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import app.mvp.strategy.ReplaceSameTagStrategy;

public final class SmsCodeViewState extends MvpViewState<TellenixCardInfoSmsView> implements TellenixCardInfoSmsView {

	@Override
	public void showLoading(final boolean loading) {
		// loading is captured in the command, so replay shows the last value passed here; after
		// showLoading(true) then showLoading(false), only the false command stays queued.
		final ShowProgressCommand viewCommand = new ShowProgressCommand(loading);

		// Queued before the view check, so the call is kept for replay even while no view is
		// attached.
		viewCommands.beforeApply(viewCommand);

		// Without a view, delivery and afterApply are skipped, but the command queued above stays
		// for replay.
		if (hasNotView()) {
			return;
		}

		for (final TellenixCardInfoSmsView view : views) {
			view.showLoading(loading);
		}

		viewCommands.afterApply(viewCommand);
	}

	public final class ShowProgressCommand extends ViewCommand<TellenixCardInfoSmsView> {
		public final boolean loading;

		public ShowProgressCommand(final boolean loading) {
			// AddToEndSingleStrategy matches queued commands by class, not by the tag
			// showProgress, removing the earlier ShowProgressCommand and appending this one.
			super("showProgress", AddToEndSingleStrategy.class);
			this.loading = loading;
		}

		@Override
		public void apply(final TellenixCardInfoSmsView view) {
			view.showLoading(loading);
		}
	}

	@Override
	public void showVerificationSuccess() {
		// Success is queued with AddToEndSingleStrategy and stays there, so a view attaching later
		// is told of the success again on replay.
		final ReactivationSuccessCommand viewCommand = new ReactivationSuccessCommand();

		viewCommands.beforeApply(viewCommand);

		if (hasNotView()) {
			return;
		}

		for (final TellenixCardInfoSmsView view : views) {
			view.showVerificationSuccess();
		}

		viewCommands.afterApply(viewCommand);
	}

	public final class ReactivationSuccessCommand extends ViewCommand<TellenixCardInfoSmsView> {

		public ReactivationSuccessCommand() {
			super("reactivationSuccess", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(final TellenixCardInfoSmsView view) {
			view.showVerificationSuccess();
		}
	}

	@Override
	public void showIdentifyResult(final IdentifyTellenixResponse identifyTellenixResponse) {
		// The response is stored by reference in ShowSmsTimerCommand and handed unchanged to
		// showIdentifyResult on replay.
		final ShowSmsTimerCommand viewCommand = new ShowSmsTimerCommand(identifyTellenixResponse);

		viewCommands.beforeApply(viewCommand);

		if (hasNotView()) {
			return;
		}

		for (final TellenixCardInfoSmsView view : views) {
			view.showIdentifyResult(identifyTellenixResponse);
		}

		viewCommands.afterApply(viewCommand);
	}

	public final class ShowSmsTimerCommand extends ViewCommand<TellenixCardInfoSmsView> {
		public final IdentifyTellenixResponse identifyTellenixResponse;

		public ShowSmsTimerCommand(final IdentifyTellenixResponse identifyTellenixResponse) {
			super("showSmsTimer", AddToEndSingleStrategy.class);
			this.identifyTellenixResponse = identifyTellenixResponse;
		}

		@Override
		public void apply(final TellenixCardInfoSmsView view) {
			view.showIdentifyResult(identifyTellenixResponse);
		}
	}

	@Override
	public void showSmsCodeScreen() {
		// showSmsCodeScreen is recorded as HideSmsTimerCommand under tag STATE; its apply calls
		// showSmsCodeScreen.
		final HideSmsTimerCommand viewCommand = new HideSmsTimerCommand();

		viewCommands.beforeApply(viewCommand);

		if (hasNotView()) {
			return;
		}

		for (final TellenixCardInfoSmsView view : views) {
			view.showSmsCodeScreen();
		}

		viewCommands.afterApply(viewCommand);
	}

	public final class HideSmsTimerCommand extends ViewCommand<TellenixCardInfoSmsView> {

		public HideSmsTimerCommand() {
			super("STATE", ReplaceSameTagStrategy.class);
		}

		@Override
		public void apply(final TellenixCardInfoSmsView view) {
			view.showSmsCodeScreen();
		}
	}

	@Override
	public void showPhone(final String countDownText) {
		// countDownText is kept in ShowCountDownCommand, and only the latest such command stays
		// queued, so replay shows the last text passed to showPhone.
		final ShowCountDownCommand viewCommand = new ShowCountDownCommand(countDownText);

		viewCommands.beforeApply(viewCommand);

		if (hasNotView()) {
			return;
		}

		for (final TellenixCardInfoSmsView view : views) {
			view.showPhone(countDownText);
		}

		viewCommands.afterApply(viewCommand);
	}

	public final class ShowCountDownCommand extends ViewCommand<TellenixCardInfoSmsView> {
		public final String countDownText;

		public ShowCountDownCommand(final String countDownText) {
			super("showCountDown", AddToEndSingleStrategy.class);
			this.countDownText = countDownText;
		}

		@Override
		public void apply(final TellenixCardInfoSmsView view) {
			view.showPhone(countDownText);
		}
	}

	@Override
	public void hideSmsCodeScreen() {
		// hideSmsCodeScreen is recorded as ShowCodeSentCommand, which replays hideSmsCodeScreen
		// under the STATE tag.
		final ShowCodeSentCommand viewCommand = new ShowCodeSentCommand();

		viewCommands.beforeApply(viewCommand);

		if (hasNotView()) {
			return;
		}

		for (final TellenixCardInfoSmsView view : views) {
			view.hideSmsCodeScreen();
		}

		viewCommands.afterApply(viewCommand);
	}

	public final class ShowCodeSentCommand extends ViewCommand<TellenixCardInfoSmsView> {

		public ShowCodeSentCommand() {
			super("STATE", ReplaceSameTagStrategy.class);
		}

		@Override
		public void apply(final TellenixCardInfoSmsView view) {
			view.hideSmsCodeScreen();
		}
	}

	@Override
	public void showCardDetails(final List<Pair<String, String>> fieldErrors) {
		// The list of field/error pairs is held by reference, and replay calls showCardDetails
		// with that same list.
		final ShowErrorInFieldsCommand viewCommand = new ShowErrorInFieldsCommand(fieldErrors);

		viewCommands.beforeApply(viewCommand);

		if (hasNotView()) {
			return;
		}

		for (final TellenixCardInfoSmsView view : views) {
			view.showCardDetails(fieldErrors);
		}

		viewCommands.afterApply(viewCommand);
	}

	public final class ShowErrorInFieldsCommand extends ViewCommand<TellenixCardInfoSmsView> {
		public final List<Pair<String, String>> fieldErrors;

		public ShowErrorInFieldsCommand(final List<Pair<String, String>> fieldErrors) {
			super("showErrorInFields", AddToEndSingleStrategy.class);
			this.fieldErrors = fieldErrors;
		}

		@Override
		public void apply(final TellenixCardInfoSmsView view) {
			view.showCardDetails(fieldErrors);
		}
	}

	@Override
	public void showError(final Integer errorCode, final String message, boolean forceClose) {
		// errorCode is a boxed Integer and is passed through as given, null included; this class
		// makes no check on any of the three values.
		final ShowSnackbarErrorCommand viewCommand = new ShowSnackbarErrorCommand(errorCode, message, forceClose);

		viewCommands.beforeApply(viewCommand);

		if (hasNotView()) {
			return;
		}

		for (final TellenixCardInfoSmsView view : views) {
			view.showError(errorCode, message, forceClose);
		}

		viewCommands.afterApply(viewCommand);
	}

	public final class ShowSnackbarErrorCommand extends ViewCommand<TellenixCardInfoSmsView> {
		public final Integer errorCode;
		public final String message;
		public final boolean forceClose;

		public ShowSnackbarErrorCommand(final Integer errorCode, final String message, final boolean forceClose) {
			// SkipStrategy keeps the error out of the queue, so an error raised while no view is
			// attached is dropped and a view attaching later never sees it.
			super("showSnackbarError", SkipStrategy.class);
			this.errorCode = errorCode;
			this.message = message;
			this.forceClose = forceClose;
		}

		@Override
		public void apply(final TellenixCardInfoSmsView view) {
			view.showError(errorCode, message, forceClose);
		}
	}

	@Override
	public void showResendScreen() {
		// showResendScreen is stored as ShowEmptyStateCommand, tagged STATE, whose apply calls
		// showResendScreen.
		final ShowEmptyStateCommand viewCommand = new ShowEmptyStateCommand();

		viewCommands.beforeApply(viewCommand);

		if (hasNotView()) {
			return;
		}

		for (final TellenixCardInfoSmsView view : views) {
			view.showResendScreen();
		}

		viewCommands.afterApply(viewCommand);
	}

	public final class ShowEmptyStateCommand extends ViewCommand<TellenixCardInfoSmsView> {
		public ShowEmptyStateCommand() {
			super("STATE", ReplaceSameTagStrategy.class);
		}

		@Override
		public void apply(final TellenixCardInfoSmsView view) {
			view.showResendScreen();
		}
	}

	@Override
	public void showCardInformation(final TellenixCardInformation tellenixCardInformation) {
		// Card information shares the STATE tag with the three screen commands above, so all four
		// go through ReplaceSameTagStrategy under one tag.
		final ShowCardInformationCommand viewCommand = new ShowCardInformationCommand(tellenixCardInformation);

		viewCommands.beforeApply(viewCommand);

		if (hasNotView()) {
			return;
		}

		for (final TellenixCardInfoSmsView view : views) {
			view.showCardInformation(tellenixCardInformation);
		}

		viewCommands.afterApply(viewCommand);
	}

	public final class ShowCardInformationCommand extends ViewCommand<TellenixCardInfoSmsView> {
		public final TellenixCardInformation tellenixCardInformation;

		public ShowCardInformationCommand(final TellenixCardInformation tellenixCardInformation) {
			super("STATE", ReplaceSameTagStrategy.class);
			this.tellenixCardInformation = tellenixCardInformation;
		}

		@Override
		public void apply(final TellenixCardInfoSmsView view) {
			view.showCardInformation(tellenixCardInformation);
		}
	}
}
