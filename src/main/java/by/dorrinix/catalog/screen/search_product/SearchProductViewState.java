/*
 * Implements SearchProductView by wrapping each call in a ViewCommand, passing it through the Moxy
 * queue, then forwarding it to every attached view. Each method builds its command, calls
 * beforeApply, stops when no view is attached, calls the same method on each view, then calls
 * afterApply. Commands on SkipStrategy (chooseProduct, reauthenticate, showErrorGeneral,
 * showError, addProducts) are never stored, so they reach only views attached at call time. All
 * other commands use AddToEndSingleStrategy, so a view that attaches later gets at most the latest
 * command of each class.
 */
package by.dorrinix.catalog.screen.search_product;

import by.dorrinix.catalog.core.backend.entity.product.Product;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import catalog.product.offer.ProductEntityValue;

/**
 * Moxy view state for the product search screen: records each command and replays it to the attached views.
 */
public final class SearchProductViewState extends MvpViewState<SearchProductView> implements SearchProductView {

   @Override
   public final void showErrorState(Throwable throwable) {
      // The error state is kept with AddToEndSingleStrategy, so a view attached later still sees
      // it.
      SearchProductViewState.ShowErrorStateCommand showErrorStateCommand = new SearchProductViewState.ShowErrorStateCommand(
            throwable);
      super.viewCommands.beforeApply(showErrorStateCommand);
      // With no view attached the method returns after queuing. afterApply then runs only when the
      // command is replayed.
      if (super.hasNotView()) {
         return;
      }

      // Each attached view receives the same Throwable; the raw iterator needs the cast.
      Iterator iterator = super.views.iterator();
      while (iterator.hasNext()) {
         SearchProductView it = (SearchProductView) iterator.next();
         it.showErrorState(throwable);
      }

      super.viewCommands.afterApply(showErrorStateCommand);
   }

   @Override
   public final void showEmptyState() {
      SearchProductViewState.ShowEmptyStateCommand showEmptyStateCommand = new SearchProductViewState.ShowEmptyStateCommand();
      super.viewCommands.beforeApply(showEmptyStateCommand);
      if (super.hasNotView()) {
         return;
      }

      Iterator iterator = super.views.iterator();
      while (iterator.hasNext()) {
         SearchProductView it = (SearchProductView) iterator.next();
         it.showEmptyState();
      }

      super.viewCommands.afterApply(showEmptyStateCommand);
   }

   @Override
   public final void chooseProduct(Product product) {
      // ChooseProductCommand uses SkipStrategy, so if no view is attached the selection is dropped
      // rather than replayed.
      SearchProductViewState.ChooseProductCommand chooseProductCommand = new SearchProductViewState.ChooseProductCommand(
            product);
      super.viewCommands.beforeApply(chooseProductCommand);
      if (super.hasNotView()) {
         return;
      }

      Iterator iterator = super.views.iterator();
      while (iterator.hasNext()) {
         SearchProductView it = (SearchProductView) iterator.next();
         it.chooseProduct(product);
      }

      super.viewCommands.afterApply(chooseProductCommand);
   }

   @Override
   public final void hideProgress(int i) {
      // Hide and show progress are separate classes, so both can stay queued. If showProgress(1),
      // hideProgress(1) and showProgress(2) run with no view attached, the queue replays
      // hideProgress(1) then showProgress(2), since each new command of a class replaces the older
      // one and moves to the end.
      SearchProductViewState.HideProgressCommand hideProgressCommand = new SearchProductViewState.HideProgressCommand(i);
      super.viewCommands.beforeApply(hideProgressCommand);
      if (super.hasNotView()) {
         return;
      }

      Iterator iterator = super.views.iterator();
      while (iterator.hasNext()) {
         SearchProductView it = (SearchProductView) iterator.next();
         it.hideProgress(i);
      }

      super.viewCommands.afterApply(hideProgressCommand);
   }

   @Override
   public final void showFooterPlaceholder() {
      SearchProductViewState.ShowFooterPlaceholderCommand showFooterPlaceholderCommand = new SearchProductViewState.ShowFooterPlaceholderCommand();
      super.viewCommands.beforeApply(showFooterPlaceholderCommand);
      if (super.hasNotView()) {
         return;
      }

      Iterator iterator = super.views.iterator();
      while (iterator.hasNext()) {
         SearchProductView it = (SearchProductView) iterator.next();
         it.showFooterPlaceholder();
      }

      super.viewCommands.afterApply(showFooterPlaceholderCommand);
   }

