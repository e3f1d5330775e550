/*
 * Queues and forwards calls to the configuration-switch view through Moxy, so a view attached
 * later replays what it missed. Each method builds a command and passes it to the queue strategy.
 * It returns early if no view is attached; otherwise it calls each view and then the strategy's
 * after-apply hook. Loading, fetch error and the shown state share the tag "STATE", so only the
 * newest of the three survives. Save progress and save error each replace only an older command of
 * their own class, while closing and returning the product key run once and are then dropped from
 * the queue.
 */
package by.dorrinix.catalog.screen.configurations_switch;

import app.configurations.ConfigurationsSwitchMapProduct;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class SwitchMapViewState extends MvpViewState<ConfigurationsSwitchView> implements ConfigurationsSwitchView {


  @Override
  public void showProductKey(final String productKey) {
    // Uses a one-execution strategy: with no view attached the key stays queued and is delivered
    // once when a view attaches, then removed, so a recreated view does not receive it again.
    final ReturnProductKeyCommand cmd = new ReturnProductKeyCommand(productKey);
    viewCommands.beforeApply(cmd);
    if (hasNotView()) {
      return;
    }
    for (final ConfigurationsSwitchView view : views) {
      view.showProductKey(productKey);
    }
    viewCommands.afterApply(cmd);

  }

  @Override
  public void showLoading() {
    // HideProgressCommand's apply calls showLoading and shares the "STATE" tag, so a later state
    // or fetch error replaces it and loading is not replayed after that.
    final HideProgressCommand cmd = new HideProgressCommand();
    viewCommands.beforeApply(cmd);
    if (hasNotView()) {
      return;
    }
    for (final ConfigurationsSwitchView view : views) {
      view.showLoading();
    }
    viewCommands.afterApply(cmd);

  }

  @Override
  public void showFetchError(final Throwable err) {
    final ShowErrorCommand cmd = new ShowErrorCommand(err);
    viewCommands.beforeApply(cmd);
    if (hasNotView()) {
      return;
    }
    for (final ConfigurationsSwitchView view : views) {
      view.showFetchError(err);
    }
    viewCommands.afterApply(cmd);

  }

  @Override
  public void showSaveError(final Throwable error) {
    // Under a class-based replace strategy this sits apart from the "STATE" entry: a new save
    // error replaces only an older save error, and it stays queued next to any pending
    // saving-progress command.
    final ShowSnackbarErrorCommand cmd = new ShowSnackbarErrorCommand(error);
    viewCommands.beforeApply(cmd);
    if (hasNotView()) {
      return;
    }
    for (final ConfigurationsSwitchView view : views) {
      view.showSaveError(error);
    }
    viewCommands.afterApply(cmd);

  }

  @Override
  public void showState(final ConfigurationsSwitchMapProduct state) {
    final SetStateCommand cmd = new SetStateCommand(state);
    viewCommands.beforeApply(cmd);
    if (hasNotView()) {
      return;
    }
    for (final ConfigurationsSwitchView view : views) {
      view.showState(state);
    }
    viewCommands.afterApply(cmd);
  }

  @Override
  public void showSaving() {
    // ShowProgressCommand is replaced only by another command of its own class, so once queued it
    // is still replayed after a later save error or state.
    final ShowProgressCommand cmd = new ShowProgressCommand();
    viewCommands.beforeApply(cmd);
    if (hasNotView()) {
      return;
    }
    for (final ConfigurationsSwitchView view : views) {
      view.showSaving();
    }
    viewCommands.afterApply(cmd);
  }

  @Override
  public void close() {
    // If no view is attached the command waits in the queue, so closing still happens once on
    // attach; the strategy drops it after it runs.
    final CloseCommand cmd = new CloseCommand();
    viewCommands.beforeApply(cmd);
    if (hasNotView()) {
      return;
    }
    for (final ConfigurationsSwitchView view : views) {
      view.close();
    }
    viewCommands.afterApply(cmd);
  }

  public final class ShowSnackbarErrorCommand extends ViewCommand<ConfigurationsSwitchView> {
    public final Throwable error;

    public ShowSnackbarErrorCommand(final Throwable error) {
      super("showSnackError", AddToEndSingleStrategy.class);
      this.error = error;
    }

    @Override
    public void apply(final ConfigurationsSwitchView mvpView) {
      mvpView.showSaveError(error);
    }
  }

  public final class ShowProgressCommand extends ViewCommand<ConfigurationsSwitchView> {
    public ShowProgressCommand() {
      super("showProgressChangeSwitchMap", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(final ConfigurationsSwitchView mvpView) {
      mvpView.showSaving();
    }
  }

  public final class CloseCommand extends ViewCommand<ConfigurationsSwitchView> {
    public CloseCommand() {
      super("close", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(final ConfigurationsSwitchView mvpView) {
      mvpView.close();
    }
  }

  public final class SetStateCommand extends ViewCommand<ConfigurationsSwitchView> {
    public final ConfigurationsSwitchMapProduct state;

    public SetStateCommand(final ConfigurationsSwitchMapProduct state) {
      super("STATE", AddToEndSingleTagStrategy.class);
      this.state = state;
    }

    @Override
    public void apply(final ConfigurationsSwitchView mvpView) {
      mvpView.showState(state);
    }
  }

  public final class ReturnProductKeyCommand extends ViewCommand<ConfigurationsSwitchView> {
    public final String productKey;

    public ReturnProductKeyCommand(final String productKey) {
      super("returnProductKeyInResult", OneExecutionStateStrategy.class);
      this.productKey = productKey;
    }

    @Override
    public void apply(final ConfigurationsSwitchView mvpView) {
      mvpView.showProductKey(productKey);
    }
  }

  public final class ShowErrorCommand extends ViewCommand<ConfigurationsSwitchView> {

    public final Throwable error;

    public ShowErrorCommand(final Throwable error) {
      super("STATE", AddToEndSingleTagStrategy.class);
      this.error = error;
    }

    @Override
    public void apply(final ConfigurationsSwitchView mvpView) {
      mvpView.showFetchError(error);
    }
  }

  public final class HideProgressCommand extends ViewCommand<ConfigurationsSwitchView> {


    public HideProgressCommand() {
      super("STATE", AddToEndSingleTagStrategy.class);
    }

    @Override
    public void apply(final ConfigurationsSwitchView mvpView) {
      mvpView.showLoading();
    }
  }
}
