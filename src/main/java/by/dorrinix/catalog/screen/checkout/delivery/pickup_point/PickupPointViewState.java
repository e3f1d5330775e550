/*
 * Records each pickup-point checkout view call as a Moxy command and forwards it to the attached
 * views. Every override uses the same sequence: beforeApply, the no-view check, fan-out to each
 * view, then afterApply. Each nested command holds one call's arguments, a tag and a strategy, and
 * on attach its apply method repeats that call on the new view. The strategies decide what
 * survives detachment. SkipStrategy calls reach only live views, AddToEndSingle keeps the newest
 * call of each class, one-execution calls wait until delivered once, and the STATE command goes
 * through ReplaceSameTagStrategy.
 */
package by.dorrinix.catalog.screen.checkout.delivery.pickup_point;

import by.dorrinix.catalog.screen.add_delivery_order.UserContacts;
import pickup.point.PickupPointEntity;
import app.mvp.strategy.ReplaceSameTagStrategy;
import app.delivery.town.DeliveryTownEntity;
import kotlin.Pair;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Declares no fields of its own; the inherited viewCommands queue and views set hold all the
 * state.
 */
public final class PickupPointViewState extends MvpViewState<PickupPointDeliveryView> implements PickupPointDeliveryView {
  /**
   * Tagged moveNextStep and replays hideProgress. SkipStrategy means only views attached at that
   * moment see the call.
   */
  public final class MoveNextStepCommand extends ViewCommand<PickupPointDeliveryView> {
    public MoveNextStepCommand() {
      super("moveNextStep", SkipStrategy.class);
    }

    @Override  // moxy.viewstate.ViewCommand
    public final void apply(PickupPointDeliveryView view) {
      view.hideProgress();
    }
  }

  /**
   * Replays showCartBlockedMessage. Repeated calls collapse to a single queued copy under
   * AddToEndSingleStrategy.
   */
  public final class ShowCloseOrderCommand extends ViewCommand<PickupPointDeliveryView> {
    public ShowCloseOrderCommand() {
      super("showCloseOrder", AddToEndSingleStrategy.class);
    }

    @Override  // moxy.viewstate.ViewCommand
    public final void apply(PickupPointDeliveryView view) {
      view.showCartBlockedMessage();
    }
  }

  /**
   * Holds the full pickup order state for showOrder under the STATE tag. id is a boxed Long and is
   * stored and replayed as given, null included.
   */
  public final class ShowDeliveryStateCommand extends ViewCommand<PickupPointDeliveryView> {
    public final UserContacts contacts;

    public final Long id;

    public final PickupPointEntity pickupPoint;

    public final DeliveryTownEntity town;

    public ShowDeliveryStateCommand(UserContacts contacts, Long id, PickupPointEntity pickupPoint, DeliveryTownEntity town) {
      super("STATE", ReplaceSameTagStrategy.class);
      this.contacts = contacts;
      this.id = id;
      this.pickupPoint = pickupPoint;
      this.town = town;
    }

    @Override  // moxy.viewstate.ViewCommand
    public final void apply(PickupPointDeliveryView view) {
      view.showOrder(this.contacts, this.id, this.pickupPoint, this.town);
    }
  }

  /**
   * Replays showParams with pairs of strings. Only the latest list stays queued, so a newer list
   * replaces the previous one on replay, and an empty list replays as empty.
   */
  public final class ShowErrorInFieldsCommand extends ViewCommand<PickupPointDeliveryView> {
    public final List<Pair<String, String>> params;

    /**
     * The raw List is stored in the typed field without an element check. showParams passes its
     * List<Pair<String, String>> through, so the types match on that path.
     */
    public ShowErrorInFieldsCommand(List params) {
      super("showErrorInFields", AddToEndSingleStrategy.class);
      this.params = params;
    }

    @Override  // moxy.viewstate.ViewCommand
    public final void apply(PickupPointDeliveryView view) {
      view.showParams(this.params);
    }
  }

  /**
   * Tagged showPickupPointDescScreen and replays showSuccess. It is one-execution, so a call made
   * while detached appears once on the next attach and is then removed.
   */
  public final class ShowPickupPointDescCommand extends ViewCommand<PickupPointDeliveryView> {
    public ShowPickupPointDescCommand() {
      super("showPickupPointDescScreen", OneExecutionStateStrategy.class);
    }