   @Override
   public final void showProgress(int i) {
      // Only the newest showProgress value is replayed. Its int is passed through unchecked.
      SearchProductViewState.ShowProgressCommand showProgressCommand = new SearchProductViewState.ShowProgressCommand(i);
      super.viewCommands.beforeApply(showProgressCommand);
      if (super.hasNotView()) {
         return;
      }

      Iterator iterator = super.views.iterator();
      while (iterator.hasNext()) {
         SearchProductView it = (SearchProductView) iterator.next();
         it.showProgress(i);
      }

      super.viewCommands.afterApply(showProgressCommand);
   }

   @Override
   public final void showLoadingProgress() {
      // ShowLoadingProgressCommand reuses the tag "showProgress" of ShowProgressCommand.
      // AddToEndSingleStrategy matches by command class, so both can still be queued at once.
      SearchProductViewState.ShowLoadingProgressCommand showLoadingProgressCommand = new SearchProductViewState.ShowLoadingProgressCommand();
      super.viewCommands.beforeApply(showLoadingProgressCommand);
      if (super.hasNotView()) {
         return;
      }

      Iterator iterator = super.views.iterator();
      while (iterator.hasNext()) {
         SearchProductView it = (SearchProductView) iterator.next();
         it.showLoadingProgress();
      }

      super.viewCommands.afterApply(showLoadingProgressCommand);
   }

   @Override
   public final void showFooterProgress() {
      // Footer commands (progress, placeholder, error, hide) are four separate classes, so the
      // latest of each can be queued together and replayed in the order they were last called.
      SearchProductViewState.ShowFooterProgressCommand showFooterProgressCommand = new SearchProductViewState.ShowFooterProgressCommand();
      super.viewCommands.beforeApply(showFooterProgressCommand);
      if (super.hasNotView()) {
         return;
      }

      Iterator iterator = super.views.iterator();
      while (iterator.hasNext()) {
         SearchProductView it = (SearchProductView) iterator.next();
         it.showFooterProgress();
      }

      super.viewCommands.afterApply(showFooterProgressCommand);
   }

   @Override
   public final void showNotFoundState() {
      // Not-found and empty states are separate commands; both can remain queued and be replayed
      // in call order.
      SearchProductViewState.ShowNotFoundStateCommand showNotFoundStateCommand = new SearchProductViewState.ShowNotFoundStateCommand();
      super.viewCommands.beforeApply(showNotFoundStateCommand);
      if (super.hasNotView()) {
         return;
      }

      Iterator iterator = super.views.iterator();
      while (iterator.hasNext()) {
         SearchProductView it = (SearchProductView) iterator.next();
         it.showNotFoundState();
      }

      super.viewCommands.afterApply(showNotFoundStateCommand);
   }

   @Override
   public final void showErrorGeneral() {
      // showErrorGeneral is on SkipStrategy: it reaches only views attached at the moment of the
      // call.
      SearchProductViewState.ShowErrorGeneralCommand showErrorGeneralCommand = new SearchProductViewState.ShowErrorGeneralCommand();
      super.viewCommands.beforeApply(showErrorGeneralCommand);
      if (super.hasNotView()) {
         return;
      }

      Iterator iterator = super.views.iterator();
      while (iterator.hasNext()) {
         SearchProductView it = (SearchProductView) iterator.next();
         it.showErrorGeneral();
      }

      super.viewCommands.afterApply(showErrorGeneralCommand);
   }

   @Override
   public final void showFooterError() {
      SearchProductViewState.ShowFooterErrorCommand showFooterErrorCommand = new SearchProductViewState.ShowFooterErrorCommand();
      super.viewCommands.beforeApply(showFooterErrorCommand);
      if (super.hasNotView()) {
         return;
      }

      Iterator iterator = super.views.iterator();
      while (iterator.hasNext()) {
         SearchProductView it = (SearchProductView) iterator.next();
         it.showFooterError();
      }

      super.viewCommands.afterApply(showFooterErrorCommand);
   }

   @Override
   public final void showProducts(int i, int i2, List<ProductEntityValue> list) {
      // The constructor takes (list, i, i2) while the method takes (i, i2, list); apply restores
      // the method's order.
      SearchProductViewState.ShowProductsCommand showProductsCommand = new SearchProductViewState.ShowProductsCommand(
            list, i, i2);
      super.viewCommands.beforeApply(showProductsCommand);
      if (super.hasNotView()) {
         return;
      }

      Iterator iterator = super.views.iterator();
      while (iterator.hasNext()) {
         SearchProductView it = (SearchProductView) iterator.next();
         it.showProducts(i, i2, list);
      }

      super.viewCommands.afterApply(showProductsCommand);
   }

