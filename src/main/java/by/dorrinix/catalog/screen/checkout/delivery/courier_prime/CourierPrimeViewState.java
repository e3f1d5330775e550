/*
 * Records each courier checkout view call as a Moxy command so it can be replayed to a view that
 * attaches later, and passes the call straight through to every view attached now. Every override
 * runs the same sequence. It builds a command holding the arguments and hands it to
 * viewCommands.beforeApply, where the command's strategy decides whether it is queued. It returns
 * early if no view is attached, otherwise calls the same method on each view, then calls
 * afterApply. On attach, the queued commands' apply methods repeat the recorded calls on the new
 * view, so strategy choice decides what survives a detached period.
 */
package by.dorrinix.catalog.screen.checkout.delivery.courier_prime;

import by.dorrinix.catalog.core.backend.entity.user.UserAddress;
import by.dorrinix.catalog.screen.add_delivery_order.UserContacts;
import by.dorrinix.catalog.screen.checkout.checkout_address.DeliveryDataModel;
import app.model.delivery.DeliveryInfoPriceEntity;
import app.model.delivery.TimeSlotEntity;
import app.mvp.strategy.ReplaceSameTagStrategy;
import app.delivery.town.DeliveryTownEntity;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Implements CourierPrimeDeliveryView itself, so a presenter can call this object as if it were
 * the view. The inherited viewCommands queue and views set are the only state the methods below
 * share.
 */
public final class CourierPrimeViewState extends MvpViewState<CourierPrimeDeliveryView> implements CourierPrimeDeliveryView {
  /**
   * Replays openCreateAddress. Under SkipStrategy the command is never queued, so a call made with
   * no view attached is dropped rather than shown on attach.
   */
  public final class CreateNewAddressCommand extends ViewCommand<CourierPrimeDeliveryView> {
    public final DeliveryTownEntity town;

    public final boolean isEnabled;

    public final boolean isPrime;

    /**
     * The constructor takes isPrime before town, while openCreateAddress takes town first. The two
     * booleans keep the same relative order, and swapping them would still compile.
     */
    public CreateNewAddressCommand(boolean isPrime, DeliveryTownEntity town, boolean isEnabled) {
      super("createNewAddress", SkipStrategy.class);
      this.isPrime = isPrime;
      this.town = town;
      this.isEnabled = isEnabled;
    }

    @Override  // moxy.viewstate.ViewCommand
    public final void apply(CourierPrimeDeliveryView view) {
      view.openCreateAddress(this.town, this.isPrime, this.isEnabled);
    }
  }

  /**
   * Replays showCreateDeliveryAddress2 with the stored price info. SkipStrategy means only views
   * attached at call time ever receive it.
   */
  public final class InitNewUserAddressCommand extends ViewCommand<CourierPrimeDeliveryView> {
    public final DeliveryInfoPriceEntity info;

    public InitNewUserAddressCommand(DeliveryInfoPriceEntity info) {
      super("initNewUserAddress", SkipStrategy.class);
      this.info = info;
    }

    @Override  // moxy.viewstate.ViewCommand
    public final void apply(CourierPrimeDeliveryView view) {
      view.showCreateDeliveryAddress2(this.info);
    }
  }

  /**
   * Tagged moveNextStep and replays hideProgress. SkipStrategy keeps it out of the queue, so a
   * view that attaches after the call never receives this hideProgress.
   */
  public final class MoveNextStepCommand extends ViewCommand<CourierPrimeDeliveryView> {
    public MoveNextStepCommand() {
      super("moveNextStep", SkipStrategy.class);
    }

    @Override  // moxy.viewstate.ViewCommand
    public final void apply(CourierPrimeDeliveryView view) {
      view.hideProgress();
    }
  }

  /**
   * Replays showCartBlockedMessage. AddToEndSingleStrategy removes any earlier command of this
   * class before appending, so at most one copy waits in the queue: three calls while detached
   * show the message once on attach.
   */
  public final class ShowCloseOrderCommand extends ViewCommand<CourierPrimeDeliveryView> {
    public ShowCloseOrderCommand() {
      super("showCloseOrder", AddToEndSingleStrategy.class);
    }

    @Override  // moxy.viewstate.ViewCommand
    public final void apply(CourierPrimeDeliveryView view) {
      view.showCartBlockedMessage();
    }
  }

  /**
   * Carries the whole checkout screen state for showCheckoutState in one command under the STATE
   * tag. It is queued through ReplaceSameTagStrategy rather than a built-in Moxy strategy.
   */
  public final class ShowDeliveryStateCommand extends ViewCommand<CourierPrimeDeliveryView> {
    public final List<DeliveryDataModel> addresses;

    public final UserContacts contacts;

