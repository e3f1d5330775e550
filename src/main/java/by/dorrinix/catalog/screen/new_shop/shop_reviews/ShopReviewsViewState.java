/*
 * Records each call on the shop-reviews view as a Moxy command and forwards it to every attached
 * view, so the screen can be rebuilt when a view reattaches. Each method builds its command,
 * passes it to viewCommands.beforeApply, returns early if no view is attached, calls the same
 * method on each view, then runs afterApply. Full-screen states (shop data, empty, error, message,
 * hidden loading) share the "STATE" tag, and footer progress and footer end share "FOOTER_STATE",
 * both under ReplaceSameTagStrategy. Review pages use AddToEndStrategy, so every page is kept,
 * while the screen mode uses AddToEndSingleStrategy, so only the newest is kept.
 */
package by.dorrinix.catalog.screen.new_shop.shop_reviews;

import by.dorrinix.catalog.core.backend.entity.filter.ShopReviewFilter;
import by.dorrinix.catalog.core.backend.entity.shop.ShopReview;
import by.dorrinix.catalog.core.backend.entity.shop.ShopReviews;
import by.dorrinix.catalog.core.backend.entity.shop.ShopStats;
import by.dorrinix.catalog.core.backend.entity.shop.ShopStatus;
import by.dorrinix.catalog.core.backend.entity.shop.ShopSuccessRating;
import by.dorrinix.catalog.screen.new_shop.ShopScreenMode;

import java.util.List;

import app.mvp.strategy.ReplaceSameTagStrategy;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;

public final class ShopReviewsViewState extends MvpViewState<ShopReviewsView> implements ShopReviewsView {
  
  @Override
  public void showShopData(List<ShopReview> reviewList, ShopReviews metadata, ShopStats stats, ShopSuccessRating successRate, ShopStatus status, ShopReviewFilter filter) {
    // The command constructor takes successRate before stats, the reverse of this method's order;
    // the argument list here matches the constructor, and apply restores the method's order when
    // replaying.
    final ShowReviewsCommand command = new ShowReviewsCommand(reviewList, metadata, successRate, stats, status, filter);
  
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
  
    for (ShopReviewsView controller : this.views) {
      controller.showShopData(reviewList, metadata, stats, successRate, status, filter);
    }
    viewCommands.afterApply(command);
  }
  
  public class ShowReviewsCommand extends ViewCommand {
    public final List<ShopReview> reviewList;
    /**
     * The fields are renamed from the method's parameters: reviews holds metadata and rating holds
     * successRate.
     */
    public final ShopReviews reviews;
    public final ShopSuccessRating rating;
    public final ShopStats stats;
    public final ShopStatus status;
    public final ShopReviewFilter filter;
    
    public ShowReviewsCommand(List<ShopReview> reviewList, ShopReviews shopReviews, ShopSuccessRating successRating, ShopStats shopStats, ShopStatus shopStatus, ShopReviewFilter filter) {
      // This tag is shared with ShowEmptyCommand, ShowErrorCommand, ShowSearchQueryCommand and
      // HideLoadingCommand, so all five form one group for ReplaceSameTagStrategy.
      super("STATE", ReplaceSameTagStrategy.class);
      this.reviewList = reviewList;
      this.reviews = shopReviews;
      this.rating = successRating;
      this.stats = shopStats;
      this.status = shopStatus;
      this.filter = filter;
    }
    
    @Override
    public void apply(MvpView view) {
      ((ShopReviewsView) view).showShopData(reviewList, reviews, stats, rating, status, filter);
    }
  }
  
  @Override
  public void addReviews(List<ShopReview> reviewList) {
    final AppendReviewsCommand command = new AppendReviewsCommand(reviewList);
    
    // The command is queued before the view check, so pages appended while no view is attached are
    // still replayed later.
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    
    for (ShopReviewsView controller : this.views) {
      controller.addReviews(reviewList);
    }
    viewCommands.afterApply(command);
  }
  
  public class AppendReviewsCommand extends ViewCommand {
    public final List<ShopReview> reviewList;
    
    public  AppendReviewsCommand(List<ShopReview> reviewList) {
      // AddToEndStrategy appends every page without removing earlier ones, so after pages A and B
      // a newly attached view receives addReviews(A) and then addReviews(B), in that order.
      super("appendReviews", AddToEndStrategy.class);
      this.reviewList = reviewList;
    }
    
    @Override
    public void apply(MvpView view) {
      ((ShopReviewsView) view).addReviews(reviewList);
    }
  }
  
