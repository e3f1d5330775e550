/*
 * Implements SearchView2 by turning each call into a ViewCommand, passing it through the Moxy
 * command queue, then forwarding the call to every attached view. Each public method runs the same
 * steps in order: build the command, let viewCommands.beforeApply store or drop queued commands,
 * return early if no view is attached, call the same method on each view, then call afterApply. A
 * view that attaches later gets the queued commands back through each command's apply, which
 * repeats the interface call with the stored arguments. Tags and strategy classes decide which
 * commands stay queued.
 */
package by.dorrinix.catalog.screen.search;

import by.dorrinix.catalog.core.backend.Page;
import by.dorrinix.catalog.core.backend.entity.product.ProductCategory;
import by.dorrinix.catalog.screen.products.ProductItemEntity;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import app.mvp.strategy.ReplaceSameTagStrategy;
import catalog.product.offer.ProductEntity;

/**
 * Moxy view state for the search screen: records each command and replays it to the attached views.
 */
public final class SearchViewState extends MvpViewState<SearchView2> implements SearchView2 {

   @Override
   public final void showSearchResults(List<ProductCategory> list, List<ProductItemEntity> list2, int i, int i2,
         Page page) {
      // The command is built before the view check, so the call is recorded even when no view is
      // attached. It stores both lists and the Page as given, not copies, so later changes to them
      // show up on replay.
      SearchViewState.ShowCategoriesCommand showCategoriesCommand = new SearchViewState.ShowCategoriesCommand(list,
            list2, i, i2, page);
      // beforeApply runs first so this "STATE" command is in the queue before any view sees it. A
      // view attached later receives it from there.
      super.viewCommands.beforeApply(showCategoriesCommand);
      // With no view attached, the method returns after queuing and skips both the live calls and
      // afterApply. The stored command stands in for the call that was missed.
      if (super.hasNotView()) {
         return;
      }

      // views is iterated raw, hence the cast. Each view gets the five arguments in the order they
      // were received.
      Iterator iterator = super.views.iterator();
      while (iterator.hasNext()) {
         SearchView2 it = (SearchView2) iterator.next();
         it.showSearchResults(list, list2, i, i2, page);
      }

      // afterApply runs only after every view has handled the call, letting the strategy update
      // the queue once per call.
      super.viewCommands.afterApply(showCategoriesCommand);
   }

   @Override
   public final void showSearchRequest(ProductEntity productEntity) {
      // showSearchRequest is stored as a LoginForBookmarkCommand with tag "loginForBookmark" and
      // AddToEndSingleStrategy. On replay it repeats showSearchRequest with the same
      // ProductEntity.
      SearchViewState.LoginForBookmarkCommand loginForBookmarkCommand = new SearchViewState.LoginForBookmarkCommand(
            productEntity);
      super.viewCommands.beforeApply(loginForBookmarkCommand);
      if (super.hasNotView()) {
         return;
      }

      Iterator iterator = super.views.iterator();
      while (iterator.hasNext()) {
         SearchView2 it = (SearchView2) iterator.next();
         it.showSearchRequest(productEntity);
      }

      super.viewCommands.afterApply(loginForBookmarkCommand);
   }

   /**
    * Arguments go to ShowSnackbarErrorCommand in the order integer, s, i. Its apply turns them
    * back into showRaldavia(text, position, value), so both orders must change together.
    */
   @Override
   public final void showRaldavia(String s, int i, Integer integer) {
      SearchViewState.ShowSnackbarErrorCommand showSnackbarErrorCommand = new SearchViewState.ShowSnackbarErrorCommand(
            integer, s, i);
      super.viewCommands.beforeApply(showSnackbarErrorCommand);
      if (super.hasNotView()) {
         return;
      }

      Iterator iterator = super.views.iterator();
      while (iterator.hasNext()) {
         SearchView2 it = (SearchView2) iterator.next();
         // Live views get the arguments in the interface's own order (s, i, integer), not in the
         // order the command was built with.
         it.showRaldavia(s, i, integer);
      }

      super.viewCommands.afterApply(showSnackbarErrorCommand);
   }