    public final boolean isEnabled;

    public final boolean isLoading;

    public final boolean isPrime;

    public final DeliveryTownEntity town;

    public final TimeSlotEntity timeSlot;

    /**
     * The raw List parameter is stored in the List<DeliveryDataModel> field without an element
     * check. showCheckoutState passes its typed list straight through, so the elements match on
     * that path.
     */
    public ShowDeliveryStateCommand(List addresses, UserContacts contacts, DeliveryTownEntity town, TimeSlotEntity timeSlot, boolean isPrime, boolean isEnabled, boolean isLoading) {
      super("STATE", ReplaceSameTagStrategy.class);
      this.addresses = addresses;
      this.contacts = contacts;
      this.town = town;
      this.timeSlot = timeSlot;
      this.isPrime = isPrime;
      this.isEnabled = isEnabled;
      this.isLoading = isLoading;
    }

    @Override  // moxy.viewstate.ViewCommand
    public final void apply(CourierPrimeDeliveryView view) {
      view.showCheckoutState(this.addresses, this.contacts, this.town, this.timeSlot, this.isPrime, this.isEnabled, this.isLoading);
    }
  }

  /**
   * Replays the three-argument showError. OneExecutionStateStrategy keeps it queued until a view
   * receives it and then drops it, so an error raised while detached is shown on the next attach
   * but not on later reattaches.
   */
  public final class ShowSnackbarErrorCommand extends ViewCommand<CourierPrimeDeliveryView> {
    public final int code;

    public final Integer errorCode;

    public final String message;

    /**
     * Argument order here is (errorCode, message, code), unlike showError(message, code,
     * errorCode). message and code differ in type, but swapped Integer values would still compile.
     */
    public ShowSnackbarErrorCommand(Integer errorCode, String message, int code) {
      super("showSnackbarError", OneExecutionStateStrategy.class);
      this.errorCode = errorCode;
      this.message = message;
      this.code = code;
    }

    @Override  // moxy.viewstate.ViewCommand
    public final void apply(CourierPrimeDeliveryView view) {
      view.showError(this.message, this.code, this.errorCode);
    }
  }

  public final class ShowTimeslotScreenCommand extends ViewCommand<CourierPrimeDeliveryView> {
    public ShowTimeslotScreenCommand() {
      // This command is tagged "showTimeslotScreen" and replays openTimeslotPicker. It is
      // delivered once, like the other one-execution commands.
      super("showTimeslotScreen", OneExecutionStateStrategy.class);
    }

    @Override  // moxy.viewstate.ViewCommand
    public final void apply(CourierPrimeDeliveryView view) {
      view.openTimeslotPicker();
    }
  }

  /**
   * Replays setControlsState. Only the newest pair of flags stays queued, because
   * AddToEndSingleStrategy removes earlier commands of this class. For example, calling (false,
   * true) then (true, false) while detached replays just (true, false).
   */
  public final class ShowToolbarProgressCommand extends ViewCommand<CourierPrimeDeliveryView> {
    public final boolean isEnabled;

    public final boolean isVisible;

    public ShowToolbarProgressCommand(boolean isEnabled, boolean isVisible) {
      super("showToolbarProgress", AddToEndSingleStrategy.class);
      this.isEnabled = isEnabled;
      this.isVisible = isVisible;
    }

    @Override  // moxy.viewstate.ViewCommand
    public final void apply(CourierPrimeDeliveryView view) {
      view.setControlsState(this.isEnabled, this.isVisible);
    }
  }

  /**
   * Replays showAddresses with the latest address list, time slot and flags. A newer call replaces
   * the queued one, and the command stays queued after delivery, so each reattach gets the latest
   * list again.
   */
  public final class UpdateAddressesCommand extends ViewCommand<CourierPrimeDeliveryView> {
    public final List<DeliveryDataModel> addresses;

    public final boolean isEnabled;

    public final boolean isPrime;

    public final TimeSlotEntity timeSlot;

    public UpdateAddressesCommand(List addresses, TimeSlotEntity timeSlot, boolean isPrime, boolean isEnabled) {
      super("updateAddresses", AddToEndSingleStrategy.class);
      this.addresses = addresses;
      this.timeSlot = timeSlot;
      this.isPrime = isPrime;
      this.isEnabled = isEnabled;
    }

    @Override  // moxy.viewstate.ViewCommand
    public final void apply(CourierPrimeDeliveryView view) {
      view.showAddresses(this.addresses, this.timeSlot, this.isPrime, this.isEnabled);
    }
  }

  /**
   * Replays showDeliveryInfo for the last town passed. Earlier towns are removed from the queue by
   * AddToEndSingleStrategy.
   */
  public final class UpdateDeliveryTownCommand extends ViewCommand<CourierPrimeDeliveryView> {
    public final DeliveryTownEntity town;