   @Override
   public final void addProducts(List<ProductEntityValue> list) {
      // addProducts is on SkipStrategy, so appended pages reach only current views. A view
      // attached later replays only the list from the latest showProducts and none of the added
      // pages.
      SearchProductViewState.AddProductsCommand addProductsCommand = new SearchProductViewState.AddProductsCommand(list);
      super.viewCommands.beforeApply(addProductsCommand);
      if (super.hasNotView()) {
         return;
      }

      Iterator iterator = super.views.iterator();
      while (iterator.hasNext()) {
         SearchProductView it = (SearchProductView) iterator.next();
         it.addProducts(list);
      }

      super.viewCommands.afterApply(addProductsCommand);
   }

   @Override
   public final void showError(String message) {
      // The message goes only to attached views; with no view attached it is dropped.
      SearchProductViewState.ShowErrorCommand showErrorCommand = new SearchProductViewState.ShowErrorCommand(message);
      super.viewCommands.beforeApply(showErrorCommand);
      if (super.hasNotView()) {
         return;
      }

      Iterator iterator = super.views.iterator();
      while (iterator.hasNext()) {
         SearchProductView it = (SearchProductView) iterator.next();
         it.showError(message);
      }

      super.viewCommands.afterApply(showErrorCommand);
   }

   @Override
   public final void reauthenticate(tv.a_2<lv.m_2> function0) {
      // The callback is passed on unchanged. With SkipStrategy, a call made while no view is
      // attached is dropped and the callback never reaches a view.
      SearchProductViewState.ReauthenticateCommand reauthenticateCommand = new SearchProductViewState.ReauthenticateCommand(
            function0);
      super.viewCommands.beforeApply(reauthenticateCommand);
      if (super.hasNotView()) {
         return;
      }

      Iterator iterator = super.views.iterator();
      while (iterator.hasNext()) {
         SearchProductView it = (SearchProductView) iterator.next();
         it.reauthenticate(function0);
      }

      super.viewCommands.afterApply(reauthenticateCommand);
   }

   @Override
   public final void hideFooter() {
      // hideFooter is kept with AddToEndSingleStrategy, separate from the other footer commands,
      // so a later footer command does not remove it from the queue.
      SearchProductViewState.HideFooterCommand hideFooterCommand = new SearchProductViewState.HideFooterCommand();
      super.viewCommands.beforeApply(hideFooterCommand);
      if (super.hasNotView()) {
         return;
      }

      Iterator iterator = super.views.iterator();
      while (iterator.hasNext()) {
         SearchProductView it = (SearchProductView) iterator.next();
         it.hideFooter();
      }

      super.viewCommands.afterApply(hideFooterCommand);
   }

   /**
    * Each command is a non-static inner class and holds a reference to this
    * SearchProductViewState.
    */
   public final class ChooseProductCommand extends ViewCommand<SearchProductView> {
      public final Product product;

      public ChooseProductCommand(final Product product) {
         super("chooseProduct", SkipStrategy.class);
         this.product = product;
      }

      @Override
      public final void apply(SearchProductView it) {
         it.chooseProduct(this.product);
      }
   }

   public final class HideFooterCommand extends ViewCommand<SearchProductView> {

      public HideFooterCommand() {
         super("hideFooter", AddToEndSingleStrategy.class);
      }

      @Override
      public final void apply(SearchProductView it) {
         it.hideFooter();
      }
   }

   /**
    * action holds the callback until apply hands it to the view. Because of SkipStrategy it is
    * used only for views attached at call time.
    */
   public final class ReauthenticateCommand extends ViewCommand<SearchProductView> {
      public final tv.a_2<lv.m_2> action;

      public ReauthenticateCommand(final tv.a_2<lv.m_2> function0) {
         super("reauthenticate", SkipStrategy.class);
         this.action = function0;
      }

      @Override
      public final void apply(SearchProductView it) {
         it.reauthenticate(this.action);
      }
   }

   public final class ShowProgressCommand extends ViewCommand<SearchProductView> {
      public final int progress;

      public ShowProgressCommand(final int i) {
         super("showProgress", AddToEndSingleStrategy.class);
         this.progress = i;
      }