   @Override
   public final void showSuggestionsHidden() {
      // Hiding suggestions is queued under "updateProducts" with AddToEndSingleStrategy. After
      // three calls with no view attached, a new view runs showSuggestionsHidden once, because
      // that strategy keeps only the newest command of a class.
      SearchViewState.UpdateProductsCommand updateProductsCommand = new SearchViewState.UpdateProductsCommand();
      super.viewCommands.beforeApply(updateProductsCommand);
      if (super.hasNotView()) {
         return;
      }

      Iterator iterator = super.views.iterator();
      while (iterator.hasNext()) {
         SearchView2 it = (SearchView2) iterator.next();
         it.showSuggestionsHidden();
      }

      super.viewCommands.afterApply(updateProductsCommand);
   }

   @Override
   public final void showError(Throwable throwable) {
      // This command shares the "STATE" tag with LoadingStateCommand, ShowCategoriesCommand,
      // ShowContentStateCommand and ShowEmptyStateCommand. ReplaceSameTagStrategy receives that
      // tag for each of them, grouping the main screen states.
      SearchViewState.ShowErrorCommand showErrorCommand = new SearchViewState.ShowErrorCommand(throwable);
      super.viewCommands.beforeApply(showErrorCommand);
      if (super.hasNotView()) {
         return;
      }

      Iterator iterator = super.views.iterator();
      while (iterator.hasNext()) {
         SearchView2 it = (SearchView2) iterator.next();
         it.showError(throwable);
      }

      super.viewCommands.afterApply(showErrorCommand);
   }

   @Override
   public final void showLoading() {
      // Loading joins the "STATE" group. A change to this tag moves it out of the set that error,
      // results, refresh and empty commands share.
      SearchViewState.LoadingStateCommand loadingStateCommand = new SearchViewState.LoadingStateCommand();
      super.viewCommands.beforeApply(loadingStateCommand);
      if (super.hasNotView()) {
         return;
      }

      Iterator iterator = super.views.iterator();
      while (iterator.hasNext()) {
         SearchView2 it = (SearchView2) iterator.next();
         it.showLoading();
      }

      super.viewCommands.afterApply(loadingStateCommand);
   }

   @Override
   public final void showFooterLoading() {
      // Footer loading is tagged "FOOTER_STATE", the same tag as ShowFooterErrorCommand. This
      // keeps the footer apart from the "STATE" group of the main screen.
      ShowFooterStateCommand showFooterStateCommand = new ShowFooterStateCommand();
      super.viewCommands.beforeApply(showFooterStateCommand);
      if (super.hasNotView()) {
         return;
      }

      Iterator iterator = super.views.iterator();
      while (iterator.hasNext()) {
         SearchView2 it = (SearchView2) iterator.next();
         it.showFooterLoading();
      }

      super.viewCommands.afterApply(showFooterStateCommand);
   }

   @Override
   public final void showError() {
      // showError() with no arguments is separate from showError(Throwable). It queues
      // ShowSnackbarRedirectToComparisonCommand under "showSnackbarRedirectToComparisonScreen"
      // with AddToEndSingleStrategy, not under the "STATE" tag.
      SearchViewState.ShowSnackbarRedirectToComparisonCommand showSnackbarRedirectToComparisonCommand = new SearchViewState.ShowSnackbarRedirectToComparisonCommand();
      super.viewCommands.beforeApply(showSnackbarRedirectToComparisonCommand);
      if (super.hasNotView()) {
         return;
      }

      Iterator iterator = super.views.iterator();
      while (iterator.hasNext()) {
         SearchView2 it = (SearchView2) iterator.next();
         it.showError();
      }

      super.viewCommands.afterApply(showSnackbarRedirectToComparisonCommand);
   }

   @Override
   public final void showContent() {
      // showContent queues ShowSnackbarRedirectToBookmarkCommand with AddToEndSingleStrategy. It
      // stays outside the "STATE" group, unlike showRefreshing's command.
      SearchViewState.ShowSnackbarRedirectToBookmarkCommand showSnackbarRedirectToBookmarkCommand = new SearchViewState.ShowSnackbarRedirectToBookmarkCommand();
      super.viewCommands.beforeApply(showSnackbarRedirectToBookmarkCommand);
      if (super.hasNotView()) {
         return;
      }

      Iterator iterator = super.views.iterator();
      while (iterator.hasNext()) {
         SearchView2 it = (SearchView2) iterator.next();
         it.showContent();
      }

      super.viewCommands.afterApply(showSnackbarRedirectToBookmarkCommand);
   }

