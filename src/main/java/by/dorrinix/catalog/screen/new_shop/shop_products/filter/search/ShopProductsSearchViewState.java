/*
 * Records every call made on this city-search view as a Moxy command and forwards it to each
 * attached view, so a view that attaches later can be brought up to date from the stored queue.
 * Each interface method follows the same path: it builds its command, hands it to
 * viewCommands.beforeApply so the command's strategy can store or drop it, returns early when no
 * view is attached, and otherwise calls the same method on each view before signalling afterApply.
 * Main-area commands share the tag "STATE" and footer commands share "FOOTER_STATE", so
 * ReplaceSameTagStrategy sees them as two groups. Appended pages use SkipStrategy and are not kept
 * for replay.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter.search;

import app.delivery.town.TownEntity;
import app.mvp.strategy.ReplaceSameTagStrategy;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.SkipStrategy;

public final class ShopProductsSearchViewState extends MvpViewState<ShopSearchCityView> implements ShopSearchCityView {
  
  @Override
  public void appendData(List<TownEntity> items) {
    final AppendDataCommand command = new AppendDataCommand(items);
  
    // beforeApply runs before the view check, so the strategy sees the call even when no view is
    // attached; with SkipStrategy nothing is stored, so a page appended while detached never
    // reaches a view attached later.
    viewCommands.beforeApply(command);
    // With no attached view the method returns here, and afterApply is not called.
    if (hasNotView()) return;
  
    // Each attached view receives the same list reference; nothing is copied here.
    for (ShopSearchCityView controller : this.views) {
      controller.appendData(items);
    }
    // afterApply is reached only after every attached view has been called.
    viewCommands.afterApply(command);
  }
  
  /**
   * Carries the list for appendData; apply casts the generic MvpView back to ShopSearchCityView to
   * repeat the call.
   */
  public class AppendDataCommand extends ViewCommand {
    public final List<TownEntity> items;
    
    public AppendDataCommand(List<TownEntity> items) {
      super("appendData", SkipStrategy.class);
      this.items = items;
    }
    
    @Override
    public void apply(MvpView view) {
      ((ShopSearchCityView) view).appendData(items);
    }
  }
  
  
  @Override
  public void showFooterError(Throwable error) {
    final ShowFooterErrorCommand command = new ShowFooterErrorCommand(error);
    
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    
    for (ShopSearchCityView controller : this.views) {
      controller.showFooterError(error);
    }
    viewCommands.afterApply(command);
  }
  
  public class ShowFooterErrorCommand extends ViewCommand {
    public final Throwable error;
    
    public ShowFooterErrorCommand(Throwable error) {
      // The "FOOTER_STATE" tag is shared only with ShowFooterCommand, so footer commands form
      // their own group, apart from the "STATE" commands, when ReplaceSameTagStrategy handles the
      // queue.
      super("FOOTER_STATE", ReplaceSameTagStrategy.class);
      this.error = error;
    }
    
    @Override
    public void apply(MvpView view) {
      ((ShopSearchCityView) view).showFooterError(error);
    }
  }
  
  @Override
  public void showFooter() {
    final ShowFooterCommand command = new ShowFooterCommand();
    
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    
    for (ShopSearchCityView controller : this.views) {
      controller.showFooter();
    }
    viewCommands.afterApply(command);
  }
  
  public class ShowFooterCommand extends ViewCommand {
    
    public ShowFooterCommand() {
      super("FOOTER_STATE", ReplaceSameTagStrategy.class);
    }
    
    @Override
    public void apply(MvpView view) {
      ((ShopSearchCityView) view).showFooter();
    }
  }
  
  @Override
  public void showLoading() {
    final ShowLoadingCommand command = new ShowLoadingCommand();
    
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    
    for (ShopSearchCityView controller : this.views) {
      controller.showLoading();
    }
    viewCommands.afterApply(command);
  }
  
  public class ShowLoadingCommand extends ViewCommand {
    
    public ShowLoadingCommand() {
      // Five commands share the "STATE" tag: loading shown, loading hidden, products, error and
      // content. They therefore form one group for ReplaceSameTagStrategy.
      super("STATE", ReplaceSameTagStrategy.class);
    }
    
    @Override
    public void apply(MvpView view) {
      ((ShopSearchCityView) view).showLoading();
    }
  }
  
  
  @Override
  public void hideLoading() {
    final HideLoadingCommand command = new HideLoadingCommand();
    
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    
    for (ShopSearchCityView controller : this.views) {
      controller.hideLoading();
    }
    viewCommands.afterApply(command);
  }
  
  public class HideLoadingCommand extends ViewCommand {
    
    public HideLoadingCommand() {
      super("STATE", ReplaceSameTagStrategy.class);
    }
    
    @Override
    public void apply(MvpView view) {
      ((ShopSearchCityView) view).hideLoading();
    }
  }
  
  
  @Override
  public void showProducts(int count, List<TownEntity> data) {
    final ShowProductsCommand command = new ShowProductsCommand(count, data);
    
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    
    for (ShopSearchCityView controller : this.views) {
      controller.showProducts(count, data);
    }
    viewCommands.afterApply(command);
  }
  
  public class ShowProductsCommand extends ViewCommand {
    /**
     * count travels beside data rather than being derived from it, so the view gets whatever
     * number the caller passed, even if it differs from data's size.
     */
    public final int count;
    public final List<TownEntity> data;
    
    public ShowProductsCommand(int count, List<TownEntity> data) {
      super("STATE", ReplaceSameTagStrategy.class);
      this.count = count;
      this.data = data;
    }
    
    @Override
    public void apply(MvpView view) {
      ((ShopSearchCityView) view).showProducts(count, data);
    }
  }
  
  @Override
  public void showError(Throwable error) {
    final ShowErrorCommand command = new ShowErrorCommand(error);
    
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    
    for (ShopSearchCityView controller : this.views) {
      controller.showError(error);
    }
    viewCommands.afterApply(command);
  }
  
  public class ShowErrorCommand extends ViewCommand {
    public final Throwable error;
    
    public ShowErrorCommand(Throwable error) {
      super("STATE", ReplaceSameTagStrategy.class);
      this.error = error;
    }
    
    @Override
    public void apply(MvpView view) {
      ((ShopSearchCityView) view).showError(error);
    }
  }
  
  @Override
  public void showContent() {
    final ShowContentCommand command = new ShowContentCommand();
    
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    
    for (ShopSearchCityView controller : this.views) {
      controller.showContent();
    }
    viewCommands.afterApply(command);
  }
  
  public class ShowContentCommand extends ViewCommand {
    
    public ShowContentCommand() {
      super("STATE", ReplaceSameTagStrategy.class);
    }
    
    @Override
    public void apply(MvpView view) {
      ((ShopSearchCityView) view).showContent();
    }
  }
}
