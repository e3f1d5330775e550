/*
 * Stores the add-delivery screen's display commands so Moxy can show them to views attached now or
 * later. Each interface method wraps its arguments in a command and hands it to the view-command
 * queue. It then forwards the call to every attached view and lets the queue finish with the
 * command. Most commands replace the previous command of their own kind. The general error is kept
 * until it is shown once, and reauthentication and the success navigation are never stored. When a
 * view attaches, Moxy replays the stored commands through their apply methods in queue order.
 */
package by.dorrinix.catalog.screen.add_delivery;

import by.dorrinix.catalog.core.backend.entity.delivery.CityDelivery;
import by.dorrinix.catalog.core.backend.entity.delivery.Resources;
import by.dorrinix.catalog.core.backend.entity.price.Price;
import by.dorrinix.catalog.core.backend.entity.second.EvlaDor;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class AddDeliveryView$$State extends MvpViewState<AddDeliveryView> implements AddDeliveryView {

    @Override
    public void showContent(Resources resources, Price price, CityDelivery cityDelivery) {
        ShowContentCommand command = new ShowContentCommand(resources, price, cityDelivery);
        // beforeApply runs before the view check so the strategy stores the command even when no
        // view is attached. With AddToEndSingleStrategy, any earlier ShowContentCommand is dropped
        // and this one goes to the end.
        this.viewCommands.beforeApply(command);

        // hasNotView is true when no view is attached. Returning here skips afterApply and leaves
        // the stored command waiting for replay.
        if (hasNotView()) {
            return;
        }

        // Attached views get the method call directly, not the stored command's apply.
        for (AddDeliveryView view : views) {
            view.showContent(resources, price, cityDelivery);
        }

        // AddToEndSingleStrategy keeps the command here, so a view attaching later still receives
        // the latest content.
        viewCommands.afterApply(command);
    }

    @Override
    public void showError(Throwable throwable) {
        ShowErrorCommand command = new ShowErrorCommand(throwable);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddDeliveryView view : views) {
            view.showError(throwable);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showCalculateProgress() {
        // Worked example: calling show, hide, then show leaves the queue as hide then show,
        // because the second show removes the first before appending. A view attaching then
        // replays hide and show and ends with the progress visible.
        ShowCalculateProgressCommand command = new ShowCalculateProgressCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddDeliveryView view : views) {
            view.showCalculateProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideCalculateProgress() {
        HideCalculateProgeessCommand command = new HideCalculateProgeessCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddDeliveryView view : views) {
            view.hideCalculateProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showAddDeliveryProgress() {
        ShowAddDeliveryProgressCommand command = new ShowAddDeliveryProgressCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddDeliveryView view : views) {
            view.showAddDeliveryProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideAddDeliveryProgress() {
        HideAddDeliveryProgressCommand command = new HideAddDeliveryProgressCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddDeliveryView view : views) {
            view.hideAddDeliveryProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showErrorGeneral() {
        // OneExecutionStateStrategy queues the command in beforeApply and removes it in
        // afterApply. It therefore reaches the views attached now or, if there are none, only the
        // first replay after a view attaches.
        ShowErrorGeneralCommand command = new ShowErrorGeneralCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddDeliveryView view : views) {
            view.showErrorGeneral();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void reauthenticate(Runnable onSuccess) {
        // SkipStrategy stores nothing, so if no view is attached this call is lost and onSuccess
        // is never handed to a view.
        ReauthenticateCommand command = new ReauthenticateCommand(onSuccess);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddDeliveryView view : views) {
            view.reauthenticate(onSuccess);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPriceRange(Price from, Price to) {
        ShowPriceRangeCommand command = new ShowPriceRangeCommand(from, to);
        this.viewCommands.beforeApply(command);
        // The range is stored like the content, so only the latest from/to pair is replayed.
        if (hasNotView()) {
            return;
        }

        for (AddDeliveryView view : views) {
            view.showPriceRange(from, to);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showEvlaDorScreenAndShowSuccessDeliveryAdd(EvlaDor evlaDorContainer) {
        // Also SkipStrategy: a success reported while no view is attached is not replayed later.
        ShowEvlaDorScreenAndShowSuccessDeliveryAddCommand command = new ShowEvlaDorScreenAndShowSuccessDeliveryAddCommand(evlaDorContainer);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (AddDeliveryView view : views) {
            view.showEvlaDorScreenAndShowSuccessDeliveryAdd(evlaDorContainer);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Each command class passes its tag and strategy class to ViewCommand. Its apply casts the
     * MvpView back to AddDeliveryView and repeats the original call with the stored arguments.
     */
    public class ShowCalculateProgressCommand extends ViewCommand {
        public ShowCalculateProgressCommand() {
            super("showCalculateProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MvpView view) {
            ((AddDeliveryView) view).showCalculateProgress();
        }
    }

    public class ShowContentCommand extends ViewCommand {
        /**
         * Captured at call time and passed unchanged on every replay.
         */
        public final Resources resources;
        public final Price price;
        public final CityDelivery cityDelivery;

        public ShowContentCommand(Resources resource, Price price, CityDelivery cityDelivery) {
            super("showContent", AddToEndSingleStrategy.class);
            this.resources = resource;
            this.price = price;
            this.cityDelivery = cityDelivery;
        }

        @Override
        public void apply(MvpView view) {
            ((AddDeliveryView) view).showContent(this.resources, this.price, this.cityDelivery);
        }
    }

    public class ShowErrorCommand extends ViewCommand {
        public final Throwable throwable;

        public ShowErrorCommand(Throwable throwable) {
            super("showError", AddToEndSingleStrategy.class);
            this.throwable = throwable;
        }

        @Override
        public void apply(MvpView view) {
            ((AddDeliveryView) view).showError(this.throwable);
        }
    }

    /**
     * As a class separate from ShowCalculateProgressCommand it does not replace that command.
     * Queue order decides which of the two a replay ends on.
     */
    public class HideCalculateProgeessCommand extends ViewCommand {
        public HideCalculateProgeessCommand() {
            super("hideCalculateProgeess", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MvpView view) {
            ((AddDeliveryView) view).hideCalculateProgress();
        }
    }

    public class ShowAddDeliveryProgressCommand extends ViewCommand {
        public ShowAddDeliveryProgressCommand() {
            super("showAddDeliveryProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MvpView view) {
            ((AddDeliveryView) view).showAddDeliveryProgress();
        }
    }

    public class ShowErrorGeneralCommand extends ViewCommand {

        public ShowErrorGeneralCommand() {
            // This is the only command here that uses OneExecutionStateStrategy, matching the
            // interface's annotation for showErrorGeneral.
            super("showErrorGeneral", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView view) {
            ((AddDeliveryView) view).showErrorGeneral();
        }
    }

    public class ReauthenticateCommand extends ViewCommand {
        public final Runnable runnable;

        public ReauthenticateCommand(Runnable runnable) {
            // The command is still built under SkipStrategy because beforeApply and afterApply
            // both take a command.
            super("reauthenticate", SkipStrategy.class);
            this.runnable = runnable;
        }

        @Override
        public void apply(MvpView view) {
            ((AddDeliveryView) view).reauthenticate(this.runnable);
        }
    }

    public class ShowPriceRangeCommand extends ViewCommand {
        public final Price priceFrom;
        public final Price priceTo;

        /**
         * Both prices are kept in call order, so replay passes from and to in their original
         * positions.
         */
        public ShowPriceRangeCommand(Price from, Price to) {
            super("showPriceRange", AddToEndSingleStrategy.class);
            this.priceFrom = from;
            this.priceTo = to;
        }

        @Override
        public void apply(MvpView view) {
            ((AddDeliveryView) view).showPriceRange(this.priceFrom, this.priceTo);
        }
    }

    public class HideAddDeliveryProgressCommand extends ViewCommand {
        public HideAddDeliveryProgressCommand() {
            super("hideAddDeliveryProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MvpView view) {
            ((AddDeliveryView) view).hideAddDeliveryProgress();
        }
    }

    public class ShowEvlaDorScreenAndShowSuccessDeliveryAddCommand extends ViewCommand {
        public final EvlaDor evlaDor;

        public ShowEvlaDorScreenAndShowSuccessDeliveryAddCommand(EvlaDor evlaDorContainer) {
            super("showEvlaDorScreenAndShowSuccessDeliveryAdd", SkipStrategy.class);
            this.evlaDor = evlaDorContainer;
        }

        @Override
        public void apply(MvpView view) {
            ((AddDeliveryView) view).showEvlaDorScreenAndShowSuccessDeliveryAdd(this.evlaDor);
        }
    }
}
