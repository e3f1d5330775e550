/*
 * Moxy view-state proxy for PririVexView. Each method wraps its arguments in a command and lets
 * that command's strategy update the queue. It then delivers the call to every attached view and
 * lets the strategy finish. With no view attached, a method stops after queueing.
 * AddToEndSingleStrategy keeps the latest command of a class, and AddToEndSingleTagStrategy keeps
 * the latest with the same tag. OneExecutionStateStrategy applies a command once and drops it, and
 * SkipStrategy never keeps one.
 */
package by.dorrinix.catalog.screen.checkout.checkout_cvv;

import by.dorrinix.catalog.core.backend.entity.tellenix.IdentifyTellenixResponse;

import u7.CreditCardEntity;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Forwards every PririVexView call to the attached views. Each command is also queued by its
 * strategy, so a view attaching later gets the retained state replayed.
 */
public final class PririVexViewState extends MvpViewState<PririVexView> implements PririVexView {
   @Override
   public void showError(Throwable error) {
      ShowErrorCommand command = new ShowErrorCommand(error);
      // beforeApply comes before delivery so the strategy can drop older STATE-tagged commands and
      // queue this one.
      viewCommands.beforeApply(command);
      // Returning here skips afterApply, and the queued command is replayed when a view attaches.
      if (hasNotView()) {
         return;
      }
      for (PririVexView view : views) {
         view.showError(error);
      }
      // afterApply lets the strategy finish only after every view has received the call.
      viewCommands.afterApply(command);
   }

   @Override
   public void clearInput() {
      // Shares the STATE tag with the error and code-hint commands, so clearing the input replaces
      // whichever of them was queued last.
      ResetStateCommand command = new ResetStateCommand();
      viewCommands.beforeApply(command);
      if (hasNotView()) {
         return;
      }
      for (PririVexView view : views) {
         view.clearInput();
      }
      viewCommands.afterApply(command);
   }

   @Override
   public void showDetails(List<kotlin.Pair<String, String>> details) {
      // Only the latest details list is kept; an earlier one queued while no view was attached is
      // replaced.
      ShowErrorInFieldsCommand command = new ShowErrorInFieldsCommand(details);
      viewCommands.beforeApply(command);
      if (hasNotView()) {
         return;
      }
      for (PririVexView view : views) {
         view.showDetails(details);
      }
      viewCommands.afterApply(command);
   }

   @Override
   public void showProgress(boolean value) {
      // Example: showProgress(true) then showProgress(false) with no view attached leaves one
      // command, so a view attaching later only receives false.
      ShowToolbarProgressCommand command = new ShowToolbarProgressCommand(value);
      viewCommands.beforeApply(command);
      if (hasNotView()) {
         return;
      }
      for (PririVexView view : views) {
         view.showProgress(value);
      }
      viewCommands.afterApply(command);
   }

   @Override
   public void showPhone(String value) {
      // showPhone is recorded as a ShowTellenixSmsCodeVerifiedCommand, and replay calls showPhone
      // with the same value.
      ShowTellenixSmsCodeVerifiedCommand command = new ShowTellenixSmsCodeVerifiedCommand(value);
      viewCommands.beforeApply(command);
      if (hasNotView()) {
         return;
      }
      for (PririVexView view : views) {
         view.showPhone(value);
      }
      viewCommands.afterApply(command);
   }

   @Override
   public void showCvvHint(String value) {
      // The latest hint replaces any earlier ShowSmsValidationCommand in the queue.
      ShowSmsValidationCommand command = new ShowSmsValidationCommand(value);
      viewCommands.beforeApply(command);
      if (hasNotView()) {
         return;
      }
      for (PririVexView view : views) {
         view.showCvvHint(value);
      }
      viewCommands.afterApply(command);
   }

   @Override
   public void showCodeHint(CreditCardEntity status, int digit) {
      // Example: showError(e) followed by showCodeHint(card, 3) leaves only this command under the
      // STATE tag. A newly attached view then sees the code hint and not the error.
      SetStateCommand command = new SetStateCommand(status, digit);
      viewCommands.beforeApply(command);
      if (hasNotView()) {
         return;
      }
      for (PririVexView view : views) {
         view.showCodeHint(status, digit);
      }
      viewCommands.afterApply(command);
   }