   @Override
   public final void showErrorMessage(Throwable throwable) {
      // This is the only command here on OneExecutionStateStrategy. With no view attached, the
      // message waits in the queue and is shown on the next attach. Once it has been applied,
      // afterApply removes it, so later attaches do not show it again.
      ShowSnackErrorCommand showSnackErrorCommand = new ShowSnackErrorCommand(throwable);
      super.viewCommands.beforeApply(showSnackErrorCommand);
      if (super.hasNotView()) {
         return;
      }

      Iterator iterator = super.views.iterator();
      while (iterator.hasNext()) {
         SearchView2 it = (SearchView2) iterator.next();
         it.showErrorMessage(throwable);
      }

      super.viewCommands.afterApply(showSnackErrorCommand);
   }

   @Override
   public final void showEmptyState() {
      // Empty state is another "STATE" command, so it is grouped by tag with loading, results,
      // refresh and error.
      SearchViewState.ShowEmptyStateCommand showEmptyStateCommand = new SearchViewState.ShowEmptyStateCommand();
      super.viewCommands.beforeApply(showEmptyStateCommand);
      if (super.hasNotView()) {
         return;
      }

      Iterator iterator = super.views.iterator();
      while (iterator.hasNext()) {
         SearchView2 it = (SearchView2) iterator.next();
         it.showEmptyState();
      }

      super.viewCommands.afterApply(showEmptyStateCommand);
   }

   @Override
   public final void showProducts(List<ProductItemEntity> list) {
      // With AddToEndSingleStrategy only the most recent list passed here is replayed. If
      // showProducts(a) then showProducts(b) are called with no view attached, a new view receives
      // b alone.
      SearchViewState.AppendProductsCommand appendProductsCommand = new SearchViewState.AppendProductsCommand(list);
      super.viewCommands.beforeApply(appendProductsCommand);
      if (super.hasNotView()) {
         return;
      }

      Iterator iterator = super.views.iterator();
      while (iterator.hasNext()) {
         SearchView2 it = (SearchView2) iterator.next();
         it.showProducts(list);
      }

      super.viewCommands.afterApply(appendProductsCommand);
   }

   @Override
   public final void showFooterError(Throwable throwable) {
      // The Throwable is kept with the "FOOTER_STATE" tag, grouped with footer loading rather than
      // with the main error state.
      SearchViewState.ShowFooterErrorCommand showFooterErrorCommand = new SearchViewState.ShowFooterErrorCommand(
            throwable);
      super.viewCommands.beforeApply(showFooterErrorCommand);
      if (super.hasNotView()) {
         return;
      }

      Iterator iterator = super.views.iterator();
      while (iterator.hasNext()) {
         SearchView2 it = (SearchView2) iterator.next();
         it.showFooterError(throwable);
      }

      super.viewCommands.afterApply(showFooterErrorCommand);
   }

   @Override
   public final void showRefreshing() {
      // showRefreshing is carried by ShowContentStateCommand, which belongs to the "STATE" group.
      SearchViewState.ShowContentStateCommand showContentStateCommand = new SearchViewState.ShowContentStateCommand();
      super.viewCommands.beforeApply(showContentStateCommand);
      if (super.hasNotView()) {
         return;
      }

      Iterator iterator = super.views.iterator();
      while (iterator.hasNext()) {
         SearchView2 it = (SearchView2) iterator.next();
         it.showRefreshing();
      }

      super.viewCommands.afterApply(showContentStateCommand);
   }

   @Override
   public final void showEmptyProducts() {
      // showEmptyProducts is stored under "showCompareNavigation" with AddToEndSingleStrategy, so
      // a new view runs it at most once.
      SearchViewState.ShowCompareNavigationCommand showCompareNavigationCommand = new SearchViewState.ShowCompareNavigationCommand();
      super.viewCommands.beforeApply(showCompareNavigationCommand);
      if (super.hasNotView()) {
         return;
      }

      Iterator iterator = super.views.iterator();
      while (iterator.hasNext()) {
         SearchView2 it = (SearchView2) iterator.next();
         it.showEmptyProducts();
      }

      super.viewCommands.afterApply(showCompareNavigationCommand);
   }