    public UpdateDeliveryTownCommand(DeliveryTownEntity town) {
      super("updateDeliveryTown", AddToEndSingleStrategy.class);
      this.town = town;
    }

    @Override  // moxy.viewstate.ViewCommand
    public final void apply(CourierPrimeDeliveryView view) {
      view.showDeliveryInfo(this.town);
    }
  }

  /**
   * Keeps only the latest price and subtitle for showTotalPrice. The price stays a boxed Integer
   * from call to replay, so a null reaches the view unchanged.
   */
  public final class UpdateToolbarSubtitleCommand extends ViewCommand<CourierPrimeDeliveryView> {
    public final Integer price;

    public final String subtitle;

    public UpdateToolbarSubtitleCommand(Integer price, String subtitle) {
      super("updateToolbarSubtitle", AddToEndSingleStrategy.class);
      this.price = price;
      this.subtitle = subtitle;
    }

    @Override  // moxy.viewstate.ViewCommand
    public final void apply(CourierPrimeDeliveryView view) {
      view.showTotalPrice(this.price, this.subtitle);
    }
  }

  /**
   * Uses AddToEndStrategy, so each call is appended and none replaces an earlier one, even after
   * delivery. Two showAddressEditor calls therefore both replay, in call order, on every later
   * attach.
   */
  public final class UpdatedSavedAddressCommand extends ViewCommand<CourierPrimeDeliveryView> {
    public final UserAddress address;

    public UpdatedSavedAddressCommand(UserAddress address) {
      super("updatedSavedAddress", AddToEndStrategy.class);
      this.address = address;
    }

    @Override  // moxy.viewstate.ViewCommand
    public final void apply(CourierPrimeDeliveryView view) {
      view.showAddressEditor(this.address);
    }
  }

  /**
   * beforeApply must run before the no-view check, so the strategy can record the command even
   * while detached. afterApply runs last, after every attached view has been called.
   */
  @Override
  public final void hideProgress() {
    MoveNextStepCommand command = new MoveNextStepCommand();
    this.viewCommands.beforeApply(command);
    // Returning here skips afterApply, so a queued command stays in place for replay. This
    // SkipStrategy command was never queued, so with no view the call is simply lost.
    if(this.hasNotView()) {
      return;
    }

    // Walks every attached view through a raw Iterator, which is why each element is cast back to
    // the view type.
    Iterator iterator = this.views.iterator();
    while(iterator.hasNext()) {
      ((CourierPrimeDeliveryView)iterator.next()).hideProgress();
    }

    this.viewCommands.afterApply(command);
  }

  @Override  // by.dorrinix.catalog.screen.checkout.delivery.base.BaseCourierDeliveryView
  public final void openCreateAddress(DeliveryTownEntity town, boolean isPrime, boolean isEnabled) {
    // Builds the command with isPrime first, as its constructor expects. The views below still
    // receive town, isPrime, isEnabled in the interface order.
    CreateNewAddressCommand command = new CreateNewAddressCommand(isPrime, town, isEnabled);
    this.viewCommands.beforeApply(command);
    if(this.hasNotView()) {
      return;
    }

    Iterator iterator = this.views.iterator();
    while(iterator.hasNext()) {
      ((CourierPrimeDeliveryView)iterator.next()).openCreateAddress(town, isPrime, isEnabled);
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
      ((CourierPrimeDeliveryView)iterator.next()).setControlsState(isEnabled, isVisible);
    }

    this.viewCommands.afterApply(command);
  }

  @Override
  public final void showAddressEditor(UserAddress address) {
    // Under AddToEndStrategy this command remains queued after afterApply. Every view that
    // attaches later also gets each recorded showAddressEditor call.
    UpdatedSavedAddressCommand command = new UpdatedSavedAddressCommand(address);
    this.viewCommands.beforeApply(command);
    if(this.hasNotView()) {
      return;
    }

    Iterator iterator = this.views.iterator();
    while(iterator.hasNext()) {
      ((CourierPrimeDeliveryView)iterator.next()).showAddressEditor(address);
    }

    this.viewCommands.afterApply(command);
  }

  @Override
  public final void showAddresses(List<DeliveryDataModel> addresses, TimeSlotEntity timeSlot, boolean isPrime, boolean isEnabled) {
    UpdateAddressesCommand command = new UpdateAddressesCommand(addresses, timeSlot, isPrime, isEnabled);
    this.viewCommands.beforeApply(command);
    if(this.hasNotView()) {
      return;
    }

    Iterator iterator = this.views.iterator();
    while(iterator.hasNext()) {
      ((CourierPrimeDeliveryView)iterator.next()).showAddresses(addresses, timeSlot, isPrime, isEnabled);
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
      ((CourierPrimeDeliveryView)iterator.next()).showCartBlockedMessage();
    }

    this.viewCommands.afterApply(command);
  }

