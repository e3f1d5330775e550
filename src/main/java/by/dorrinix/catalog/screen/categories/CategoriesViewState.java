/*
 * Records each call on the categories screen's view as a Moxy command and forwards it to every
 * attached view, so a view that attaches later is brought up to date by replaying the stored
 * commands. All three commands share the tag "STATE" under AddToEndSingleTagStrategy, so the queue
 * holds at most one of them: whichever of navigation, progress or error was called last. Each
 * public method keeps one order: queue the command, return if no view is attached, call the views
 * directly, then let the strategy finish.
 */
package by.dorrinix.catalog.screen.categories;

import by.dorrinix.catalog.core.backend.entity.navigation.NavigationResponse;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;

public final class CategoriesViewState
    extends MvpViewState<NavigationClassifiersView>
    implements NavigationClassifiersView {

  @Override public void showNavigation(NavigationResponse response) {
    ViewCommand<NavigationClassifiersView> command = new ShowNavigationCommand(response);
    // Queuing comes before the no-view check so the call is kept while the screen is detached;
    // afterApply runs only once the views have actually received it.
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }

    for (NavigationClassifiersView navigationClassifiersView : views) {
      navigationClassifiersView.showNavigation(response);
    }

    viewCommands.afterApply(command);
  }

  @Override public void showProgress() {
    // This command applies showProgress, and its shared tag makes it replace the stored result:
    // showNavigation followed by showProgress leaves only the progress command to replay.
    ViewCommand<NavigationClassifiersView> command = new ShowCategoriesCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }

    for (NavigationClassifiersView navigationClassifiersView : views) {
      navigationClassifiersView.showProgress();
    }

    viewCommands.afterApply(command);
  }

  @Override public void showError(Throwable throwable) {
    // An error likewise replaces a stored navigation or progress command, so a recreated view
    // shows the error alone.
    ViewCommand<NavigationClassifiersView> command = new ShowErrorCommand(throwable);
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }

    for (NavigationClassifiersView navigationClassifiersView : views) {
      navigationClassifiersView.showError(throwable);
    }

    viewCommands.afterApply(command);
  }

  public final class ShowNavigationCommand
      extends ViewCommand<NavigationClassifiersView> {
    public final NavigationResponse response;

    public ShowNavigationCommand(NavigationResponse response) {
      super("STATE", AddToEndSingleTagStrategy.class);
      this.response = response;
    }

    @Override public void apply(NavigationClassifiersView mvpView) {
      mvpView.showNavigation(response);
    }
  }

  public final class ShowCategoriesCommand
      extends ViewCommand<NavigationClassifiersView> {
    public ShowCategoriesCommand() {
      super("STATE", AddToEndSingleTagStrategy.class);
    }

    @Override public void apply(NavigationClassifiersView mvpView) {
      mvpView.showProgress();
    }
  }

  public final class ShowErrorCommand
      extends ViewCommand<NavigationClassifiersView> {
    public final Throwable error;

    public ShowErrorCommand(Throwable error) {
      super("STATE", AddToEndSingleTagStrategy.class);
      this.error = error;
    }

    @Override public void apply(NavigationClassifiersView mvpView) {
      mvpView.showError(error);
    }
  }
}