   @Override
   public final void showHistory(List<String> list) {
      // Only the latest history list is replayed; it is kept as passed, without a copy.
      SearchViewState.ShowHistoryCommand showHistoryCommand = new SearchViewState.ShowHistoryCommand(list);
      super.viewCommands.beforeApply(showHistoryCommand);
      if (super.hasNotView()) {
         return;
      }

      Iterator iterator = super.views.iterator();
      while (iterator.hasNext()) {
         SearchView2 it = (SearchView2) iterator.next();
         it.showHistory(list);
      }

      super.viewCommands.afterApply(showHistoryCommand);
   }

   /**
    * Each command is a non-static inner class, so every queued instance holds a reference to this
    * SearchViewState for as long as it stays queued.
    */
   public final class LoadingStateCommand extends ViewCommand<SearchView2> {

      public LoadingStateCommand() {
         super("STATE", ReplaceSameTagStrategy.class);
      }

      @Override
      public final void apply(SearchView2 it) {
         it.showLoading();
      }
   }

   /**
    * Holds every argument of showSearchResults and passes them back in the same order, so offset
    * and limit correspond to the int arguments i and i2.
    */
   public final class ShowCategoriesCommand extends ViewCommand<SearchView2> {
      public final List<ProductCategory> categories;
      public final List<ProductItemEntity> products;
      /**
       * Both ints are stored as received; no range check is made.
       */
      public final int offset, limit;
      public final Page page;

      public ShowCategoriesCommand(final List<ProductCategory> list, final List<ProductItemEntity> list2, final int i,
            final int i2, final Page page) {
         super("STATE", ReplaceSameTagStrategy.class);
         this.categories = list;
         this.products = list2;
         this.offset = i;
         this.limit = i2;
         this.page = page;
      }

      @Override
      public final void apply(SearchView2 it) {
         it.showSearchResults(this.categories, this.products, this.offset, this.limit, this.page);
      }
   }

   public final class ShowContentStateCommand extends ViewCommand<SearchView2> {

      public ShowContentStateCommand() {
         super("STATE", ReplaceSameTagStrategy.class);
      }

      @Override
      public final void apply(SearchView2 it) {
         it.showRefreshing();
      }
   }

   public final class ShowEmptyStateCommand extends ViewCommand<SearchView2> {

      public ShowEmptyStateCommand() {
         super("STATE", ReplaceSameTagStrategy.class);
      }

      @Override
      public final void apply(SearchView2 it) {
         it.showEmptyState();
      }
   }

   /**
    * Shares "FOOTER_STATE" with ShowFooterErrorCommand, so footer loading and footer error are
    * handed to ReplaceSameTagStrategy under one tag.
    */
   public final class ShowFooterStateCommand extends ViewCommand<SearchView2> {

      public ShowFooterStateCommand() {
         super("FOOTER_STATE", ReplaceSameTagStrategy.class);
      }

      @Override
      public final void apply(SearchView2 it) {
         it.showFooterLoading();
      }
   }

   /**
    * The list is replayed through showProducts, not appended to earlier replayed lists.
    */
   public final class AppendProductsCommand extends ViewCommand<SearchView2> {
      public final List<ProductItemEntity> products;

      public AppendProductsCommand(final List<ProductItemEntity> list) {
         super("appendProducts", AddToEndSingleStrategy.class);
         this.products = list;
      }

      @Override
      public final void apply(SearchView2 it) {
         it.showProducts(this.products);
      }
   }

   public final class ShowCompareNavigationCommand extends ViewCommand<SearchView2> {

      public ShowCompareNavigationCommand() {
         super("showCompareNavigation", AddToEndSingleStrategy.class);
      }

      @Override
      public final void apply(SearchView2 it) {
         it.showEmptyProducts();
      }
   }