  @Override
  public final void showCheckoutState(List<DeliveryDataModel> addresses, UserContacts contacts, DeliveryTownEntity town, TimeSlotEntity timeSlot, boolean isPrime, boolean isEnabled, boolean isLoading) {
    // The state command is handed to the queue even when no view is attached, so
    // ReplaceSameTagStrategy can keep it for replay on attach.
    ShowDeliveryStateCommand command = new ShowDeliveryStateCommand(addresses, contacts, town, timeSlot, isPrime, isEnabled, isLoading);
    this.viewCommands.beforeApply(command);
    if(this.hasNotView()) {
      return;
    }

    Iterator iterator = this.views.iterator();
    while(iterator.hasNext()) {
      ((CourierPrimeDeliveryView)iterator.next()).showCheckoutState(addresses, contacts, town, timeSlot, isPrime, isEnabled, isLoading);
    }

    this.viewCommands.afterApply(command);
  }

  @Override
  public final void showCreateDeliveryAddress2(DeliveryInfoPriceEntity info) {
    InitNewUserAddressCommand command = new InitNewUserAddressCommand(info);
    this.viewCommands.beforeApply(command);
    if(this.hasNotView()) {
      return;
    }

    Iterator iterator = this.views.iterator();
    while(iterator.hasNext()) {
      ((CourierPrimeDeliveryView)iterator.next()).showCreateDeliveryAddress2(info);
    }

    this.viewCommands.afterApply(command);
  }

  @Override
  public final void showDeliveryInfo(DeliveryTownEntity town) {
    UpdateDeliveryTownCommand command = new UpdateDeliveryTownCommand(town);
    this.viewCommands.beforeApply(command);
    if(this.hasNotView()) {
      return;
    }

    Iterator iterator = this.views.iterator();
    while(iterator.hasNext()) {
      ((CourierPrimeDeliveryView)iterator.next()).showDeliveryInfo(town);
    }

    this.viewCommands.afterApply(command);
  }

  @Override  // by.dorrinix.catalog.screen.checkout.base.CheckoutView
  public final void showError(String message, int code, Integer errorCode) {
    // The command constructor takes (errorCode, message, code), so the arguments are reordered
    // here. For example, showError("Timeout", 2, 504) builds a command with errorCode 504, message
    // "Timeout" and code 2. Both the direct call and a later replay pass ("Timeout", 2, 504).
    ShowSnackbarErrorCommand command = new ShowSnackbarErrorCommand(errorCode, message, code);
    this.viewCommands.beforeApply(command);
    if(this.hasNotView()) {
      return;
    }

    Iterator iterator = this.views.iterator();
    while(iterator.hasNext()) {
      ((CourierPrimeDeliveryView)iterator.next()).showError(message, code, errorCode);
    }

    this.viewCommands.afterApply(command);
  }

  @Override
  public final void openTimeslotPicker() {
    // This wraps openTimeslotPicker in the one-execution command, so a call made while detached
    // opens the picker once on attach.
    ShowTimeslotScreenCommand command = new ShowTimeslotScreenCommand();
    this.viewCommands.beforeApply(command);
    if(this.hasNotView()) {
      return;
    }

    Iterator iterator = this.views.iterator();
    while(iterator.hasNext()) {
      ((CourierPrimeDeliveryView)iterator.next()).openTimeslotPicker();
    }

    this.viewCommands.afterApply(command);
  }

  @Override
  public final void showTotalPrice(Integer price, String subtitle) {
    // Builds the subtitle command that replaces any earlier one, then forwards price and subtitle
    // unchanged to each attached view.
    UpdateToolbarSubtitleCommand command = new UpdateToolbarSubtitleCommand(price, subtitle);
    this.viewCommands.beforeApply(command);
    if(this.hasNotView()) {
      return;
    }

    Iterator iterator = this.views.iterator();
    while(iterator.hasNext()) {
      ((CourierPrimeDeliveryView)iterator.next()).showTotalPrice(price, subtitle);
    }

    this.viewCommands.afterApply(command);
  }

    /**
     * This two-argument showError is not wrapped in a command. It runs the interface's Kotlin
     * default body with this view state as the receiver, so any view method that body calls goes
     * through the overrides above.
     */
    @Override
    public void showError(Integer messageRes, String message) {
        by.dorrinix.catalog.screen.checkout.base.CheckoutView.DefaultImpls.showError(this, messageRes, message);
    }
}
