/*
 * Records and forwards calls to the configurations screen view through Moxy's command queue, so a
 * view that attaches later, or attaches again after being recreated, gets the latest state
 * replayed. Each public method wraps its arguments in a command and hands it to the queue strategy
 * before checking for views. It then calls every attached view and runs the strategy's after-apply
 * step. All three commands share the tag "STATE" under a tag-replacing strategy, so the queue
 * holds at most one of them: whichever of error, progress or product list came last.
 */
package by.dorrinix.catalog.screen.configurations;

import by.dorrinix.catalog.core.backend.entity.product.Product;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;

public final class ConfigurationsViewState extends MvpViewState<ConfigurationsView> implements ConfigurationsView {
  @Override
  public void showError(final Throwable err) {
    final ShowErrorCommand cmd= new ShowErrorCommand(err);
    // beforeApply runs before the view check so the command is queued even when no view is
    // attached; the early return then skips afterApply, and the queued command is replayed when a
    // view attaches.
    viewCommands.beforeApply(cmd);
    if(hasNotView()){
      return;
    }
    for (final ConfigurationsView view: views) {
      view.showError(err);
    }
    viewCommands.afterApply(cmd);

  }

  @Override
  public void showProgress() {
    // The command class named HideProgressCommand is the one whose apply calls showProgress, so
    // this is what a newly attached view receives.
    final HideProgressCommand cmd= new HideProgressCommand();
    viewCommands.beforeApply(cmd);
    if(hasNotView()){
      return;
    }
    for (final ConfigurationsView view: views) {
      view.showProgress();
    }
    viewCommands.afterApply(cmd);
  }

  @Override
  public void showConfigurations(final List<Product> products) {
    final ShowProductsCommand cmd = new ShowProductsCommand(products);
    viewCommands.beforeApply(cmd);
    if (hasNotView()) {
      return;
    }
    for (final ConfigurationsView view : views) {
      view.showConfigurations(products);
    }
    viewCommands.afterApply(cmd);
  }


  public final class ShowProductsCommand extends ViewCommand<ConfigurationsView> {
    public final List<Product> products;

    public ShowProductsCommand(final List<Product> products) {
      super("STATE", AddToEndSingleTagStrategy.class);
      this.products= products;
    }

    @Override
    public void apply(final ConfigurationsView mvpView) {
      mvpView.showConfigurations(products);
    }
  }

  public final class ShowErrorCommand extends ViewCommand<ConfigurationsView>{

    public final Throwable error;

    public ShowErrorCommand(final Throwable error) {
      super("STATE", AddToEndSingleTagStrategy.class);
      this.error= error;
    }

    @Override
    public void apply(final ConfigurationsView mvpView) {
      mvpView.showError(error);
    }
  }

  public final class HideProgressCommand extends ViewCommand<ConfigurationsView> {


    public HideProgressCommand() {
      super("STATE", AddToEndSingleTagStrategy.class);
    }

    @Override
    public void apply(final ConfigurationsView mvpView) {
      mvpView.showProgress();
    }
  }
}