    @Override  // moxy.viewstate.ViewCommand
    public final void apply(PickupPointDeliveryView view) {
      view.showSuccess();
    }
  }

  /**
   * Replays showRetryDelay. The constructor takes (delay, count) and apply puts them back in view
   * order. For example, showRetryDelay(3, 5000L) stores delay 5000 and count 3, and replay calls
   * showRetryDelay(3, 5000).
   */
  public final class ShowPickupPointsScreenCommand extends ViewCommand<PickupPointDeliveryView> {
    public final long delay;

    public final int count;

    public ShowPickupPointsScreenCommand(long delay, int count) {
      super("showPickupPointsScreen", OneExecutionStateStrategy.class);
      this.delay = delay;
      this.count = count;
    }

    @Override  // moxy.viewstate.ViewCommand
    public final void apply(PickupPointDeliveryView view) {
      view.showRetryDelay(this.count, this.delay);
    }
  }

  /**
   * Replays the three-argument showError, then OneExecutionStateStrategy removes it in afterApply.
   * Its constructor orders the arguments as (errorCode, message, code).
   */
  public final class ShowSnackbarErrorCommand extends ViewCommand<PickupPointDeliveryView> {
    public final int code;

    public final Integer errorCode;

    public final String message;

    /**
     * Argument order here is (errorCode, message, code), unlike showError(message, code,
     * errorCode).
     */
    public ShowSnackbarErrorCommand(Integer errorCode, String message, int code) {
      super("showSnackbarError", OneExecutionStateStrategy.class);
      this.errorCode = errorCode;
      this.message = message;
      this.code = code;
    }

    @Override  // moxy.viewstate.ViewCommand
    public final void apply(PickupPointDeliveryView view) {
      view.showError(this.message, this.code, this.errorCode);
    }
  }

  /**
   * Keeps only the latest enabled and visible pair for setControlsState. That pair replays on each
   * reattach.
   */
  public final class ShowToolbarProgressCommand extends ViewCommand<PickupPointDeliveryView> {
    public final boolean isEnabled;

    public final boolean isVisible;

    public ShowToolbarProgressCommand(boolean isEnabled, boolean isVisible) {
      super("showToolbarProgress", AddToEndSingleStrategy.class);
      this.isEnabled = isEnabled;
      this.isVisible = isVisible;
    }

    @Override  // moxy.viewstate.ViewCommand
    public final void apply(PickupPointDeliveryView view) {
      view.setControlsState(this.isEnabled, this.isVisible);
    }
  }

  /**
   * Tagged saveContacts and replays showConfirmation. It is delivered once, then dropped from the
   * queue.
   */
  public final class SaveContactsCommand extends ViewCommand<PickupPointDeliveryView> {
    public SaveContactsCommand() {
      super("saveContacts", OneExecutionStateStrategy.class);
    }

    @Override  // moxy.viewstate.ViewCommand
    public final void apply(PickupPointDeliveryView view) {
      view.showConfirmation();
    }
  }

  /**
   * Replays showUserContacts. Only the latest contacts stay queued.
   */
  public final class UpdateContactsCommand extends ViewCommand<PickupPointDeliveryView> {
    public final UserContacts contacts;

    public UpdateContactsCommand(UserContacts contacts) {
      super("updateContacts", AddToEndSingleStrategy.class);
      this.contacts = contacts;
    }

    @Override  // moxy.viewstate.ViewCommand
    public final void apply(PickupPointDeliveryView view) {
      view.showUserContacts(this.contacts);
    }
  }

  /**
   * Unlike the courier screen's command of the same name, this one uses SkipStrategy and replays
   * showOrderDetails. A town sent while no view is attached is therefore not restored on attach.
   */
  public final class UpdateDeliveryTownCommand extends ViewCommand<PickupPointDeliveryView> {
    public final DeliveryTownEntity town;

    public UpdateDeliveryTownCommand(DeliveryTownEntity town) {
      super("updateDeliveryTown", SkipStrategy.class);
      this.town = town;
    }

