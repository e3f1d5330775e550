/*
 * Queues AddDeliveryView calls as Moxy commands so the delivery screen's state can be rebuilt when
 * a view reattaches. Each method creates its command, passes it to viewCommands.beforeApply,
 * returns when hasNotView() is true, and otherwise calls the same method on every attached view
 * before finishing with viewCommands.afterApply. Command class names do not always match the view
 * method they replay, so the apply body, not the class name, tells which call is repeated. Most
 * commands use AddToEndSingleStrategy; showOffer and showWeightRange use SkipStrategy and are
 * never stored, and showDefaultState uses OneExecutionStateStrategy.
 */
package by.dorrinix.catalog.screen.add_delivery;

import by.dorrinix.catalog.core.backend.entity.delivery.CityDelivery;
import by.dorrinix.catalog.core.backend.entity.delivery.Resources;
import by.dorrinix.catalog.core.backend.entity.delivery.WeightRange;
import by.dorrinix.catalog.core.backend.entity.price.Price;
import by.dorrinix.catalog.core.backend.entity.second.EvlaDor;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public final class AddDeliveryViewState extends MvpViewState<AddDeliveryView> implements AddDeliveryView {

    @Override
    public void showEmptyState() {
        // showEmptyState is recorded as ShowAddDeliveryProgressCommand, whose apply calls
        // showEmptyState; the newest one replaces any earlier one in the queue.
        ShowAddDeliveryProgressCommand command = new ShowAddDeliveryProgressCommand();
        // beforeApply records the command first so that, for stored strategies, a detached screen
        // still gets it on its next attach.
        viewCommands.beforeApply(command);

        // With no view attached the method ends here; AddToEndSingleStrategy commands are already
        // queued for replay, while SkipStrategy commands such as showOffer's are gone.
        if (hasNotView()) return;

        for (AddDeliveryView view : views) {
            view.showEmptyState();
        }

        // afterApply lets the strategy clean up after delivery; stored single commands stay in
        // place.
        viewCommands.afterApply(command);
    }

    @Override
    public void showOffer(EvlaDor offer) {
        // SkipStrategy stores nothing, so the offer is shown only to views attached at this moment
        // and a view attaching later never receives it.
        ShowEvlaDorCommand command = new ShowEvlaDorCommand(offer);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AddDeliveryView view : views) {
            view.showOffer(offer);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSaveProgress() {
        // showSaveProgress is recorded as HideAddDeliveryProgressCommand, whose apply calls
        // showSaveProgress.
        HideAddDeliveryProgressCommand command = new HideAddDeliveryProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AddDeliveryView view : views) {
            view.showSaveProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showWeightRange(WeightRange weightRange, CityDelivery cityDelivery, boolean isSampleWeight, Price price) {
        // ShowDeliveryRangeCommand uses SkipStrategy, so the weight range, city, sample flag and
        // price reach only views attached now and are not replayed.
        ShowDeliveryRangeCommand command = new ShowDeliveryRangeCommand(weightRange, cityDelivery, isSampleWeight, price);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AddDeliveryView view : views) {
            view.showWeightRange(weightRange, cityDelivery, isSampleWeight, price);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDeliveryCost(Resources resources, Price price, CityDelivery cityDelivery) {
        // The three arguments are captured together; a later showDeliveryCost replaces them in the
        // queue, so a reattached view sees only the most recent cost.
        ShowContentCommand command = new ShowContentCommand(resources, price, cityDelivery);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AddDeliveryView view : views) {
            view.showDeliveryCost(resources, price, cityDelivery);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(Throwable e) {
        // The Throwable is kept in the queue under AddToEndSingleStrategy, so a view that
        // reattaches is shown the latest error again.
        ShowErrorCommand command = new ShowErrorCommand(e);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AddDeliveryView view : views) {
            view.showError(e);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ShowCalculateProgressCommand command = new ShowCalculateProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AddDeliveryView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDefaultState() {
        // showDefaultState is recorded as ShowErrorGeneralCommand with OneExecutionStateStrategy,
        // so it reaches a view once and is then removed from the queue.
        ShowErrorGeneralCommand command = new ShowErrorGeneralCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AddDeliveryView view : views) {
            view.showDefaultState();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        // showLoading and hideLoading use separate command classes, so each keeps its own latest
        // entry and they replay in queue order. Example: showLoading then hideLoading gives [show,
        // hide] and a reattached view ends hidden; a further showLoading moves show to the end,
        // giving [hide, show], so it ends loading.
        HideCalculateProgressCommand command = new HideCalculateProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AddDeliveryView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPriceRange(Price min, Price max) {
        // min and max are stored as one pair; a new call replaces the whole pair for replay.
        ShowPriceRangeCommand command = new ShowPriceRangeCommand(min, max);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AddDeliveryView view : views) {
            view.showPriceRange(min, max);
        }

        viewCommands.afterApply(command);
    }

    public final class HideAddDeliveryProgressCommand extends ViewCommand<AddDeliveryView> {

        public HideAddDeliveryProgressCommand() {
            super("hideAddDeliveryProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddDeliveryView v) {
            v.showSaveProgress();
        }
    }

    public final class HideCalculateProgressCommand extends ViewCommand<AddDeliveryView> {

        public HideCalculateProgressCommand() {
            // Replay goes through apply, which calls hideLoading, whatever the tag string says.
            super("hideCalculateProgeess", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddDeliveryView v) {
            v.hideLoading();
        }
    }

    public final class ShowAddDeliveryProgressCommand extends ViewCommand<AddDeliveryView> {

        public ShowAddDeliveryProgressCommand() {
            super("showAddDeliveryProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddDeliveryView v) {
            v.showEmptyState();
        }
    }

    public final class ShowCalculateProgressCommand extends ViewCommand<AddDeliveryView> {

        public ShowCalculateProgressCommand() {
            super("showCalculateProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddDeliveryView v) {
            v.showLoading();
        }
    }

    public final class ShowContentCommand extends ViewCommand<AddDeliveryView> {

        public final Resources myResources;
        public final Price deliveryPrice;
        public final CityDelivery cityDelivery;

        public ShowContentCommand(Resources myResources, Price deliveryPrice, CityDelivery cityDelivery) {
            super("showContent", AddToEndSingleStrategy.class);
            this.myResources = myResources;
            this.deliveryPrice = deliveryPrice;
            this.cityDelivery = cityDelivery;
        }

        @Override
        public void apply(AddDeliveryView view) {
            view.showDeliveryCost(myResources, deliveryPrice, cityDelivery);
        }
    }

    public final class ShowErrorCommand extends ViewCommand<AddDeliveryView> {

        public final Throwable error;

        public ShowErrorCommand(Throwable throwable) {
            super("showError", AddToEndSingleStrategy.class);
            this.error = throwable;
        }

        @Override
        public void apply(AddDeliveryView v) {
            v.showError(error);
        }
    }

    public final class ShowEvlaDorCommand extends ViewCommand<AddDeliveryView> {

        public final EvlaDor offer;

        public ShowEvlaDorCommand(EvlaDor evlaDor) {
            super("showEvlaDorScreenAndShowSuccessDeliveryAdd", SkipStrategy.class);
            this.offer = evlaDor;
        }

        @Override
        public void apply(AddDeliveryView v) {
            v.showOffer(offer);
        }
    }

    public final class ShowDeliveryRangeCommand extends ViewCommand<AddDeliveryView> {

        public final WeightRange weightRange;
        public final CityDelivery cityDelivery;
        public final boolean isSampleWeight;
        public final Price price;

        public ShowDeliveryRangeCommand(WeightRange weightRange,
                                 CityDelivery cityDelivery,
                                 boolean isSampleWeight,
                                 Price price) {
            // Whatever the tag says, apply replays showWeightRange, but SkipStrategy means this
            // command is never queued for replay.
            super("reauthenticate", SkipStrategy.class);
            this.weightRange = weightRange;
            this.cityDelivery = cityDelivery;
            this.isSampleWeight = isSampleWeight;
            this.price = price;
        }

        @Override
        public void apply(AddDeliveryView v) {
            v.showWeightRange(weightRange, cityDelivery, isSampleWeight, price);
        }
    }

    public final class ShowErrorGeneralCommand extends ViewCommand<AddDeliveryView> {
        public ShowErrorGeneralCommand() {
            super("showErrorGeneral", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddDeliveryView v) {
            v.showDefaultState();
        }
    }

    public final class ShowPriceRangeCommand extends ViewCommand<AddDeliveryView> {

        public final Price min;
        public final Price max;

        public ShowPriceRangeCommand(Price min, Price max) {
            super("showPriceRange", AddToEndSingleStrategy.class);
            this.min = min;
            this.max = max;
        }

        @Override
        public void apply(AddDeliveryView v) {
            v.showPriceRange(min, max);
        }
    }

}