  @Override
  public void showEmpty() {
    final ShowEmptyCommand command = new ShowEmptyCommand();
  
    viewCommands.beforeApply(command);
    // Without an attached view, the early return skips both the loop and afterApply.
    if (hasNotView()) return;
  
    for (ShopReviewsView controller : this.views) {
      controller.showEmpty();
    }
    viewCommands.afterApply(command);
  }
  
  public class ShowEmptyCommand extends ViewCommand {
    
    public ShowEmptyCommand() {
      super("STATE", ReplaceSameTagStrategy.class);
    }
    
    @Override
    public void apply(MvpView view) {
      ((ShopReviewsView) view).showEmpty();
    }
  }
  
  @Override
  public void showError(Throwable error) {
    final ShowErrorCommand command = new ShowErrorCommand(error);
    
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    
    for (ShopReviewsView controller : this.views) {
      controller.showError(error);
    }
    viewCommands.afterApply(command);
  }
  
  public class ShowErrorCommand extends ViewCommand {
    public final Throwable error;
    
    public ShowErrorCommand(Throwable error) {
      // The Throwable itself is stored and replayed, so a view attached later receives the same
      // exception object.
      super("STATE", ReplaceSameTagStrategy.class);
      this.error = error;
    }
    
    @Override
    public void apply(MvpView view) {
      ((ShopReviewsView) view).showError(error);
    }
  }
  
  @Override
  public void showMessage(String message) {
    // ShowSearchQueryCommand carries the message in a field named query, under the shared "STATE"
    // tag.
    final ShowSearchQueryCommand command = new ShowSearchQueryCommand(message);
    
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    
    for (ShopReviewsView controller : this.views) {
      controller.showMessage(message);
    }
    viewCommands.afterApply(command);
  }
  
  public class ShowSearchQueryCommand extends ViewCommand {
    public final String query;
    
    public ShowSearchQueryCommand(String query) {
      super("STATE", ReplaceSameTagStrategy.class);
      this.query = query;
    }
    
    @Override
    public void apply(MvpView view) {
      ((ShopReviewsView) view).showMessage(query);
    }
  }
  
  @Override
  public void hideLoading() {
    final HideLoadingCommand command = new HideLoadingCommand();
  
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
  
    for (ShopReviewsView controller : this.views) {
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
      ((ShopReviewsView) view).hideLoading();
    }
  }
  
  @Override
  public void showFooterProgress() {
    final ShowFooterLoadingCommand command = new ShowFooterLoadingCommand();
    
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    
    for (ShopReviewsView controller : this.views) {
      controller.showFooterProgress();
    }
    viewCommands.afterApply(command);
  }
  
  public class ShowFooterLoadingCommand extends ViewCommand {
    
    public ShowFooterLoadingCommand() {
      // Shares "FOOTER_STATE" only with ShowFooterEndCommand, which keeps footer commands apart
      // from the "STATE" group.
      super("FOOTER_STATE", ReplaceSameTagStrategy.class);
    }
    
    @Override
    public void apply(MvpView view) {
      ((ShopReviewsView) view).showFooterProgress();
    }
  }
  
  @Override
  public void showFooterError() {
    // showFooterError takes no error, so ShowFooterEndCommand stores nothing and replay repeats
    // the bare call.
    final ShowFooterEndCommand command = new ShowFooterEndCommand();
  
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
  
    for (ShopReviewsView controller : this.views) {
      controller.showFooterError();
    }
    viewCommands.afterApply(command);
  }
  
  public class ShowFooterEndCommand extends ViewCommand {
    
    public ShowFooterEndCommand() {
      super("FOOTER_STATE", ReplaceSameTagStrategy.class);
    }
    
    @Override
    public void apply(MvpView view) {
      ((ShopReviewsView) view).showFooterError();
    }
  }
  
  @Override
  public void showShop(ShopScreenMode fabState) {
    final UpdateFabButtonCommand command = new UpdateFabButtonCommand(fabState);
    
    viewCommands.beforeApply(command);
    if (hasNotView()) return;
    
    for (ShopReviewsView controller : this.views) {
      controller.showShop(fabState);
    }
    viewCommands.afterApply(command);
  }
  
  public class UpdateFabButtonCommand extends ViewCommand {
    public final ShopScreenMode fabState;
    
    public UpdateFabButtonCommand(ShopScreenMode fabState) {
      // Only the newest ShopScreenMode is kept in the queue, so a view attached later sees the
      // last mode passed here.
      super("updateFabButton", AddToEndSingleStrategy.class);
      this.fabState = fabState;
    }
    
    @Override
    public void apply(MvpView view) {
      ((ShopReviewsView) view).showShop(fabState);
    }
  }
}
