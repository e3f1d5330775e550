/*
 * Records each call the presenter makes on the search-product view as a command object, so the
 * screen can be rebuilt when a view attaches later. Each method builds its command and passes it
 * to viewCommands.beforeApply, where the command's strategy updates the stored queue. It returns
 * early if no view is attached; otherwise it calls the same method on every attached view and ends
 * with afterApply. Commands built with AddToEndSingleStrategy stay in the queue for replay, while
 * SkipStrategy commands reach only views attached at call time. Each nested command holds the
 * call's arguments and re-issues the call in apply().
 */
package by.dorrinix.catalog.screen.search_product;

import by.dorrinix.catalog.core.backend.entity.product.Product;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class SearchProductView$$State extends MvpViewState<SearchProductView> implements SearchProductView {
  @Override
  public void addProducts(List<Product> products) {
    // addProducts uses SkipStrategy, so a page appended while no view is attached is dropped. A
    // view that attaches afterwards gets only what the queue replays, such as the latest
    // showProducts, and not these extra items.
    AddProductsCommand addProductsCommand = new AddProductsCommand(products);
    // beforeApply runs before the attached-view check so the queue is updated even when no view is
    // present. Below the early return, the next view to attach would replay an outdated queue.
    viewCommands.beforeApply(addProductsCommand);

    if (hasNotView()) {
      return;
    }

    // More than one view can be attached, and each receives the same arguments.
    for (SearchProductView view : views) {
      view.addProducts(products);
    }
    // afterApply is reached only when views were attached and every call above returned normally.
    viewCommands.afterApply(addProductsCommand);
  }

  @Override
  public void showFooterPlaceholder() {
    ShowFooterPlaceholderCommand showFooterPlaceholderCommand = new ShowFooterPlaceholderCommand();
    viewCommands.beforeApply(showFooterPlaceholderCommand);

    if (hasNotView()) {
      return;
    }

    for (SearchProductView view : views) {
      view.showFooterPlaceholder();
    }
    viewCommands.afterApply(showFooterPlaceholderCommand);
  }

  @Override
  public void showErrorState(Throwable error) {
    ShowErrorStateCommand showErrorStateCommand = new ShowErrorStateCommand(error);
    viewCommands.beforeApply(showErrorStateCommand);

    if (hasNotView()) {
      return;
    }

    for (SearchProductView view : views) {
      view.showErrorState(error);
    }
    viewCommands.afterApply(showErrorStateCommand);
  }

  @Override
  public void showNotFoundState() {
    ShowNotFoundStateCommand showNotFoundStateCommand = new ShowNotFoundStateCommand();
    viewCommands.beforeApply(showNotFoundStateCommand);

    if (hasNotView()) {
      return;
    }

    for (SearchProductView view : views) {
      view.showNotFoundState();
    }
    viewCommands.afterApply(showNotFoundStateCommand);
  }

  @Override
  public void showProgressValue(int captured) {
    // Stored under AddToEndSingleStrategy, so repeated calls leave only the newest command of this
    // kind queued. For example, showProgressValue(30) then showProgressValue(70) replays just 70.
    ShowProgress1Command showProgress1Command = new ShowProgress1Command(captured);
    viewCommands.beforeApply(showProgress1Command);

    if (hasNotView()) {
      return;
    }

    for (SearchProductView view : views) {
      view.showProgressValue(captured);
    }
    viewCommands.afterApply(showProgress1Command);
  }

  @Override
  public void hideProgress(int captured) {
    // Hiding is a separate command kind from showProgressValue, so both can sit in the queue, and
    // the one called last is at the end. For example, show(40), hide(40), then show(50) drops the
    // old show and replays hide(40) followed by show(50).
    HideProgressCommand hideProgressCommand = new HideProgressCommand(captured);
    viewCommands.beforeApply(hideProgressCommand);

    if (hasNotView()) {
      return;
    }

    for (SearchProductView view : views) {
      view.hideProgress(captured);
    }
    viewCommands.afterApply(hideProgressCommand);
  }

  @Override
  public void chooseProduct(Product product) {
    // With SkipStrategy a choice made while no view is attached is never delivered, and a
    // delivered choice is not replayed when a view reattaches.
    ChooseProductCommand chooseProductCommand = new ChooseProductCommand(product);
    viewCommands.beforeApply(chooseProductCommand);

    if (hasNotView()) {
      return;
    }

    for (SearchProductView view : views) {
      view.chooseProduct(product);
    }
    viewCommands.afterApply(chooseProductCommand);
  }

  @Override
  public void showProgress() {
    // Kept for replay, so a view attaching mid-load still receives the progress call.
    ShowProgressCommand showProgressCommand = new ShowProgressCommand();
    viewCommands.beforeApply(showProgressCommand);

    if (hasNotView()) {
      return;
    }

    for (SearchProductView view : views) {
      view.showProgress();
    }
    viewCommands.afterApply(showProgressCommand);
  }

  @Override
  public void showFooterProgress() {
    ShowFooterProgressCommand showFooterProgressCommand = new ShowFooterProgressCommand();
    viewCommands.beforeApply(showFooterProgressCommand);

    if (hasNotView()) {
      return;
    }

    for (SearchProductView view : views) {
      view.showFooterProgress();
    }
    viewCommands.afterApply(showFooterProgressCommand);
  }

  @Override
  public void showEmptyState() {
    ShowEmptyStateCommand showEmptyStateCommand = new ShowEmptyStateCommand();
    viewCommands.beforeApply(showEmptyStateCommand);

    if (hasNotView()) {
      return;
    }

    for (SearchProductView view : views) {
      view.showEmptyState();
    }
    viewCommands.afterApply(showEmptyStateCommand);
  }

  @Override
  public void showErrorGeneral() {
    // A one-off general error under SkipStrategy: it is not stored, so a reattached view does not
    // show it again.
    ShowErrorGeneralCommand showErrorGeneralCommand = new ShowErrorGeneralCommand();
    viewCommands.beforeApply(showErrorGeneralCommand);

    if (hasNotView()) {
      return;
    }

    for (SearchProductView view : views) {
      view.showErrorGeneral();
    }
    viewCommands.afterApply(showErrorGeneralCommand);
  }

  @Override
  public void reauthenticate(Runnable action) {
    // The action is passed through unchanged to views attached at call time. With SkipStrategy it
    // is not stored, so it is lost if no view is attached.
    ReauthenticateCommand reauthenticateCommand = new ReauthenticateCommand(action);
    viewCommands.beforeApply(reauthenticateCommand);

    if (hasNotView()) {
      return;
    }

    for (SearchProductView view : views) {
      view.reauthenticate(action);
    }
    viewCommands.afterApply(reauthenticateCommand);
  }

  @Override
  public void showError(String message) {
    // Like showErrorGeneral, the message reaches only views attached now and is never replayed.
    ShowErrorCommand showErrorCommand = new ShowErrorCommand(message);
    viewCommands.beforeApply(showErrorCommand);

    if (hasNotView()) {
      return;
    }

    for (SearchProductView view : views) {
      view.showError(message);
    }
    viewCommands.afterApply(showErrorCommand);
  }

  @Override
  public void showProducts(List<Product> products, int currentPage, int total) {
    // The list, page and total travel together in one command, so a replay delivers them as one
    // consistent set.
    ShowProductsCommand showProductsCommand = new ShowProductsCommand(products, currentPage, total);
    viewCommands.beforeApply(showProductsCommand);

    if (hasNotView()) {
      return;
    }

    for (SearchProductView view : views) {
      view.showProducts(products, currentPage, total);
    }
    viewCommands.afterApply(showProductsCommand);
  }

  @Override
  public void showFooterError() {
    // Footer error, progress, placeholder and hide are separate command kinds, so each kind keeps
    // at most its latest call in the queue.
    ShowFooterErrorCommand showFooterErrorCommand = new ShowFooterErrorCommand();
    viewCommands.beforeApply(showFooterErrorCommand);

    if (hasNotView()) {
      return;
    }

    for (SearchProductView view : views) {
      view.showFooterError();
    }
    viewCommands.afterApply(showFooterErrorCommand);
  }

  @Override
  public void hideFooter() {
    HideFooterCommand hideFooterCommand = new HideFooterCommand();
    viewCommands.beforeApply(hideFooterCommand);

    if (hasNotView()) {
      return;
    }

    for (SearchProductView view : views) {
      view.hideFooter();
    }
    viewCommands.afterApply(hideFooterCommand);
  }

  /**
   * The string passed to super is the command's tag, and the class is the strategy that
   * beforeApply consults. apply() re-issues the call on a single view with the stored arguments.
   */
  public class AddProductsCommand extends ViewCommand<SearchProductView> {
    /**
     * Held by reference, not copied, so apply() passes the same list object the presenter
     * supplied.
     */
    public final List<Product> products;

    public AddProductsCommand(List<Product> products) {
      super("addProducts", SkipStrategy.class);
      this.products = products;
    }

    @Override
    public void apply(SearchProductView mvpView) {
      mvpView.addProducts(products);
    }
  }

  public class ShowFooterPlaceholderCommand extends ViewCommand<SearchProductView> {
    public ShowFooterPlaceholderCommand() {
      super("showFooterPlaceholder", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(SearchProductView mvpView) {
      mvpView.showFooterPlaceholder();
    }
  }

  public class ShowErrorStateCommand extends ViewCommand<SearchProductView> {
    public final Throwable error;

    public ShowErrorStateCommand(Throwable error) {
      super("showErrorState", AddToEndSingleStrategy.class);
      this.error = error;
    }

    @Override
    public void apply(SearchProductView mvpView) {
      mvpView.showErrorState(error);
    }
  }

  public class ShowNotFoundStateCommand extends ViewCommand<SearchProductView> {
    public ShowNotFoundStateCommand() {
      super("showNotFoundState", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(SearchProductView mvpView) {
      mvpView.showNotFoundState();
    }
  }

  /**
   * Carries captured for showProgressValue and is built with the tag "showProgress", the same tag
   * ShowProgressCommand uses.
   */
  public class ShowProgress1Command extends ViewCommand<SearchProductView> {
    public final int captured;

    public ShowProgress1Command(int captured) {
      super("showProgress", AddToEndSingleStrategy.class);
      this.captured = captured;
    }

    @Override
    public void apply(SearchProductView mvpView) {
      mvpView.showProgressValue(captured);
    }
  }

  public class HideProgressCommand extends ViewCommand<SearchProductView> {
    public final int captured;

    public HideProgressCommand(int captured) {
      super("hideProgress", AddToEndSingleStrategy.class);
      this.captured = captured;
    }

    @Override
    public void apply(SearchProductView mvpView) {
      mvpView.hideProgress(captured);
    }
  }

  public class ChooseProductCommand extends ViewCommand<SearchProductView> {
    public final Product product;

    public ChooseProductCommand(Product product) {
      super("chooseProduct", SkipStrategy.class);
      this.product = product;
    }

    @Override
    public void apply(SearchProductView mvpView) {
      mvpView.chooseProduct(product);
    }
  }

  public class ShowProgressCommand extends ViewCommand<SearchProductView> {
    public ShowProgressCommand() {
      super("showProgress", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(SearchProductView mvpView) {
      mvpView.showProgress();
    }
  }

  public class ShowFooterProgressCommand extends ViewCommand<SearchProductView> {
    public ShowFooterProgressCommand() {
      super("showFooterProgress", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(SearchProductView mvpView) {
      mvpView.showFooterProgress();
    }
  }

  public class ShowEmptyStateCommand extends ViewCommand<SearchProductView> {
    public ShowEmptyStateCommand() {
      super("showEmptyState", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(SearchProductView mvpView) {
      mvpView.showEmptyState();
    }
  }

  public class ShowErrorGeneralCommand extends ViewCommand<SearchProductView> {
    public ShowErrorGeneralCommand() {
      super("showErrorGeneral", SkipStrategy.class);
    }

    @Override
    public void apply(SearchProductView mvpView) {
      mvpView.showErrorGeneral();
    }
  }

  /**
   * Holds the caller's Runnable as given. Under SkipStrategy this command is not kept for replay.
   */
  public class ReauthenticateCommand extends ViewCommand<SearchProductView> {
    public final Runnable action;

    public ReauthenticateCommand(Runnable action) {
      super("reauthenticate", SkipStrategy.class);
      this.action = action;
    }

    @Override
    public void apply(SearchProductView mvpView) {
      mvpView.reauthenticate(action);
    }
  }

  public class ShowErrorCommand extends ViewCommand<SearchProductView> {
    public final String message;

    public ShowErrorCommand(String message) {
      super("showError", SkipStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(SearchProductView mvpView) {
      mvpView.showError(message);
    }
  }

  /**
   * Page and total are stored next to the list, so replay passes all three, for example products,
   * 2, 57, in one call.
   */
  public class ShowProductsCommand extends ViewCommand<SearchProductView> {
    public final List<Product> products;

    public final int currentPage;

    public final int total;

    public ShowProductsCommand(List<Product> products, int currentPage, int total) {
      super("showProducts", AddToEndSingleStrategy.class);
      this.products = products;
      this.currentPage = currentPage;
      this.total = total;
    }

    @Override
    public void apply(SearchProductView mvpView) {
      mvpView.showProducts(products, currentPage, total);
    }
  }

  public class ShowFooterErrorCommand extends ViewCommand<SearchProductView> {
    public ShowFooterErrorCommand() {
      super("showFooterError", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(SearchProductView mvpView) {
      mvpView.showFooterError();
    }
  }

  /**
   * Separate from the other footer commands, so a queued hideFooter does not remove an earlier
   * footer progress or error command from the queue.
   */
  public class HideFooterCommand extends ViewCommand<SearchProductView> {
    public HideFooterCommand() {
      super("hideFooter", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(SearchProductView mvpView) {
      mvpView.hideFooter();
    }
  }
}