    @Override  // moxy.viewstate.ViewCommand
    public final void apply(PickupPointDeliveryView view) {
      view.showOrderDetails(this.town);
    }
  }

  /**
   * Keeps only the latest price and subtitle for showTotalPrice. A null price passes through
   * unchanged.
   */
  public final class UpdateToolbarSubtitleCommand extends ViewCommand<PickupPointDeliveryView> {
    public final Integer price;

    public final String subtitle;

    public UpdateToolbarSubtitleCommand(Integer price, String subtitle) {
      super("updateToolbarSubtitle", AddToEndSingleStrategy.class);
      this.price = price;
      this.subtitle = subtitle;
    }

    @Override  // moxy.viewstate.ViewCommand
    public final void apply(PickupPointDeliveryView view) {
      view.showTotalPrice(this.price, this.subtitle);
    }
  }

  @Override
  public final void hideProgress() {
    // beforeApply runs before the attached-view check, so a queueing strategy can hold the command
    // while detached. afterApply runs only after delivery, so one-execution commands leave the
    // queue once a view has seen them.
    MoveNextStepCommand command = new MoveNextStepCommand();
    this.viewCommands.beforeApply(command);
    // Returning here skips afterApply, so a one-execution command stays queued until the next
    // attach replays it. This SkipStrategy command is not kept at all.
    if(this.hasNotView()) {
      return;
    }

    // Iterates every attached view through a raw Iterator, so each element is cast back to
    // PickupPointDeliveryView.
    Iterator iterator = this.views.iterator();
    while(iterator.hasNext()) {
      ((PickupPointDeliveryView)iterator.next()).hideProgress();
    }

    this.viewCommands.afterApply(command);
  }

  @Override
  public final void setControlsState(boolean isEnabled, boolean isVisible) {
    ShowToolbarProgressCommand command = new ShowToolbarProgressCommand(isEnabled, isVisible);
    this.viewCommands.beforeApply(command);
    if(this.hasNotView()) {
      return;
    }

    Iterator iterator = this.views.iterator();
    while(iterator.hasNext()) {
      ((PickupPointDeliveryView)iterator.next()).setControlsState(isEnabled, isVisible);
    }

    this.viewCommands.afterApply(command);
  }

  @Override  // by.dorrinix.catalog.screen.checkout.delivery.pickup_point.PickupPointDeliveryView
  public final void showConfirmation() {
    SaveContactsCommand command = new SaveContactsCommand();
    this.viewCommands.beforeApply(command);
    if(this.hasNotView()) {
      return;
    }

    Iterator iterator = this.views.iterator();
    while(iterator.hasNext()) {
      ((PickupPointDeliveryView)iterator.next()).showConfirmation();
    }

    this.viewCommands.afterApply(command);
  }

  @Override  // by.dorrinix.catalog.screen.checkout.delivery.pickup_point.PickupPointDeliveryView
  public final void showOrder(UserContacts contacts, Long id, PickupPointEntity pickupPoint, DeliveryTownEntity town) {
    // The order state is handed to the queue before the no-view check, so an attaching view can
    // receive it through replay.
    ShowDeliveryStateCommand command = new ShowDeliveryStateCommand(contacts, id, pickupPoint, town);
    this.viewCommands.beforeApply(command);
    if(this.hasNotView()) {
      return;
    }

    Iterator iterator = this.views.iterator();
    while(iterator.hasNext()) {
      ((PickupPointDeliveryView)iterator.next()).showOrder(contacts, id, pickupPoint, town);
    }

    this.viewCommands.afterApply(command);
  }

  @Override
  public final void showParams(List<Pair<String, String>> params) {
    ShowErrorInFieldsCommand command = new ShowErrorInFieldsCommand(params);
    this.viewCommands.beforeApply(command);
    if(this.hasNotView()) {
      return;
    }

    Iterator iterator = this.views.iterator();
    while(iterator.hasNext()) {
      ((PickupPointDeliveryView)iterator.next()).showParams(params);
    }

    this.viewCommands.afterApply(command);
  }