   @Override
   public void showEncryptedCard(String encryptedCard) {
      // Delivered once. If no view is attached it waits in the queue, and it is removed after
      // being applied, so a view attaching later does not get it again.
      ReturnCvvCommand command = new ReturnCvvCommand(encryptedCard);
      viewCommands.beforeApply(command);
      if (hasNotView()) {
         return;
      }
      for (PririVexView view : views) {
         view.showEncryptedCard(encryptedCard);
      }
      viewCommands.afterApply(command);
   }

   @Override
   public void showSmsSent() {
      // Carries no arguments; the latest call replaces an earlier command of the same class.
      ShowTellenixSmsCodeInputCommand command = new ShowTellenixSmsCodeInputCommand();
      viewCommands.beforeApply(command);
      if (hasNotView()) {
         return;
      }
      for (PririVexView view : views) {
         view.showSmsSent();
      }
      viewCommands.afterApply(command);
   }

   @Override
   public void showTimer(String text) {
      // Each new text replaces the previous ShowCountDownCommand, so replay shows only the last
      // value.
      ShowCountDownCommand command = new ShowCountDownCommand(text);
      viewCommands.beforeApply(command);
      if (hasNotView()) {
         return;
      }
      for (PririVexView view : views) {
         view.showTimer(text);
      }
      viewCommands.afterApply(command);
   }

   @Override
   public void showResendSmsCode() {
      // Queued under its own class, apart from the sms-sent command, so both survive and replay in
      // the order they were last called.
      ShowTellenixRequestSmsCodeCommand command = new ShowTellenixRequestSmsCodeCommand();
      viewCommands.beforeApply(command);
      if (hasNotView()) {
         return;
      }
      for (PririVexView view : views) {
         view.showResendSmsCode();
      }
      viewCommands.afterApply(command);
   }

   @Override
   public void showTellenixResponse(IdentifyTellenixResponse response) {
      // The response is held by reference until a newer call of this method replaces the command.
      ShowSmsTimerCommand command = new ShowSmsTimerCommand(response);
      viewCommands.beforeApply(command);
      if (hasNotView()) {
         return;
      }
      for (PririVexView view : views) {
         view.showTellenixResponse(response);
      }
      viewCommands.afterApply(command);
   }

   @Override
   public void showMessage(String requestId) {
      // Delivered once, like the encrypted card; with no view attached, the request id waits for
      // the next view.
      ReturnRequestIdCommand command = new ReturnRequestIdCommand(requestId);
      viewCommands.beforeApply(command);
      if (hasNotView()) {
         return;
      }
      for (PririVexView view : views) {
         view.showMessage(requestId);
      }
      viewCommands.afterApply(command);
   }

   @Override
   public void showVerificationMessage(Integer status, String message, boolean state) {
      // SkipStrategy keeps nothing, so a call made with no view attached is lost and a later view
      // never sees it.
      ShowSnackbarErrorCommand command = new ShowSnackbarErrorCommand(status, message, state);
      viewCommands.beforeApply(command);
      if (hasNotView()) {
         return;
      }
      for (PririVexView view : views) {
         view.showVerificationMessage(status, message, state);
      }
      viewCommands.afterApply(command);
   }

   public final class ShowErrorCommand extends ViewCommand<PririVexView> {
      public final Throwable error;

      public ShowErrorCommand(Throwable error) {
         // The shared STATE tag groups this with ResetStateCommand and SetStateCommand; only the
         // newest of the three stays queued.
         super("STATE", AddToEndSingleTagStrategy.class);
         this.error = error;
      }

      @Override
      public void apply(PririVexView view) {
         view.showError(error);
      }
   }

   public final class ResetStateCommand extends ViewCommand<PririVexView> {
      public ResetStateCommand() {
         super("STATE", AddToEndSingleTagStrategy.class);
      }

      @Override
      public void apply(PririVexView view) {
         view.clearInput();
      }
   }

   public final class ShowErrorInFieldsCommand extends ViewCommand<PririVexView> {
      public final List<kotlin.Pair<String, String>> details;

      public ShowErrorInFieldsCommand(List details) {
         // AddToEndSingleStrategy ignores the tag string and matches queued commands by this
         // class.
         super("showErrorInFields", AddToEndSingleStrategy.class);
         this.details = details;
      }

      @Override
      public void apply(PririVexView view) {
         view.showDetails(details);
      }
   }

   public final class ShowToolbarProgressCommand extends ViewCommand<PririVexView> {
      public final boolean value;

