/*
 * Records and forwards every EvlaDorView call through the Moxy view-state mechanism, so views
 * attached later can get back the calls they missed. Each overridden method wraps its arguments in
 * a matching inner ViewCommand, hands it to viewCommands.beforeApply, calls the same method on
 * each attached view, then calls viewCommands.afterApply. Each command's strategy, chosen in its
 * constructor, decides whether the command is kept in the shared queue for replay:
 * AddToEndSingleStrategy, SkipStrategy or OneExecutionStateStrategy. Each command's apply calls
 * back into the same view method, so a replayed command reproduces the original call with the
 * original arguments.
 */
package by.dorrinix.catalog.screen.evlador;

import by.dorrinix.catalog.core.backend.entity.price.Price;
import by.dorrinix.catalog.core.backend.entity.second.EvlaDor;

import app.delivery.model2.DeliveryInfo2;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Every method follows the same order: build command, beforeApply, stop if no view is attached,
 * call each view, afterApply. Changing that order changes what a late-attaching view sees on
 * replay.
 */
public final class EvlaDorMoxyViewState extends MvpViewState<EvlaDorView>
  implements EvlaDorView {
  
  /**
   * Records a ShowCalculateDeliveryProgressCommand, which uses AddToEndSingleStrategy. For
   * example, showProgress, hideProgress, showProgress leaves the queue as
   * [HideCalculateDeliveryProgressCommand, ShowCalculateDeliveryProgressCommand], because the
   * first show of the same class is removed; a newly attached view then ends with progress shown.
   */
  @Override public final void showProgress() {
    ShowCalculateDeliveryProgressCommand command =
      new ShowCalculateDeliveryProgressCommand();
    // The strategy updates the queue here, before any view is touched, so the call is remembered
    // even when no view is attached yet.
    viewCommands.beforeApply(command);
    
    // With no attached view the method returns before afterApply, so a queued command is left for
    // the next attached view to replay instead of being finalised now.
    if (hasNotView()) {
      return;
    }
    
    // views is the set of currently attached views kept by MvpViewState; each one gets the call
    // directly with the same arguments.
    for (EvlaDorView evlaDorView : views) {
      evlaDorView.showProgress();
    }
    
    // afterApply lets the strategy react to the command having run; for OneExecutionStateStrategy
    // commands this is the step that removes them from the queue.
    viewCommands.afterApply(command);
  }
  
  /**
   * Records a ShowMessageOfferOpenedCommand, whose SkipStrategy keeps nothing, so if no view is
   * attached this showContent call is lost rather than replayed.
   */
  @Override public final void showContent() {
    ShowMessageOfferOpenedCommand command = new ShowMessageOfferOpenedCommand();
    viewCommands.beforeApply(command);
    
    if (hasNotView()) {
      return;
    }
    
    for (EvlaDorView evlaDorView : views) {
      evlaDorView.showContent();
    }
    
    viewCommands.afterApply(command);
  }
  
  /**
   * Paired with showProgress; both command classes use AddToEndSingleStrategy and stay in the
   * queue together, the later one running last on replay.
   */
  @Override public final void hideProgress() {
    HideCalculateDeliveryProgressCommand command =
      new HideCalculateDeliveryProgressCommand();
    viewCommands.beforeApply(command);
    
    if (hasNotView()) {
      return;
    }
    
    for (EvlaDorView evlaDorView : views) {
      evlaDorView.hideProgress();
    }
    
    viewCommands.afterApply(command);
  }
  
  /**
   * The content object is stored in the command, so replay passes that same object reference to a
   * view attached later.
   */
  @Override public final void showViewState(EvlaDorViewState content) {
    ShowContentCommand command = new ShowContentCommand(content);
    viewCommands.beforeApply(command);
    
    if (hasNotView()) {
      return;
    }
    
    for (EvlaDorView evlaDorView : views) {
      evlaDorView.showViewState(content);
    }
    
    viewCommands.afterApply(command);
  }
  
  /**
   * Only the most recent ShowCostDeliveryCommand stays queued, so a replay shows the last price
   * passed here, not every price.
   */
  @Override public final void showPrice(Price price) {
    ShowCostDeliveryCommand command = new ShowCostDeliveryCommand(price);
    viewCommands.beforeApply(command);
    
    if (hasNotView()) {
      return;
    }
    
    for (EvlaDorView evlaDorView : views) {
      evlaDorView.showPrice(price);
    }
    
    viewCommands.afterApply(command);
  }
  
  /**
   * Uses SkipStrategy, so the position and offer reach only the views attached at call time.
   */
  @Override public final void showOfferStatus(int position, EvlaDor offer) {
    ShowGalleryCommand command = new ShowGalleryCommand(offer, position);
    viewCommands.beforeApply(command);
    
    if (hasNotView()) {
      return;
    }
    
    for (EvlaDorView evlaDorView : views) {
      evlaDorView.showOfferStatus(position, offer);
    }
    
    viewCommands.afterApply(command);
  }
  
  /**
   * The Runnable is handed to each attached view; with SkipStrategy it is not kept, so it is not
   * run again when a view attaches later.
   */
  @Override public final void runAction(Runnable action) {
    ReauthenticateCommand command = new ReauthenticateCommand(action);
    viewCommands.beforeApply(command);
    
    if (hasNotView()) {
      return;
    }
    
    for (EvlaDorView evlaDorView : views) {
      evlaDorView.runAction(action);
    }
    
    viewCommands.afterApply(command);
  }
  
  /**
   * Kept with AddToEndSingleStrategy, so the last offer passed here is given again to a view that
   * attaches afterwards.
   */
  @Override public final void showOffer(EvlaDor offer) {
    ShowNextUpTimeCommand command = new ShowNextUpTimeCommand(offer);
    viewCommands.beforeApply(command);
    
    if (hasNotView()) {
      return;
    }
    
    for (EvlaDorView evlaDorView : views) {
      evlaDorView.showOffer(offer);
    }
    
    viewCommands.afterApply(command);
  }
  
  /**
   * The list is passed by reference to every view; with SkipStrategy nothing is kept for later
   * views.
   */
  @Override public final void showGalleryImages(List<String> data) {
    ShowPhonesCommand command = new ShowPhonesCommand(data);
    viewCommands.beforeApply(command);
    
    if (hasNotView()) {
      return;
    }
    
    for (EvlaDorView evlaDorView : views) {
      evlaDorView.showGalleryImages(data);
    }
    
    viewCommands.afterApply(command);
  }
  
  /**
   * Queued under AddToEndSingleStrategy as ShowOpenOfferProgressCommand; only its latest instance
   * is replayed.
   */
  @Override public final void showEmptyState() {
    ShowOpenOfferProgressCommand command = new ShowOpenOfferProgressCommand();
    viewCommands.beforeApply(command);
    
    if (hasNotView()) {
      return;
    }
    
    for (EvlaDorView evlaDorView : views) {
      evlaDorView.showEmptyState();
    }
    
    viewCommands.afterApply(command);
  }
  
  /**
   * Queued as HideUpProgressCommand, which survives alongside other command classes and is
   * replayed in queue order.
   */
  @Override public final void hideContent() {
    HideUpProgressCommand command = new HideUpProgressCommand();
    viewCommands.beforeApply(command);
    
    if (hasNotView()) {
      return;
    }
    
    for (EvlaDorView evlaDorView : views) {
      evlaDorView.hideContent();
    }
    
    viewCommands.afterApply(command);
  }
  
  /**
   * Queued as ShowUpProgressCommand; paired in the queue with hideError's ShowProgressCommand,
   * whichever ran last runs last on replay.
   */
  @Override public final void showError() {
    ShowUpProgressCommand command = new ShowUpProgressCommand();
    viewCommands.beforeApply(command);
    
    if (hasNotView()) {
      return;
    }
    
    for (EvlaDorView evlaDorView : views) {
      evlaDorView.showError();
    }
    
    viewCommands.afterApply(command);
  }
  
  /**
   * Only the latest throwable passed here is kept for replay, because each new
   * ShowThrowableErrorCommand replaces the previous one.
   */
  @Override public final void showErrorMessage(Throwable throwable) {
    ShowThrowableErrorCommand command = new ShowThrowableErrorCommand(
      throwable);
    viewCommands.beforeApply(command);
    
    if (hasNotView()) {
      return;
    }
    
    for (EvlaDorView evlaDorView : views) {
      evlaDorView.showErrorMessage(throwable);
    }
    
    viewCommands.afterApply(command);
  }
  
  /**
   * Both the delivery data and the offer are captured together; SkipStrategy means attached views
   * only.
   */
  @Override public final void showDelivery(DeliveryInfo2 data,
    EvlaDor offer) {
    StartBelpostOrderScreenCommand command = new StartBelpostOrderScreenCommand(
      data, offer);
    viewCommands.beforeApply(command);
    
    if (hasNotView()) {
      return;
    }
    
    for (EvlaDorView evlaDorView : views) {
      evlaDorView.showDelivery(data, offer);
    }
    
    viewCommands.afterApply(command);
  }

  /**
   * Uses SkipStrategy, so a view attached later is not told about this error.
   */
  @Override public final void showGenericError() {
    ShowCommonErrorCommand command = new ShowCommonErrorCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (EvlaDorView evlaDorView : views) {
      evlaDorView.showGenericError();
    }

    viewCommands.afterApply(command);
  }

  /**
   * Records a ShowProgressCommand, whose apply calls hideError; it is queued under
   * AddToEndSingleStrategy.
   */
  @Override public final void hideError() {
    ShowProgressCommand command = new ShowProgressCommand();
    viewCommands.beforeApply(command);
    
    if (hasNotView()) {
      return;
    }
    
    for (EvlaDorView evlaDorView : views) {
      evlaDorView.hideError();
    }
    
    viewCommands.afterApply(command);
  }

  /**
   * Records ShowMessageOfferClosedCommand, whose apply calls hideRefresh; it is never queued.
   */
  @Override public final void hideRefresh() {
    ShowMessageOfferClosedCommand command = new ShowMessageOfferClosedCommand();
    viewCommands.beforeApply(command);
    
    if (hasNotView()) {
      return;
    }
    
    for (EvlaDorView evlaDorView : views) {
      evlaDorView.hideRefresh();
    }
    
    viewCommands.afterApply(command);
  }

  /**
   * Uses SkipStrategy, so a view attached after the call does not get showCloseDialog.
   */
  @Override public final void showCloseDialog() {
    ShowMessageOfferModerationCommand command =
      new ShowMessageOfferModerationCommand();
    viewCommands.beforeApply(command);
    
    if (hasNotView()) {
      return;
    }
    
    for (EvlaDorView evlaDorView : views) {
      evlaDorView.showCloseDialog();
    }
    
    viewCommands.afterApply(command);
  }

  /**
   * Queued as HideOfferProgressCommand under AddToEndSingleStrategy, so a later view replays the
   * latest one.
   */
  @Override public final void hideLoading() {
    HideOfferProgressCommand command = new HideOfferProgressCommand();
    viewCommands.beforeApply(command);
    
    if (hasNotView()) {
      return;
    }
    
    for (EvlaDorView evlaDorView : views) {
      evlaDorView.hideLoading();
    }
    
    viewCommands.afterApply(command);
  }

  /**
   * The throwable is kept in a ShowClosedErrorCommand; the newest one replaces any older one in
   * the queue.
   */
  @Override public final void showLoadError(Throwable throwable) {
    ShowClosedErrorCommand command = new ShowClosedErrorCommand(throwable);
    viewCommands.beforeApply(command);
    
    if (hasNotView()) {
      return;
    }
    
    for (EvlaDorView evlaDorView : views) {
      evlaDorView.showLoadError(throwable);
    }
    
    viewCommands.afterApply(command);
  }

  /**
   * Queued as ShowCloseOfferProgressCommand; replay gives a new view the showRetry call.
   */
  @Override public final void showRetry() {
    ShowCloseOfferProgressCommand command = new ShowCloseOfferProgressCommand();
    viewCommands.beforeApply(command);
    
    if (hasNotView()) {
      return;
    }
    
    for (EvlaDorView evlaDorView : views) {
      evlaDorView.showRetry();
    }
    
    viewCommands.afterApply(command);
  }

  /**
   * OneExecutionStateStrategy keeps the command only until it has run once. For example, called
   * with no view attached, the early return skips afterApply, the command waits, and the next view
   * attached gets showMessageRes once.
   */
  @Override public final void showMessageRes(int resId) {
    ShowErrorCodeCommand command = new ShowErrorCodeCommand(resId);
    viewCommands.beforeApply(command);
    
    if (hasNotView()) {
      return;
    }
    
    for (EvlaDorView evlaDorView : views) {
      evlaDorView.showMessageRes(resId);
    }
    
    viewCommands.afterApply(command);
  }

  /**
   * Same one-time delivery as showMessageRes: the userId reaches the first view that handles it,
   * then the command is dropped.
   */
  @Override public final void showMessageOnce(String userId) {
    ValidateUserCommand command = new ValidateUserCommand(userId);
    viewCommands.beforeApply(command);
    
    if (hasNotView()) {
      return;
    }
    
    for (EvlaDorView evlaDorView : views) {
      evlaDorView.showMessageOnce(userId);
    }
    
    viewCommands.afterApply(command);
  }
  
  /**
   * The first constructor argument is the command's tag; AddToEndSingleStrategy matches earlier
   * commands by class, not by this tag.
   */
  public final class ShowCalculateDeliveryProgressCommand
    extends ViewCommand<EvlaDorView> {
    public ShowCalculateDeliveryProgressCommand() {
      super("showCalculateDeliveryProgress", AddToEndSingleStrategy.class);
    }
    
    @Override public final void apply(EvlaDorView view) {
      view.showProgress();
    }
  }
  
  public final class HideCalculateDeliveryProgressCommand
    extends ViewCommand<EvlaDorView> {
    public HideCalculateDeliveryProgressCommand() {
      super("hideCalculateDeliveryProgress", AddToEndSingleStrategy.class);
    }
    
    @Override public final void apply(EvlaDorView view) {
      view.hideProgress();
    }
  }
  
  /**
   * Holds the view state so the exact object can be given to views during replay.
   */
  public final class ShowContentCommand
    extends ViewCommand<EvlaDorView> {
    /**
     * Set once in the constructor and read only by apply.
     */
    public final EvlaDorViewState content;
    
    public ShowContentCommand(EvlaDorViewState content) {
      super("showContent", AddToEndSingleStrategy.class);
      this.content = content;
    }
    
    @Override public final void apply(EvlaDorView view) {
      view.showViewState(content);
    }
  }
  
  public final class ShowCostDeliveryCommand
    extends ViewCommand<EvlaDorView> {
    public final Price price;
    
    public ShowCostDeliveryCommand(Price price) {
      super("showCostDelivery", AddToEndSingleStrategy.class);
      this.price = price;
    }
    
    @Override public final void apply(EvlaDorView view) {
      view.showPrice(price);
    }
  }
  
  /**
   * The constructor takes offer before position, while apply passes position before offer,
   * matching the view method's order.
   */
  public final class ShowGalleryCommand
    extends ViewCommand<EvlaDorView> {
    public final EvlaDor offer;
    public final int position;
    
    public ShowGalleryCommand(EvlaDor offer, int position) {
      super("showGallery", SkipStrategy.class);
      this.offer = offer;
      this.position = position;
    }
    
    @Override public final void apply(EvlaDorView view) {
      view.showOfferStatus(position, offer);
    }
  }
  
  /**
   * Stores the Runnable for apply; since it uses SkipStrategy it is never queued for replay.
   */
  public final class ReauthenticateCommand
    extends ViewCommand<EvlaDorView> {
    public final Runnable action;
    
    public ReauthenticateCommand(Runnable action) {
      super("reauthenticate", SkipStrategy.class);
      this.action = action;
    }
    
    @Override public final void apply(EvlaDorView view) {
      view.runAction(action);
    }
  }
  
  /**
   * Named differently from the view method it calls; apply is what decides the effect.
   */
  public final class ShowMessageOfferClosedCommand
    extends ViewCommand<EvlaDorView> {
    public ShowMessageOfferClosedCommand() {
      super("showMessageOfferClosed", SkipStrategy.class);
    }
    
    @Override public final void apply(EvlaDorView view) {
      view.hideRefresh();
    }
  }
  
  /**
   * apply calls showError; it has no fields, so every instance behaves the same.
   */
  public final class ShowUpProgressCommand
    extends ViewCommand<EvlaDorView> {
    public ShowUpProgressCommand() {
      super("showUpProgress", AddToEndSingleStrategy.class);
    }
    
    @Override public final void apply(EvlaDorView view) {
      view.showError();
    }
  }
  
  /**
   * Holds the offer for the replayed showOffer call.
   */
  public final class ShowNextUpTimeCommand
    extends ViewCommand<EvlaDorView> {
    public final EvlaDor offer;
    
    public ShowNextUpTimeCommand(EvlaDor offer) {
      super("showNextUpTime", AddToEndSingleStrategy.class);
      this.offer = offer;
    }
    
    @Override public final void apply(EvlaDorView view) {
      view.showOffer(offer);
    }
  }
  
  /**
   * SkipStrategy: apply runs only through the direct loop, never from the queue.
   */
  public final class ShowMessageOfferModerationCommand
    extends ViewCommand<EvlaDorView> {
    public ShowMessageOfferModerationCommand() {
      super("showMessageOfferModeration", SkipStrategy.class);
    }
    
    @Override public final void apply(EvlaDorView view) {
      view.showCloseDialog();
    }
  }
  
  /**
   * Queued like the other AddToEndSingleStrategy commands; apply calls hideContent.
   */
  public final class HideUpProgressCommand
    extends ViewCommand<EvlaDorView> {
    public HideUpProgressCommand() {
      super("hideUpProgress", AddToEndSingleStrategy.class);
    }
    
    @Override public final void apply(EvlaDorView view) {
      view.hideContent();
    }
  }
  
  /**
   * Never stored, so apply is reached only for views attached when showContent is called.
   */
  public final class ShowMessageOfferOpenedCommand
    extends ViewCommand<EvlaDorView> {
    public ShowMessageOfferOpenedCommand() {
      super("showMessageOfferOpened", SkipStrategy.class);
    }
    
    @Override public final void apply(EvlaDorView view) {
      view.showContent();
    }
  }
  
  /**
   * apply calls showEmptyState; the latest instance stays queued.
   */
  public final class ShowOpenOfferProgressCommand
    extends ViewCommand<EvlaDorView> {
    public ShowOpenOfferProgressCommand() {
      super("showOpenOfferProgress", AddToEndSingleStrategy.class);
    }
    
    @Override public final void apply(EvlaDorView view) {
      view.showEmptyState();
    }
  }
  
  /**
   * apply calls showRetry; one instance at most stays in the queue.
   */
  public final class ShowCloseOfferProgressCommand
    extends ViewCommand<EvlaDorView> {
    public ShowCloseOfferProgressCommand() {
      super("showCloseOfferProgress", AddToEndSingleStrategy.class);
    }
    
    @Override public final void apply(EvlaDorView view) {
      view.showRetry();
    }
  }
  
  /**
   * apply calls hideLoading; replaced in the queue by each new instance.
   */
  public final class HideOfferProgressCommand
    extends ViewCommand<EvlaDorView> {
    public HideOfferProgressCommand() {
      super("hideOfferProgress", AddToEndSingleStrategy.class);
    }
    
    @Override public final void apply(EvlaDorView view) {
      view.hideLoading();
    }
  }
  
  /**
   * No stored data; apply calls showGenericError.
   */
  public final class ShowCommonErrorCommand
    extends ViewCommand<EvlaDorView> {
    public ShowCommonErrorCommand() {
      super("showCommonError", SkipStrategy.class);
    }
    
    @Override public final void apply(EvlaDorView view) {
      view.showGenericError();
    }
  }
  
  /**
   * apply calls hideError, not showProgress.
   */
  public final class ShowProgressCommand
    extends ViewCommand<EvlaDorView> {
    public ShowProgressCommand() {
      super("showProgress", AddToEndSingleStrategy.class);
    }
    
    @Override public final void apply(EvlaDorView view) {
      view.hideError();
    }
  }
  
  /**
   * option is what apply passes as the first argument of showDelivery.
   */
  public final class StartBelpostOrderScreenCommand
    extends ViewCommand<EvlaDorView> {
    public final DeliveryInfo2 option;
    public final EvlaDor offer;
    
    public StartBelpostOrderScreenCommand(DeliveryInfo2 option,
      EvlaDor offer) {
      super("startBelpostOrderScreen", SkipStrategy.class);
      this.option = option;
      this.offer = offer;
    }
    
    @Override public final void apply(EvlaDorView view) {
      view.showDelivery(option, offer);
    }
  }
  
  /**
   * Shares the tag "showError" with ShowErrorCodeCommand; being different classes, neither
   * replaces the other under their strategies.
   */
  public final class ShowThrowableErrorCommand
    extends ViewCommand<EvlaDorView> {
    public final Throwable throwable;
    
    public ShowThrowableErrorCommand(Throwable throwable) {
      super("showError", AddToEndSingleStrategy.class);
      this.throwable = throwable;
    }
    
    @Override public final void apply(EvlaDorView view) {
      view.showErrorMessage(throwable);
    }
  }
  
  /**
   * Stores the list by reference, so changes made to it later are seen by apply.
   */
  public final class ShowPhonesCommand
    extends ViewCommand<EvlaDorView> {
    public final List<String> data;
    
    public ShowPhonesCommand(List<String> data) {
      super("showPhones", SkipStrategy.class);
      this.data = data;
    }
    
    @Override public final void apply(EvlaDorView view) {
      view.showGalleryImages(data);
    }
  }
  
  /**
   * apply calls showLoadError with the stored throwable.
   */
  public final class ShowClosedErrorCommand
    extends ViewCommand<EvlaDorView> {
    public final Throwable throwable;
    
    public ShowClosedErrorCommand(Throwable throwable) {
      super("showClosedError", AddToEndSingleStrategy.class);
      this.throwable = throwable;
    }
    
    @Override public final void apply(EvlaDorView view) {
      view.showLoadError(throwable);
    }
  }
  
  /**
   * Kept until first executed, then removed by the strategy in afterApply.
   */
  public final class ShowErrorCodeCommand
    extends ViewCommand<EvlaDorView> {
    public final int resId;
    
    public ShowErrorCodeCommand(int resId) {
      super("showError", OneExecutionStateStrategy.class);
      this.resId = resId;
    }
    
    @Override public final void apply(EvlaDorView view) {
      view.showMessageRes(resId);
    }
  }
  
  /**
   * apply calls showMessageOnce with the stored userId; delivered to one execution only.
   */
  public final class ValidateUserCommand
    extends ViewCommand<EvlaDorView> {
    public final String userId;
    
    public ValidateUserCommand(String userId) {
      super("validateUser", OneExecutionStateStrategy.class);
      this.userId = userId;
    }
    
    @Override public final void apply(EvlaDorView view) {
      view.showMessageOnce(userId);
    }
  }
}