  @Override
  public final void showCartBlockedMessage() {
    ShowCloseOrderCommand command = new ShowCloseOrderCommand();
    this.viewCommands.beforeApply(command);
    if(this.hasNotView()) {
      return;
    }

    Iterator iterator = this.views.iterator();
    while(iterator.hasNext()) {
      ((PickupPointDeliveryView)iterator.next()).showCartBlockedMessage();
    }

    this.viewCommands.afterApply(command);
  }

  @Override  // by.dorrinix.catalog.screen.base_checkout.BasePickupPointCheckoutView
  public final void showRetryDelay(int count, long delay) {
    // Builds the command as (delay, count) to match its constructor, while views receive (count,
    // delay).
    ShowPickupPointsScreenCommand command = new ShowPickupPointsScreenCommand(delay, count);
    this.viewCommands.beforeApply(command);
    if(this.hasNotView()) {
      return;
    }

    Iterator iterator = this.views.iterator();
    while(iterator.hasNext()) {
      ((PickupPointDeliveryView)iterator.next()).showRetryDelay(count, delay);
    }

    this.viewCommands.afterApply(command);
  }

  @Override
  public final void showSuccess() {
    ShowPickupPointDescCommand command = new ShowPickupPointDescCommand();
    this.viewCommands.beforeApply(command);
    if(this.hasNotView()) {
      return;
    }

    Iterator iterator = this.views.iterator();
    while(iterator.hasNext()) {
      ((PickupPointDeliveryView)iterator.next()).showSuccess();
    }

    this.viewCommands.afterApply(command);
  }

  @Override
  public final void showOrderDetails(DeliveryTownEntity town) {
    UpdateDeliveryTownCommand command = new UpdateDeliveryTownCommand(town);
    this.viewCommands.beforeApply(command);
    if(this.hasNotView()) {
      return;
    }

    Iterator iterator = this.views.iterator();
    while(iterator.hasNext()) {
      ((PickupPointDeliveryView)iterator.next()).showOrderDetails(town);
    }

    this.viewCommands.afterApply(command);
  }

  @Override  // by.dorrinix.catalog.screen.checkout.base.CheckoutView
  public final void showError(String message, int code, Integer errorCode) {
    // Reorders the arguments for the constructor. showError("Busy", 1, null) stores errorCode
    // null, message "Busy", code 1, and views get ("Busy", 1, null).
    ShowSnackbarErrorCommand command = new ShowSnackbarErrorCommand(errorCode, message, code);
    this.viewCommands.beforeApply(command);
    if(this.hasNotView()) {
      return;
    }

    Iterator iterator = this.views.iterator();
    while(iterator.hasNext()) {
      ((PickupPointDeliveryView)iterator.next()).showError(message, code, errorCode);
    }

    this.viewCommands.afterApply(command);
  }

  @Override
  public final void showTotalPrice(Integer price, String subtitle) {
    UpdateToolbarSubtitleCommand command = new UpdateToolbarSubtitleCommand(price, subtitle);
    this.viewCommands.beforeApply(command);
    if(this.hasNotView()) {
      return;
    }

    Iterator iterator = this.views.iterator();
    while(iterator.hasNext()) {
      ((PickupPointDeliveryView)iterator.next()).showTotalPrice(price, subtitle);
    }

    this.viewCommands.afterApply(command);
  }

  @Override  // by.dorrinix.catalog.screen.checkout.delivery.pickup_point.PickupPointDeliveryView
  public final void showUserContacts(UserContacts contacts) {
    // Contacts reach views here and inside the STATE command from showOrder. Each goes through its
    // own command and strategy, so both can be queued.
    UpdateContactsCommand command = new UpdateContactsCommand(contacts);
    this.viewCommands.beforeApply(command);
    if(this.hasNotView()) {
      return;
    }

    Iterator iterator = this.views.iterator();
    while(iterator.hasNext()) {
      ((PickupPointDeliveryView)iterator.next()).showUserContacts(contacts);
    }

    this.viewCommands.afterApply(command);
  }

    /**
     * Not wrapped in a command: it runs the interface's Kotlin default body with this view state
     * as receiver. Any view method that body calls goes through the overrides above.
     */
    @Override
    public void showError(Integer messageRes, String message) {
        by.dorrinix.catalog.screen.checkout.base.CheckoutView.DefaultImpls.showError(this, messageRes, message);
    }
}
