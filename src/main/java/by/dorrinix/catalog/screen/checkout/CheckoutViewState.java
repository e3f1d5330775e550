package by.dorrinix.catalog.screen.checkout;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * The only command is one-shot. It is held while no view is attached, delivered once, then
 * dropped, so a recreated view does not get showInitialStep again.
 */
public final class CheckoutViewState
    extends MvpViewState<CheckoutMvpView>
    implements CheckoutMvpView {

  @Override
  public void showInitialStep() {
    ViewCommand<CheckoutMvpView> command = new ShowContentCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }

    for (CheckoutMvpView checkoutMvpView : views) {
      checkoutMvpView.showInitialStep();
    }

    viewCommands.afterApply(command);
  }

  public final class ShowContentCommand
      extends ViewCommand<CheckoutMvpView> {
    public ShowContentCommand() {
      super("showContent", OneExecutionStateStrategy.class);
    }

    @Override public void apply(CheckoutMvpView mvpView) {
      mvpView.showInitialStep();
    }
  }

}
