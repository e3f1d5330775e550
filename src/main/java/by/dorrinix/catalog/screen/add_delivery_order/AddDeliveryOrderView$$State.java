/*
 * Stands between the presenter and any attached AddDeliveryOrderView. Each view method wraps its
 * arguments in a command object, hands it to the Moxy command queue, forwards the call to every
 * attached view, and then lets the queue finish the command. The command's strategy decides what
 * the queue keeps, and a view that attaches later is replayed whatever is kept. Progress, content,
 * error, price and success commands replace earlier commands of their own class. The phone, email,
 * message and general error commands stay only until a view has received them, and reauthenticate
 * is never kept.
 */
package by.dorrinix.catalog.screen.add_delivery_order;

import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryOrderCreation;
import by.dorrinix.catalog.core.backend.entity.delivery.Resources;
import by.dorrinix.catalog.core.backend.entity.price.Price;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class AddDeliveryOrderView$$State extends MvpViewState<by.dorrinix.catalog.screen.add_delivery_order.AddDeliveryOrderView> implements by.dorrinix.catalog.screen.add_delivery_order.AddDeliveryOrderView {
  @Override
  public void showProgress() {
    ShowProgressCommand showProgressCommand = new ShowProgressCommand();
    // beforeApply runs the command's strategy against the queue before any view sees the call.
    // With AddToEndSingleStrategy an earlier ShowProgressCommand is dropped and this one is
    // appended, so the queue holds at most one of each kind.
    viewCommands.beforeApply(showProgressCommand);

    // With no view attached the method returns before afterApply, which leaves the command queued
    // so the next view to attach receives it on restore.
    if (hasNotView()) {
      return;
    } else {
      // Attached views get the call directly, not through the command's apply().
      for(by.dorrinix.catalog.screen.add_delivery_order.AddDeliveryOrderView view : views) {
        view.showProgress();
      }
    }

    // afterApply is where strategies that keep a command only until it is delivered remove it;
    // AddToEndSingleStrategy leaves the queue as it is.
    viewCommands.afterApply(showProgressCommand);
  }

  @Override
  public void showContent(DeliveryOrderCreation deliveryOrderCreation, Resources resources) {
    // Both arguments are captured in the command, so a view that attaches later is given the same
    // two references passed here.
    ShowContentCommand showContentCommand = new ShowContentCommand(deliveryOrderCreation, resources);
    viewCommands.beforeApply(showContentCommand);

    if (hasNotView()) {
      return;
    } else {
      for(by.dorrinix.catalog.screen.add_delivery_order.AddDeliveryOrderView view : views) {
        view.showContent(deliveryOrderCreation, resources);
      }
    }

    viewCommands.afterApply(showContentCommand);
  }

  @Override
  public void showError(Throwable throwable) {
    ShowErrorCommand showErrorCommand = new ShowErrorCommand(throwable);
    viewCommands.beforeApply(showErrorCommand);

    if (hasNotView()) {
      return;
    } else {
      for(by.dorrinix.catalog.screen.add_delivery_order.AddDeliveryOrderView view : views) {
        view.showError(throwable);
      }
    }

    viewCommands.afterApply(showErrorCommand);
  }

  @Override
  public void reauthenticate(Runnable onReadyToLogin) {
    // SkipStrategy leaves the queue untouched, so the Runnable reaches only the views attached
    // right now; with none attached the request is dropped without a trace.
    ReauthenticateCommand reauthenticateCommand = new ReauthenticateCommand(onReadyToLogin);
    viewCommands.beforeApply(reauthenticateCommand);

    if (hasNotView()) {
      return;
    } else {
      for(by.dorrinix.catalog.screen.add_delivery_order.AddDeliveryOrderView view : views) {
        view.reauthenticate(onReadyToLogin);
      }
    }

    viewCommands.afterApply(reauthenticateCommand);
  }

  @Override
  public void hideDeliveryProgress() {
    // Show and hide are separate command classes, so both can sit in the queue. Example: show,
    // hide, then show again gives the queue hide followed by show, so a new view replays them and
    // ends with the progress visible.
    HideDeliveryProgressCommand hideDeliveryProgressCommand = new HideDeliveryProgressCommand();
    viewCommands.beforeApply(hideDeliveryProgressCommand);

    if (hasNotView()) {
      return;
    } else {
      for(by.dorrinix.catalog.screen.add_delivery_order.AddDeliveryOrderView view : views) {
        view.hideDeliveryProgress();
      }
    }

    viewCommands.afterApply(hideDeliveryProgressCommand);
  }

  @Override
  public void showDeliveryProgress() {
    ShowDeliveryProgressCommand showDeliveryProgressCommand = new ShowDeliveryProgressCommand();
    viewCommands.beforeApply(showDeliveryProgressCommand);

    if (hasNotView()) {
      return;
    } else {
      for(by.dorrinix.catalog.screen.add_delivery_order.AddDeliveryOrderView view : views) {
        view.showDeliveryProgress();
      }
    }

    viewCommands.afterApply(showDeliveryProgressCommand);
  }

  @Override
  public void showCostDeliveryPrice(Price price) {
    // The price is queued by reference, and each new call replaces the previously queued price
    // command.
    ShowCostDeliveryPriceCommand showCostDeliveryPriceCommand = new ShowCostDeliveryPriceCommand(price);
    viewCommands.beforeApply(showCostDeliveryPriceCommand);

    if (hasNotView()) {
      return;
    } else {
      for(by.dorrinix.catalog.screen.add_delivery_order.AddDeliveryOrderView view : views) {
        view.showCostDeliveryPrice(price);
      }
    }

    viewCommands.afterApply(showCostDeliveryPriceCommand);
  }

  @Override
  public void showAddDeliveryProgress() {
    // Separate from the delivery-progress pair, so the two progress indicators are tracked
    // independently in the queue.
    ShowAddDeliveryProgressCommand showAddDeliveryProgressCommand = new ShowAddDeliveryProgressCommand();
    viewCommands.beforeApply(showAddDeliveryProgressCommand);

    if (hasNotView()) {
      return;
    } else {
      for(by.dorrinix.catalog.screen.add_delivery_order.AddDeliveryOrderView view : views) {
        view.showAddDeliveryProgress();
      }
    }

    viewCommands.afterApply(showAddDeliveryProgressCommand);
  }

  @Override
  public void hideAddDeliveryProgress() {
    HideAddDeliveryProgressCommand hideAddDeliveryProgressCommand = new HideAddDeliveryProgressCommand();
    viewCommands.beforeApply(hideAddDeliveryProgressCommand);

    if (hasNotView()) {
      return;
    } else {
      for(by.dorrinix.catalog.screen.add_delivery_order.AddDeliveryOrderView view : views) {
        view.hideAddDeliveryProgress();
      }
    }

    viewCommands.afterApply(hideAddDeliveryProgressCommand);
  }

  @Override
  public void showErrorGeneral() {
    // OneExecutionStateStrategy keeps the command through beforeApply and drops it in afterApply,
    // so it reaches the current views once. If none is attached it waits in the queue and is
    // removed after the next view to attach has been given it.
    ShowErrorGeneralCommand showErrorGeneralCommand = new ShowErrorGeneralCommand();
    viewCommands.beforeApply(showErrorGeneralCommand);

    if (hasNotView()) {
      return;
    } else {
      for(by.dorrinix.catalog.screen.add_delivery_order.AddDeliveryOrderView view : views) {
        view.showErrorGeneral();
      }
    }

    viewCommands.afterApply(showErrorGeneralCommand);
  }

  @Override
  public void showErrorPhone(String phone) {
    // Same one-time delivery as the general error; the string is passed on unchanged.
    ShowErrorPhoneCommand showErrorPhoneCommand = new ShowErrorPhoneCommand(phone);
    viewCommands.beforeApply(showErrorPhoneCommand);

    if (hasNotView()) {
      return;
    } else {
      for(by.dorrinix.catalog.screen.add_delivery_order.AddDeliveryOrderView view : views) {
        view.showErrorPhone(phone);
      }
    }

    viewCommands.afterApply(showErrorPhoneCommand);
  }

  @Override
  public void showErrorEmail(String message) {
    ShowErrorEmailCommand showErrorEmailCommand = new ShowErrorEmailCommand(message);
    viewCommands.beforeApply(showErrorEmailCommand);

    if (hasNotView()) {
      return;
    } else {
      for(by.dorrinix.catalog.screen.add_delivery_order.AddDeliveryOrderView view : views) {
        view.showErrorEmail(message);
      }
    }

    viewCommands.afterApply(showErrorEmailCommand);
  }

  @Override
  public void showErrorMessage(String message) {
    // Backed by ShowError1Command, not ShowErrorCommand, so it follows the one-time strategy
    // instead of being kept for replay.
    ShowError1Command showError1Command = new ShowError1Command(message);
    viewCommands.beforeApply(showError1Command);

    if (hasNotView()) {
      return;
    } else {
      for(by.dorrinix.catalog.screen.add_delivery_order.AddDeliveryOrderView view : views) {
        view.showErrorMessage(message);
      }
    }

    viewCommands.afterApply(showError1Command);
  }

  @Override
  public void showSuccessScreen() {
    // AddToEndSingleStrategy keeps this command, so a view that attaches later is again told to
    // show the success screen.
    ShowSuccessScreenCommand showSuccessScreenCommand = new ShowSuccessScreenCommand();
    viewCommands.beforeApply(showSuccessScreenCommand);

    if (hasNotView()) {
      return;
    } else {
      for(by.dorrinix.catalog.screen.add_delivery_order.AddDeliveryOrderView view : views) {
        view.showSuccessScreen();
      }
    }

    viewCommands.afterApply(showSuccessScreenCommand);
  }

  /**
   * Each command passes a tag and a strategy class to ViewCommand; apply() replays the stored call
   * on one view when the queue is restored to it.
   */
  public class ShowProgressCommand extends ViewCommand<by.dorrinix.catalog.screen.add_delivery_order.AddDeliveryOrderView> {
    public ShowProgressCommand() {
      super("showProgress", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(by.dorrinix.catalog.screen.add_delivery_order.AddDeliveryOrderView mvpView) {
      mvpView.showProgress();
    }
  }

  /**
   * The fields are final, so a replay always passes exactly the objects captured when the command
   * was queued.
   */
  public class ShowContentCommand extends ViewCommand<by.dorrinix.catalog.screen.add_delivery_order.AddDeliveryOrderView> {
    public final DeliveryOrderCreation deliveryOrderCreation;

    public final Resources resources;

    public ShowContentCommand(DeliveryOrderCreation deliveryOrderCreation, Resources resources) {
      super("showContent", AddToEndSingleStrategy.class);
      this.deliveryOrderCreation = deliveryOrderCreation;
      this.resources = resources;
    }

    @Override
    public void apply(by.dorrinix.catalog.screen.add_delivery_order.AddDeliveryOrderView mvpView) {
      mvpView.showContent(deliveryOrderCreation, resources);
    }
  }

  /**
   * Kept for replay, so a recreated view shows the last failure again until another showError call
   * replaces it.
   */
  public class ShowErrorCommand extends ViewCommand<by.dorrinix.catalog.screen.add_delivery_order.AddDeliveryOrderView> {
    public final Throwable throwable;

    public ShowErrorCommand(Throwable throwable) {
      super("showError", AddToEndSingleStrategy.class);
      this.throwable = throwable;
    }

    @Override
    public void apply(by.dorrinix.catalog.screen.add_delivery_order.AddDeliveryOrderView mvpView) {
      mvpView.showError(throwable);
    }
  }

  /**
   * Built and passed to beforeApply even though SkipStrategy never stores it, so apply() is not
   * reached through replay.
   */
  public class ReauthenticateCommand extends ViewCommand<by.dorrinix.catalog.screen.add_delivery_order.AddDeliveryOrderView> {
    public final Runnable onReadyToLogin;

    public ReauthenticateCommand(Runnable onReadyToLogin) {
      super("reauthenticate", SkipStrategy.class);
      this.onReadyToLogin = onReadyToLogin;
    }

    @Override
    public void apply(by.dorrinix.catalog.screen.add_delivery_order.AddDeliveryOrderView mvpView) {
      mvpView.reauthenticate(onReadyToLogin);
    }
  }

  public class HideDeliveryProgressCommand extends ViewCommand<by.dorrinix.catalog.screen.add_delivery_order.AddDeliveryOrderView> {
    public HideDeliveryProgressCommand() {
      super("hideDeliveryProgress", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(by.dorrinix.catalog.screen.add_delivery_order.AddDeliveryOrderView mvpView) {
      mvpView.hideDeliveryProgress();
    }
  }

  public class ShowDeliveryProgressCommand extends ViewCommand<by.dorrinix.catalog.screen.add_delivery_order.AddDeliveryOrderView> {
    public ShowDeliveryProgressCommand() {
      super("showDeliveryProgress", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(by.dorrinix.catalog.screen.add_delivery_order.AddDeliveryOrderView mvpView) {
      mvpView.showDeliveryProgress();
    }
  }

  /**
   * Keeps the price used when replaying to a newly attached view.
   */
  public class ShowCostDeliveryPriceCommand extends ViewCommand<by.dorrinix.catalog.screen.add_delivery_order.AddDeliveryOrderView> {
    public final Price price;

    public ShowCostDeliveryPriceCommand(Price price) {
      super("showCostDeliveryPrice", AddToEndSingleStrategy.class);
      this.price = price;
    }

    @Override
    public void apply(by.dorrinix.catalog.screen.add_delivery_order.AddDeliveryOrderView mvpView) {
      mvpView.showCostDeliveryPrice(price);
    }
  }

  public class ShowAddDeliveryProgressCommand extends ViewCommand<by.dorrinix.catalog.screen.add_delivery_order.AddDeliveryOrderView> {
    public ShowAddDeliveryProgressCommand() {
      super("showAddDeliveryProgress", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(by.dorrinix.catalog.screen.add_delivery_order.AddDeliveryOrderView mvpView) {
      mvpView.showAddDeliveryProgress();
    }
  }

  public class HideAddDeliveryProgressCommand extends ViewCommand<by.dorrinix.catalog.screen.add_delivery_order.AddDeliveryOrderView> {
    public HideAddDeliveryProgressCommand() {
      super("hideAddDeliveryProgress", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(by.dorrinix.catalog.screen.add_delivery_order.AddDeliveryOrderView mvpView) {
      mvpView.hideAddDeliveryProgress();
    }
  }

  /**
   * Carries no data; its only effect is the one-time call on each attached view.
   */
  public class ShowErrorGeneralCommand extends ViewCommand<by.dorrinix.catalog.screen.add_delivery_order.AddDeliveryOrderView> {
    public ShowErrorGeneralCommand() {
      super("showErrorGeneral", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(by.dorrinix.catalog.screen.add_delivery_order.AddDeliveryOrderView mvpView) {
      mvpView.showErrorGeneral();
    }
  }

  /**
   * The queued string is the one passed to showErrorPhone.
   */
  public class ShowErrorPhoneCommand extends ViewCommand<by.dorrinix.catalog.screen.add_delivery_order.AddDeliveryOrderView> {
    public final String phone;

    public ShowErrorPhoneCommand(String phone) {
      super("showErrorPhone", OneExecutionStateStrategy.class);
      this.phone = phone;
    }

    @Override
    public void apply(by.dorrinix.catalog.screen.add_delivery_order.AddDeliveryOrderView mvpView) {
      mvpView.showErrorPhone(phone);
    }
  }

  public class ShowErrorEmailCommand extends ViewCommand<by.dorrinix.catalog.screen.add_delivery_order.AddDeliveryOrderView> {
    public final String message;

    public ShowErrorEmailCommand(String message) {
      super("showErrorEmail", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(by.dorrinix.catalog.screen.add_delivery_order.AddDeliveryOrderView mvpView) {
      mvpView.showErrorEmail(message);
    }
  }

  /**
   * Backs showErrorMessage; the tag string passed below is "showError", the same one
   * ShowErrorCommand uses, though the two classes have different strategies.
   */
  public class ShowError1Command extends ViewCommand<by.dorrinix.catalog.screen.add_delivery_order.AddDeliveryOrderView> {
    public final String message;

    public ShowError1Command(String message) {
      super("showError", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(by.dorrinix.catalog.screen.add_delivery_order.AddDeliveryOrderView mvpView) {
      mvpView.showErrorMessage(message);
    }
  }

  /**
   * Carries no arguments; its strategy keeps it queued after delivery.
   */
  public class ShowSuccessScreenCommand extends ViewCommand<by.dorrinix.catalog.screen.add_delivery_order.AddDeliveryOrderView> {
    public ShowSuccessScreenCommand() {
      super("showSuccessScreen", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(by.dorrinix.catalog.screen.add_delivery_order.AddDeliveryOrderView mvpView) {
      mvpView.showSuccessScreen();
    }
  }
}