      public ShowToolbarProgressCommand(boolean value) {
         super("showToolbarProgress", AddToEndSingleStrategy.class);
         this.value = value;
      }

      @Override
      public void apply(PririVexView view) {
         view.showProgress(value);
      }
   }

   public final class ShowTellenixSmsCodeVerifiedCommand extends ViewCommand<PririVexView> {
      public final String phone;

      public ShowTellenixSmsCodeVerifiedCommand(String phone) {
         super("showTellenixSmsCodeVerified", AddToEndSingleStrategy.class);
         this.phone = phone;
      }

      @Override
      public void apply(PririVexView view) {
         view.showPhone(phone);
      }
   }

   public final class ShowSmsValidationCommand extends ViewCommand<PririVexView> {
      public final String phone;

      public ShowSmsValidationCommand(String phone) {
         super("showSmsValidation", AddToEndSingleStrategy.class);
         this.phone = phone;
      }

      @Override
      public void apply(PririVexView view) {
         view.showCvvHint(phone);
      }
   }

   public final class SetStateCommand extends ViewCommand<PririVexView> {
      public final CreditCardEntity status;

      public final int digit;

      public SetStateCommand(CreditCardEntity status, int digit) {
         // Same STATE tag as the error and reset commands; the card entity and digit are replayed
         // together.
         super("STATE", AddToEndSingleTagStrategy.class);
         this.status = status;
         this.digit = digit;
      }

      @Override
      public void apply(PririVexView view) {
         view.showCodeHint(status, digit);
      }
   }

   public final class ReturnCvvCommand extends ViewCommand<PririVexView> {
      public final String encryptedCard;

      public ReturnCvvCommand(String encryptedCard) {
         // This strategy does not match on the tag; the command is removed after its first apply.
         super("returnCvv", OneExecutionStateStrategy.class);
         this.encryptedCard = encryptedCard;
      }

      @Override
      public void apply(PririVexView view) {
         view.showEncryptedCard(encryptedCard);
      }
   }

   public final class ShowTellenixSmsCodeInputCommand extends ViewCommand<PririVexView> {
      public ShowTellenixSmsCodeInputCommand() {
         super("showTellenixSmsCodeInput", AddToEndSingleStrategy.class);
      }

      @Override
      public void apply(PririVexView view) {
         view.showSmsSent();
      }
   }

   public final class ShowCountDownCommand extends ViewCommand<PririVexView> {
      public final String text;

      public ShowCountDownCommand(String text) {
         super("showCountDown", AddToEndSingleStrategy.class);
         this.text = text;
      }

      @Override
      public void apply(PririVexView view) {
         view.showTimer(text);
      }
   }

   public final class ShowTellenixRequestSmsCodeCommand extends ViewCommand<PririVexView> {
      public ShowTellenixRequestSmsCodeCommand() {
         super("showTellenixRequestSmsCode", AddToEndSingleStrategy.class);
      }

      @Override
      public void apply(PririVexView view) {
         view.showResendSmsCode();
      }
   }

   public final class ShowSmsTimerCommand extends ViewCommand<PririVexView> {
      public final IdentifyTellenixResponse response;

      public ShowSmsTimerCommand(IdentifyTellenixResponse response) {
         super("showSmsTimer", AddToEndSingleStrategy.class);
         this.response = response;
      }

      @Override
      public void apply(PririVexView view) {
         view.showTellenixResponse(response);
      }
   }

   public final class ReturnRequestIdCommand extends ViewCommand<PririVexView> {
      public final String requestId;

      public ReturnRequestIdCommand(String requestId) {
         // afterApply removes it from the queue, so the request id reaches the views only once.
         super("returnRequestId", OneExecutionStateStrategy.class);
         this.requestId = requestId;
      }

      @Override
      public void apply(PririVexView view) {
         view.showMessage(requestId);
      }
   }

   public final class ShowSnackbarErrorCommand extends ViewCommand<PririVexView> {
      public final Integer status;

      public final String message;

      public final boolean state;

      public ShowSnackbarErrorCommand(Integer status, String message, boolean state) {
         // Never added to the queue, so a replay on attach never includes it.
         super("showSnackbarError", SkipStrategy.class);
         this.status = status;
         this.message = message;
         this.state = state;
      }

      @Override
      public void apply(PririVexView view) {
         view.showVerificationMessage(status, message, state);
      }
   }
}