   public final class ShowFooterErrorCommand extends ViewCommand<SearchView2> {
      public final Throwable throwable;

      public ShowFooterErrorCommand(final Throwable throwable) {
         super("FOOTER_STATE", ReplaceSameTagStrategy.class);
         this.throwable = throwable;
      }

      @Override
      public final void apply(SearchView2 it) {
         it.showFooterError(this.throwable);
      }
   }

   public final class ShowHistoryCommand extends ViewCommand<SearchView2> {
      public final List<String> queries;

      public ShowHistoryCommand(final List<String> list) {
         super("showHistory", AddToEndSingleStrategy.class);
         this.queries = list;
      }

      @Override
      public final void apply(SearchView2 it) {
         it.showHistory(this.queries);
      }
   }

   /**
    * On replay, apply calls showSearchRequest with the stored ProductEntity.
    */
   public final class LoginForBookmarkCommand extends ViewCommand<SearchView2> {
      public final ProductEntity productEntity;

      public LoginForBookmarkCommand(final ProductEntity productEntity) {
         super("loginForBookmark", AddToEndSingleStrategy.class);
         this.productEntity = productEntity;
      }

      @Override
      public final void apply(SearchView2 it) {
         it.showSearchRequest(this.productEntity);
      }
   }

   /**
    * Fields are filled from the constructor's (integer, s, i) and read back in showRaldavia's order
    * (text, position, value).
    */
   public final class ShowSnackbarErrorCommand extends ViewCommand<SearchView2> {
      /**
       * value may be null because it is an Integer; it is passed back unchanged.
       */
      public final Integer value;
      public final String text;
      public final int position;

      public ShowSnackbarErrorCommand(final Integer integer, final String s, final int i) {
         super("showSnackbarError", AddToEndSingleStrategy.class);
         this.value = integer;
         this.text = s;
         this.position = i;
      }

      @Override
      public final void apply(SearchView2 it) {
         it.showRaldavia(this.text, this.position, this.value);
      }
   }

   public final class UpdateProductsCommand extends ViewCommand<SearchView2> {

      public UpdateProductsCommand() {
         super("updateProducts", AddToEndSingleStrategy.class);
      }

      @Override
      public final void apply(SearchView2 it) {
         it.showSuggestionsHidden();
      }
   }

   /**
    * Tagged "showSnackError" with OneExecutionStateStrategy, so each stored error is applied once
    * per call and not kept after that.
    */
   public final class ShowSnackErrorCommand extends ViewCommand<SearchView2> {
      public final Throwable throwable;

      public ShowSnackErrorCommand(final Throwable throwable) {
         super("showSnackError", OneExecutionStateStrategy.class);
         this.throwable = throwable;
      }

      @Override
      public final void apply(SearchView2 it) {
         it.showErrorMessage(this.throwable);
      }
   }

   /**
    * Stores the Throwable under the "STATE" tag, unlike ShowSnackErrorCommand.
    */
   public final class ShowErrorCommand extends ViewCommand<SearchView2> {
      public final Throwable throwable;

      public ShowErrorCommand(final Throwable throwable) {
         super("STATE", ReplaceSameTagStrategy.class);
         this.throwable = throwable;
      }

      @Override
      public final void apply(SearchView2 it) {
         it.showError(this.throwable);
      }
   }

   /**
    * apply calls the no-argument showError, which is different from the Throwable overload used by
    * ShowErrorCommand.
    */
   public final class ShowSnackbarRedirectToComparisonCommand extends ViewCommand<SearchView2> {

      public ShowSnackbarRedirectToComparisonCommand() {
         super("showSnackbarRedirectToComparisonScreen", AddToEndSingleStrategy.class);
      }

      @Override
      public final void apply(SearchView2 it) {
         it.showError();
      }
   }

   /**
    * apply calls showContent.
    */
   public final class ShowSnackbarRedirectToBookmarkCommand extends ViewCommand<SearchView2> {

      public ShowSnackbarRedirectToBookmarkCommand() {
         super("showSnackbarRedirectToBookmarkScreen", AddToEndSingleStrategy.class);
      }

      @Override
      public final void apply(SearchView2 it) {
         it.showContent();
      }
   }
}
