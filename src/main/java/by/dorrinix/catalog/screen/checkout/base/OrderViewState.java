/*
 * Moxy view state for CheckoutRetryView. It mirrors the base checkout state command for command,
 * with the same tags and strategies, and adds onRetry. Each method queues its command first and
 * returns while no view is attached, so stored commands wait for the next attach. Otherwise it
 * calls every attached view directly and finishes with afterApply. The retry call is one-shot.
 * Price and controls state keep their latest value, the blocked-cart message persists for later
 * views, and hideProgress is dropped whenever no view is present.
 */
package by.dorrinix.catalog.screen.checkout.base;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public final class OrderViewState
    extends MvpViewState<CheckoutRetryView>
    implements CheckoutRetryView {

  @Override public void setControlsState(boolean locked, boolean windowScreenLock) {
    // Replaces any earlier ToolbarProgressCommand, so after (true, true) then (false, false) a new
    // view replays only the unlocked state.
    ViewCommand<CheckoutRetryView> command = new ToolbarProgressCommand(locked, windowScreenLock);
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }

    for (CheckoutRetryView checkoutRetryView : views) {
      checkoutRetryView.setControlsState(locked, windowScreenLock);
    }

    viewCommands.afterApply(command);
  }

  @Override public void showTotalPrice(Integer cartCount, String formattedPrice) {
    // Only the latest count and price are stored; a view attaching later sees the most recent
    // total, not the history.
    ViewCommand<CheckoutRetryView> command = new UpdateSubtitleCommand(cartCount, formattedPrice);
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }

    for (CheckoutRetryView checkoutRetryView : views) {
      checkoutRetryView.showTotalPrice(cartCount, formattedPrice);
    }

    viewCommands.afterApply(command);
  }

  @Override public void showError(String message, int code, Integer type) {
    // The command takes type first, but showError takes message first. Keep both orders in step
    // when changing arguments.
    ViewCommand<CheckoutRetryView> command = new SnackbarErrorCommand(type, message, code);
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }

    for (CheckoutRetryView checkoutRetryView : views) {
      checkoutRetryView.showError(message, code, type);
    }

    viewCommands.afterApply(command);
  }

  @Override public void hideProgress() {
    // SkipStrategy leaves the queue untouched, so this reaches only views attached right now; a
    // view created afterwards keeps whatever the stored controls state says.
    ViewCommand<CheckoutRetryView> command = new MoveNextStepCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }

    for (CheckoutRetryView checkoutRetryView : views) {
      checkoutRetryView.hideProgress();
    }

    viewCommands.afterApply(command);
  }

  @Override public void showCartBlockedMessage() {
    // This command stays stored after delivery, so each view attached later shows the blocked-cart
    // message as well.
    ViewCommand<CheckoutRetryView> command = new CloseOrderCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }

    for (CheckoutRetryView checkoutRetryView : views) {
      checkoutRetryView.showCartBlockedMessage();
    }

    viewCommands.afterApply(command);
  }

  @Override public void onRetry() {
    // onRetry is stored under a one-shot strategy. If the screen is detached it waits in the
    // queue; once delivered, afterApply removes it, so returning to the screen does not trigger
    // the retry a second time.
    ViewCommand<CheckoutRetryView> command = new CloseScreenCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }

    for (CheckoutRetryView checkoutRetryView : views) {
      checkoutRetryView.onRetry();
    }

    viewCommands.afterApply(command);
  }

  public final class CloseScreenCommand
      extends ViewCommand<CheckoutRetryView> {

    public CloseScreenCommand() {
      // The tag "closeScreen" is unique in this class, so no other command is removed when this
      // one is queued.
      super("closeScreen", OneExecutionStateStrategy.class);
    }

    @Override public void apply(CheckoutRetryView checkoutRetryView) {
      checkoutRetryView.onRetry();
    }
  }

  public final class UpdateSubtitleCommand
      extends ViewCommand<CheckoutRetryView> {

    public final Integer cartCount;
    public final String formattedPrice;

    public UpdateSubtitleCommand(Integer cartCount, String formattedPrice) {
      super("updateToolbarSubtitle", AddToEndSingleStrategy.class);

      this.cartCount = cartCount;
      this.formattedPrice = formattedPrice;
    }

    @Override public void apply(CheckoutRetryView checkoutRetryView) {
      checkoutRetryView.showTotalPrice(cartCount, formattedPrice);
    }
  }

  public final class MoveNextStepCommand
      extends ViewCommand<CheckoutRetryView> {

    public MoveNextStepCommand() {
      super("moveNextStep", SkipStrategy.class);
    }

    @Override public void apply(CheckoutRetryView checkoutRetryView) {
      checkoutRetryView.hideProgress();
    }
  }

  public final class SnackbarErrorCommand
      extends ViewCommand<CheckoutRetryView> {

    public final String message;
    public final int code;
    public final Integer type;

    public SnackbarErrorCommand(Integer type, String message, int code) {
      // The error is held until a view receives it, then removed, so an error raised while
      // detached still appears once on return.
      super("showSnackbarError", OneExecutionStateStrategy.class);

      this.type = type;
      this.message = message;
      this.code = code;
    }

    @Override public void apply(CheckoutRetryView checkoutRetryView) {
      checkoutRetryView.showError(message, code, type);
    }
  }

  public final class ToolbarProgressCommand
      extends ViewCommand<CheckoutRetryView> {

    public final boolean locked;
    public final boolean windowScreenLock;

    public ToolbarProgressCommand(boolean locked, boolean windowScreenLock) {
      // The same tag and strategy as in the base checkout state, so the two view states treat
      // controls state alike.
      super("showToolbarProgress", AddToEndSingleStrategy.class);

      this.locked = locked;
      this.windowScreenLock = windowScreenLock;
    }

    @Override public void apply(CheckoutRetryView checkoutRetryView) {
      checkoutRetryView.setControlsState(locked, windowScreenLock);
    }
  }

  public final class CloseOrderCommand
      extends ViewCommand<CheckoutRetryView> {

    public CloseOrderCommand() {
      super("showCloseOrder", AddToEndSingleStrategy.class);
    }

    @Override public void apply(CheckoutRetryView checkoutRetryView) {
      checkoutRetryView.showCartBlockedMessage();
    }
  }

    /**
     * This overload records no command itself. It hands this view state to the interface's default
     * body, so any call that body makes on the view state is queued by the methods above.
     */
    @Override
    public void showError(Integer messageRes, String message) {
        by.dorrinix.catalog.screen.checkout.base.CheckoutView.DefaultImpls.showError(this, messageRes, message);
    }
}
