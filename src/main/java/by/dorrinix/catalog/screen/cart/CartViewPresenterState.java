/*
 * Records each presenter-to-view call on the cart screen as a Moxy ViewCommand and passes it on to
 * whatever cart views are attached. Every interface method runs the same sequence: it builds a
 * command holding the call's arguments, hands it to viewCommands.beforeApply so the command's
 * strategy can queue it or drop it, stops if no view is attached, calls the same method on each
 * attached view, then calls afterApply. The nested command classes carry the arguments and replay
 * the call through apply. The strategy class and tag each command passes to its super constructor
 * decide which calls a newly attached view receives again.
 */
package by.dorrinix.catalog.screen.cart;

import java.util.List;

import cart2.CartPositionEntity;
import app.delivery.town.DeliveryTownEntity;
import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import app.mvp.strategy.ReplaceSameTagStrategy;

/**
 * The presenter calls this object as if it were the view; views holds the currently attached views
 * and viewCommands is the command queue, which lives on while no view is attached.
 */
public final class CartViewPresenterState
    extends MvpViewState<CartPositionsView> implements CartPositionsView {

  @Override
  public void showErrorMessage(int error, String message) {
    // The command takes message first and error second, the reverse of this method's order; its
    // apply swaps them back, so a replay calls showErrorMessage(error, message) just as here.
    ShowErrorTextCommand command = new ShowErrorTextCommand(message, error);
    // beforeApply runs before the view check so the strategy records the command even when nothing
    // is attached.
    viewCommands.beforeApply(command);

    // With no view attached the method ends here and afterApply is skipped, leaving the command as
    // beforeApply stored it so a view that attaches later can still get it; every method below
    // follows this same rule.
    if (hasNotView()) return;

    // Attached views get the call directly with the original arguments, not through the command's
    // apply.
    for (CartPositionsView view : views) {
      view.showErrorMessage(error, message);
    }


    // afterApply lets the strategy act on a delivered command; under OneExecutionStateStrategy,
    // which this command uses, that removes it so it is not replayed.
    viewCommands.afterApply(command);
  }

  @Override
  public void showCheckoutProgress(long id, boolean isLoading, boolean firstStep,
                                   boolean isError) {
    // AddToEndSingleStrategy keeps only the latest progress command, so a view that attaches later
    // sees the last id and flags rather than every step.
    ChangeCheckoutProgressCommand command =
        new ChangeCheckoutProgressCommand(id, isLoading, firstStep, isError);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CartPositionsView view : views) {
      view.showCheckoutProgress(id, isLoading, firstStep, isError);
    }


    viewCommands.afterApply(command);
  }

  @Override
  public void showPositions(List<CartPositionEntity> positions) {
    // The command stores the list reference as given, so a replay passes the same list object this
    // call received.
    UpdateCartPositionsCommand command = new UpdateCartPositionsCommand(positions);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CartPositionsView view : views) {
      view.showPositions(positions);
    }


    viewCommands.afterApply(command);
  }

  @Override
  public void showShop(DeliveryTownEntity model) {
    // Only the most recent town survives for replay, again through AddToEndSingleStrategy.
    UpdateDeliveryTownCommand command = new UpdateDeliveryTownCommand(model);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CartPositionsView view : views) {
      view.showShop(model);
    }


    viewCommands.afterApply(command);
  }

  @Override
  public void showCartEmpty() {
    // showCartEmpty is recorded as OpenGuestCheckoutFlowCommand, whose apply calls showCartEmpty
    // again under a one-execution strategy.
    OpenGuestCheckoutFlowCommand command = new OpenGuestCheckoutFlowCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CartPositionsView view : views) {
      view.showCartEmpty();
    }


    viewCommands.afterApply(command);
  }

  @Override
  public void openGuestCheckout() {
    // Issued with no view attached, this one-execution command stays queued until a view attaches
    // to receive it.
    OpenGuestCheckoutCommand command = new OpenGuestCheckoutCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CartPositionsView view : views) {
      view.openGuestCheckout();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void openCheckout() {
    OpenCheckoutCommand command = new OpenCheckoutCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CartPositionsView view : views) {
      view.openCheckout();
    }


    viewCommands.afterApply(command);
  }

  @Override
  public void setLoading(boolean model) {
    // SetLoadingVisibleCommand shares the tag STATE with ShowErrorCommand, HideLoadingCommand and
    // UpdateCartStateCommand, so whatever ReplaceSameTagStrategy does by tag applies to these four
    // together.
    SetLoadingVisibleCommand command = new SetLoadingVisibleCommand(model);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CartPositionsView view : views) {
      view.setLoading(model);
    }


    viewCommands.afterApply(command);
  }

  @Override
  public void showError(Throwable model) {
    ShowErrorCommand command = new ShowErrorCommand(model);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CartPositionsView view : views) {
      view.showError(model);
    }


    viewCommands.afterApply(command);
  }

  @Override
  public void showContent() {
    // showContent is recorded as HideLoadingCommand, the data-free member of the STATE group.
    HideLoadingCommand command = new HideLoadingCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CartPositionsView view : views) {
      view.showContent();
    }


    viewCommands.afterApply(command);
  }

  @Override
  public void showLoading() {
    // showLoading is recorded as OpenCheckoutFlowCommand under a one-execution strategy, unlike
    // setLoading, which joins the STATE group.
    OpenCheckoutFlowCommand command = new OpenCheckoutFlowCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CartPositionsView view : views) {
      view.showLoading();
    }


    viewCommands.afterApply(command);
  }

  @Override
  public void showShopId(long shopId) {
    // LoginForPrimeCommand uses SkipStrategy, so the shop id is never queued; a view not attached
    // at this moment never receives it.
    LoginForPrimeCommand command = new LoginForPrimeCommand(shopId);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CartPositionsView view : views) {
      view.showShopId(shopId);
    }


    viewCommands.afterApply(command);
  }

  @Override
  public void showCartPositions(DeliveryTownEntity geoModel,
                                List<CartPositionEntity> positions, boolean nextLoading,
                                boolean prevlLoading) {
    // nextLoading and prevlLoading land in fields named isFull and isVip, in that order, and apply
    // passes them back in the same order.
    UpdateCartStateCommand command =
        new UpdateCartStateCommand(geoModel, positions, nextLoading, prevlLoading);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CartPositionsView view : views) {
      view.showCartPositions(geoModel, positions, nextLoading, prevlLoading);
    }


    viewCommands.afterApply(command);
  }

  @Override
  public void updateQuantity(int quantity, int quantityId) {
    // updateQuantity is recorded as ShowErrorSnackCodeCommand, which stores quantity as resourceId
    // and quantityId as errorId and hands them back unchanged.
    ShowErrorSnackCodeCommand command = new ShowErrorSnackCodeCommand(quantity, quantityId);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CartPositionsView view : views) {
      view.updateQuantity(quantity, quantityId);
    }


    viewCommands.afterApply(command);
  }

  @Override
  public void updatePosition(int quantity, long quantityId) {
    // Arguments go in as (quantityId, quantity) because the constructor takes the long first; for
    // updatePosition(3, 42L) the command holds id 42 and itemId 3, and apply calls
    // updatePosition(3, 42L) again.
    ShowPickupPointsCommand command = new ShowPickupPointsCommand(quantityId, quantity);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (CartPositionsView view : views) {
      view.updatePosition(quantity, quantityId);
    }


    viewCommands.afterApply(command);
  }

  /**
   * Built with SkipStrategy, so it is never held in the queue; apply would call showShopId with
   * primeId.
   */
  public class LoginForPrimeCommand extends ViewCommand<CartPositionsView> {
    public final long primeId;

    public LoginForPrimeCommand(long primeId) {
      super("loginForPrime", SkipStrategy.class);
      this.primeId = primeId;
    }

    @Override
    public void apply(CartPositionsView mvpView) {
      mvpView.showShopId(primeId);
    }
  }

  public class ShowPickupPointsCommand extends ViewCommand<CartPositionsView> {
    public final long id;
    public final int itemId;

    /**
     * The caption parameter, the long quantityId, goes into id, and the id parameter, the int
     * quantity, goes into itemId.
     */
    public ShowPickupPointsCommand(long caption, int id) {
      super("showPickupPointsScreen", OneExecutionStateStrategy.class);
      this.id = caption;
      this.itemId = id;
    }

    @Override
    public void apply(CartPositionsView mvpView) {
      mvpView.updatePosition(itemId, id);
    }
  }

  /**
   * Under AddToEndSingleStrategy a new instance displaces earlier ones, so replay carries only the
   * latest four values.
   */
  public class ChangeCheckoutProgressCommand extends ViewCommand<CartPositionsView> {
    public final long id;
    public final boolean isLoading;
    public final boolean firstStep;
    public final boolean isError;

    public ChangeCheckoutProgressCommand(long id, boolean isLoading, boolean firstStep,
                                         boolean isError) {
      super("changeCheckoutProgress", AddToEndSingleStrategy.class);
      this.id = id;
      this.isLoading = isLoading;
      this.firstStep = firstStep;
      this.isError = isError;
    }

    @Override
    public void apply(CartPositionsView mvpView) {
      mvpView.showCheckoutProgress(id, isLoading, firstStep, isError);
    }
  }

  /**
   * Replays showShop with the stored town; AddToEndSingleStrategy keeps only the newest.
   */
  public class UpdateDeliveryTownCommand extends ViewCommand<CartPositionsView> {
    public final DeliveryTownEntity model;

    public UpdateDeliveryTownCommand(DeliveryTownEntity model) {
      super("updateDeliveryTown", AddToEndSingleStrategy.class);
      this.model = model;
    }

    @Override
    public void apply(CartPositionsView mvpView) {
      mvpView.showShop(model);
    }
  }

  /**
   * apply calls showCartEmpty; the command holds no data.
   */
  public class OpenGuestCheckoutFlowCommand extends ViewCommand<CartPositionsView> {
    public OpenGuestCheckoutFlowCommand() {
      super("openGuestCheckoutFlowScreen", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(CartPositionsView mvpView) {
      mvpView.showCartEmpty();
    }
  }

  /**
   * apply calls showLoading; the command holds no data.
   */
  public class OpenCheckoutFlowCommand extends ViewCommand<CartPositionsView> {
    public OpenCheckoutFlowCommand() {
      super("openCheckoutFlowScreen", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(CartPositionsView mvpView) {
      mvpView.showLoading();
    }
  }

  /**
   * One-shot command that replays openGuestCheckout.
   */
  public class OpenGuestCheckoutCommand extends ViewCommand<CartPositionsView> {
    public OpenGuestCheckoutCommand() {
      super("openGuestCheckout", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(CartPositionsView mvpView) {
      mvpView.openGuestCheckout();
    }
  }

  /**
   * One-shot command that replays openCheckout.
   */
  public class OpenCheckoutCommand extends ViewCommand<CartPositionsView> {
    public OpenCheckoutCommand() {
      super("openCheckout", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(CartPositionsView mvpView) {
      mvpView.openCheckout();
    }
  }

  /**
   * Uses the tag showErrorSnack, the same as ShowErrorTextCommand, both under
   * OneExecutionStateStrategy.
   */
  public class ShowErrorSnackCodeCommand extends ViewCommand<CartPositionsView> {
    public final int resourceId;
    public final int errorId;

    public ShowErrorSnackCodeCommand(int resourceId, int errorId) {
      super("showErrorSnack", OneExecutionStateStrategy.class);
      this.resourceId = resourceId;
      this.errorId = errorId;
    }

    @Override
    public void apply(CartPositionsView mvpView) {
      mvpView.updateQuantity(resourceId, errorId);
    }
  }

  public class ShowErrorTextCommand extends ViewCommand<CartPositionsView> {
    public final String errorText;
    public final int error;

    public ShowErrorTextCommand(String errorText, int error) {
      super("showErrorSnack", OneExecutionStateStrategy.class);
      this.errorText = errorText;
      this.error = error;
    }

    @Override
    public void apply(CartPositionsView mvpView) {
      mvpView.showErrorMessage(error, errorText);
    }
  }

  /**
   * Holds the list by reference and replays showPositions once.
   */
  public class UpdateCartPositionsCommand extends ViewCommand<CartPositionsView> {
    public final List<CartPositionEntity> positions;

    public UpdateCartPositionsCommand(List<CartPositionEntity> positions) {
      super("updateCartPositions", OneExecutionStateStrategy.class);
      this.positions = positions;
    }

    @Override
    public void apply(CartPositionsView mvpView) {
      mvpView.showPositions(positions);
    }
  }

  /**
   * Carries the full cart state; the STATE tag with ReplaceSameTagStrategy groups it with the
   * loading, error and content commands.
   */
  public class UpdateCartStateCommand extends ViewCommand<CartPositionsView> {
    public final DeliveryTownEntity town;
    public final List<CartPositionEntity> cartItems;
    public final boolean isFull;
    public final boolean isVip;

    public UpdateCartStateCommand(DeliveryTownEntity town, List<CartPositionEntity> cartItems,
                                  boolean isFull, boolean isVip) {
      super("STATE", ReplaceSameTagStrategy.class);
      this.town = town;
      this.cartItems = cartItems;
      this.isFull = isFull;
      this.isVip = isVip;
    }

    @Override
    public void apply(CartPositionsView mvpView) {
      mvpView.showCartPositions(town, cartItems, isFull, isVip);
    }
  }


  /**
   * Tagged STATE like the other three state commands; apply calls setLoading with the stored flag.
   */
  public class SetLoadingVisibleCommand extends ViewCommand<CartPositionsView> {
    public final boolean visible;

    public SetLoadingVisibleCommand(boolean visible) {
      super("STATE", ReplaceSameTagStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(CartPositionsView mvpView) {
      mvpView.setLoading(visible);
    }
  }

  /**
   * Tagged STATE; apply calls showError with the stored Throwable.
   */
  public class ShowErrorCommand extends ViewCommand<CartPositionsView> {
    public final Throwable throwable;

    public ShowErrorCommand(Throwable throwable) {
      super("STATE", ReplaceSameTagStrategy.class);
      this.throwable = throwable;
    }

    @Override
    public void apply(CartPositionsView mvpView) {
      mvpView.showError(throwable);
    }
  }

  /**
   * Tagged STATE and carries no data; apply calls showContent.
   */
  public class HideLoadingCommand extends ViewCommand<CartPositionsView> {
    public HideLoadingCommand() {
      super("STATE", ReplaceSameTagStrategy.class);
    }

    @Override
    public void apply(CartPositionsView mvpView) {
      mvpView.showContent();
    }
  }
}
