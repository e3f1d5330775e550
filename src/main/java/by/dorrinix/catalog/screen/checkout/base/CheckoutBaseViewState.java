/*
 * Moxy view state for the base checkout view. Each call builds a command, lets the command's
 * strategy update the stored queue, then calls every attached view, and views attached later get
 * the kept commands replayed. Here the commands use distinct tags and mixed strategies. The price
 * and controls state keep only their latest call, the snackbar error is one-shot, and hideProgress
 * is never stored. The early return before afterApply matters: without it, a detached screen would
 * still reach afterApply, and one-shot commands would be removed unseen.
 */
package by.dorrinix.catalog.screen.checkout.base;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public final class CheckoutBaseViewState
    extends MvpViewState<CheckoutView>
    implements CheckoutView {

  @Override public void setControlsState(boolean locked, boolean windowScreenLock) {
    // AddToEndSingleStrategy removes the earlier ToolbarProgressCommand, so a reattached view gets
    // only the latest pair. For example, (true, false) followed by (false, false) replays just
    // (false, false).
    ViewCommand<CheckoutView> command = new ToolbarProgressCommand(locked, windowScreenLock);
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }

    for (CheckoutView checkoutView : views) {
      checkoutView.setControlsState(locked, windowScreenLock);
    }

    viewCommands.afterApply(command);
  }

  @Override public void showTotalPrice(Integer cartCount, String formattedPrice) {
    // Only the latest count and price are stored, so several quick updates collapse into one
    // replay.
    ViewCommand<CheckoutView> command = new UpdateSubtitleCommand(cartCount, formattedPrice);
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }

    for (CheckoutView checkoutView : views) {
      checkoutView.showTotalPrice(cartCount, formattedPrice);
    }

    viewCommands.afterApply(command);
  }

  /**
   * The command takes type first, but showError takes message first. Keep both orders in step
   * when changing arguments.
   */
  @Override public void showError(String message, int code, Integer type) {
    ViewCommand<CheckoutView> command = new SnackbarErrorCommand(type, message, code);
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }

    for (CheckoutView checkoutView : views) {
      checkoutView.showError(message, code, type);
    }

    viewCommands.afterApply(command);
  }

  @Override public void hideProgress() {
    // This command applies hideProgress under SkipStrategy, which stores nothing. When no view is
    // attached the call is simply lost, and it is never replayed to a recreated view.
    ViewCommand<CheckoutView> command = new MoveNextStepCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }

    for (CheckoutView checkoutView : views) {
      checkoutView.hideProgress();
    }

    viewCommands.afterApply(command);
  }

  @Override public void showCartBlockedMessage() {
    // This command stays in the queue after delivery, so every view that attaches later is shown
    // the blocked-cart message again.
    ViewCommand<CheckoutView> command = new CloseOrderCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }

    for (CheckoutView checkoutView : views) {
      checkoutView.showCartBlockedMessage();
    }

    viewCommands.afterApply(command);
  }

  public final class UpdateSubtitleCommand
      extends ViewCommand<CheckoutView> {

    public final Integer cartCount;
    public final String formattedPrice;

    public UpdateSubtitleCommand(Integer cartCount, String formattedPrice) {
      super("updateToolbarSubtitle", AddToEndSingleStrategy.class);

      this.cartCount = cartCount;
      this.formattedPrice = formattedPrice;
    }

    @Override public void apply(CheckoutView checkoutView) {
      checkoutView.showTotalPrice(cartCount, formattedPrice);
    }
  }

  public final class MoveNextStepCommand
      extends ViewCommand<CheckoutView> {

    public MoveNextStepCommand() {
      super("moveNextStep", SkipStrategy.class);
    }

    @Override public void apply(CheckoutView checkoutView) {
      checkoutView.hideProgress();
    }
  }

  public final class SnackbarErrorCommand
      extends ViewCommand<CheckoutView> {

    public final String message;
    public final int code;
    public final Integer type;

    public SnackbarErrorCommand(Integer type, String message, int code) {
      // The snackbar is kept until it reaches an attached view, then removed by afterApply so
      // rotation does not repeat it.
      super("showSnackbarError", OneExecutionStateStrategy.class);

      this.type = type;
      this.message = message;
      this.code = code;
    }

    @Override public void apply(CheckoutView checkoutView) {
      checkoutView.showError(message, code, type);
    }
  }

  public final class ToolbarProgressCommand
      extends ViewCommand<CheckoutView> {

    public final boolean locked;
    public final boolean windowScreenLock;

    public ToolbarProgressCommand(boolean locked, boolean windowScreenLock) {
      super("showToolbarProgress", AddToEndSingleStrategy.class);

      this.locked = locked;
      this.windowScreenLock = windowScreenLock;
    }

    @Override public void apply(CheckoutView checkoutView) {
      checkoutView.setControlsState(locked, windowScreenLock);
    }
  }

  public final class CloseOrderCommand
      extends ViewCommand<CheckoutView> {

    public CloseOrderCommand() {
      super("showCloseOrder", AddToEndSingleStrategy.class);
    }

    @Override public void apply(CheckoutView checkoutView) {
      checkoutView.showCartBlockedMessage();
    }
  }

    /**
     * No command is built for this overload. It passes this view state to the interface's default
     * body, so any view call that body makes goes through the queued methods above.
     */
    @Override
    public void showError(Integer messageRes, String message) {
        by.dorrinix.catalog.screen.checkout.base.CheckoutView.DefaultImpls.showError(this, messageRes, message);
    }
}