      @Override
      public final void apply(SearchProductView it) {
         it.showProgress(this.progress);
      }
   }

   public final class HideProgressCommand extends ViewCommand<SearchProductView> {
      public final int progress;

      public HideProgressCommand(final int i) {
         super("hideProgress", AddToEndSingleStrategy.class);
         this.progress = i;
      }

      @Override
      public final void apply(SearchProductView it) {
         it.hideProgress(this.progress);
      }
   }

   public final class ShowErrorGeneralCommand extends ViewCommand<SearchProductView> {

      public ShowErrorGeneralCommand() {
         super("showErrorGeneral", SkipStrategy.class);
      }

      @Override
      public final void apply(SearchProductView it) {
         it.showErrorGeneral();
      }
   }

   public final class ShowErrorCommand extends ViewCommand<SearchProductView> {
      public final String message;

      public ShowErrorCommand(final String str) {
         super("showError", SkipStrategy.class);
         this.message = str;
      }

      @Override
      public final void apply(SearchProductView it) {
         it.showError(this.message);
      }
   }

   public final class AddProductsCommand extends ViewCommand<SearchProductView> {
      public final List<ProductEntityValue> products;

      public AddProductsCommand(final List<ProductEntityValue> list) {
         super("addProducts", SkipStrategy.class);
         this.products = list;
      }

      @Override
      public final void apply(SearchProductView it) {
         it.addProducts(this.products);
      }
   }

   public final class ShowLoadingProgressCommand extends ViewCommand<SearchProductView> {

      public ShowLoadingProgressCommand() {
         super("showProgress", AddToEndSingleStrategy.class);
      }

      @Override
      public final void apply(SearchProductView it) {
         it.showLoadingProgress();
      }
   }

   public final class ShowFooterProgressCommand extends ViewCommand<SearchProductView> {

      public ShowFooterProgressCommand() {
         super("showFooterProgress", AddToEndSingleStrategy.class);
      }

      @Override
      public final void apply(SearchProductView it) {
         it.showFooterProgress();
      }
   }

   /**
    * Stores the list first and the two ints after it; apply passes offset and limit ahead of the
    * list, as showProducts expects.
    */
   public final class ShowProductsCommand extends ViewCommand<SearchProductView> {
      public final List<ProductEntityValue> products;
      public final int offset, limit;

      public ShowProductsCommand(final List<ProductEntityValue> list, final int i, final int i2) {
         super("showProducts", AddToEndSingleStrategy.class);
         this.products = list;
         this.offset = i;
         this.limit = i2;
      }

      @Override
      public final void apply(SearchProductView it) {
         it.showProducts(this.offset, this.limit, this.products);
      }
   }

   public final class ShowFooterPlaceholderCommand extends ViewCommand<SearchProductView> {

      public ShowFooterPlaceholderCommand() {
         super("showFooterPlaceholder", AddToEndSingleStrategy.class);
      }

      @Override
      public final void apply(SearchProductView it) {
         it.showFooterPlaceholder();
      }
   }

   public final class ShowFooterErrorCommand extends ViewCommand<SearchProductView> {

      public ShowFooterErrorCommand() {
         super("showFooterError", AddToEndSingleStrategy.class);
      }

      @Override
      public final void apply(SearchProductView it) {
         it.showFooterError();
      }
   }

   public final class ShowEmptyStateCommand extends ViewCommand<SearchProductView> {

      public ShowEmptyStateCommand() {
         super("showEmptyState", AddToEndSingleStrategy.class);
      }

      @Override
      public final void apply(SearchProductView it) {
         it.showEmptyState();
      }
   }

   public final class ShowNotFoundStateCommand extends ViewCommand<SearchProductView> {

      public ShowNotFoundStateCommand() {
         super("showNotFoundState", AddToEndSingleStrategy.class);
      }

      @Override
      public final void apply(SearchProductView it) {
         it.showNotFoundState();
      }
   }

   /**
    * The Throwable stays queued until another showErrorState replaces it.
    */
   public final class ShowErrorStateCommand extends ViewCommand<SearchProductView> {
      public final Throwable throwable;

      public ShowErrorStateCommand(final Throwable throwable) {
         super("showErrorState", AddToEndSingleStrategy.class);
         this.throwable = throwable;
      }

      @Override
      public final void apply(SearchProductView it) {
         it.showErrorState(this.throwable);
      }
   }
}
