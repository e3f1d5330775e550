/*
 * AddCostView is implemented with the same record-then-forward pattern, but most commands here use
 * SkipStrategy, which neither queues nor removes anything. hideProgress, showProgress,
 * hideKeyboard, showDeliveryOptions, showFormReset, showCostError and clearErrors reach only views
 * attached at the moment of the call, and are lost if none is. showEvlaDor and showTotals use
 * AddToEndSingleStrategy and are replayed with their latest arguments on each attach. showPrice
 * uses OneExecutionStateStrategy and waits in the queue until views have run it once.
 */
package by.dorrinix.catalog.screen.add_evlador.pages.addcost;

import by.dorrinix.catalog.core.backend.entity.delivery.Resources;
import by.dorrinix.catalog.core.backend.entity.price.Price;
import by.dorrinix.catalog.screen.add_evlador.EvlaDorCreation;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public final class PriceViewState
        extends MvpViewState<AddCostView>
        implements AddCostView {

    @Override
    public final void hideProgress() {
        ShowProgressCostCommand showProgressCostCommand = new ShowProgressCostCommand();
        // SkipStrategy makes beforeApply a no-op, so nothing is stored and a reattached view gets
        // no replay of hideProgress.
        viewCommands.beforeApply(showProgressCostCommand);

        // With no view attached the call is simply dropped, because nothing was queued for it.
        if (hasNotView()) {
            return;
        }

        for (AddCostView view: views) {
            view.hideProgress();
        }

        // With SkipStrategy this also leaves the queue unchanged.
        viewCommands.afterApply(showProgressCostCommand);
    }

    public final class ShowProgressCostCommand extends ViewCommand<AddCostView> {

        public ShowProgressCostCommand() {
            super("showProgressCost", SkipStrategy.class);
        }

        @Override
        public final void apply(AddCostView view) {
            view.hideProgress();
        }
    }

    @Override
    public final void showProgress() {
        HideProgressCostCommand hideProgressCostCommand = new HideProgressCostCommand();
        // Progress calls are never queued, so a view that attaches after showProgress is not told
        // about it.
        viewCommands.beforeApply(hideProgressCostCommand);

        if (hasNotView()) {
            return;
        }

        for (AddCostView view: views) {
            view.showProgress();
        }

        viewCommands.afterApply(hideProgressCostCommand);
    }

    public final class HideProgressCostCommand extends ViewCommand<AddCostView> {

        public HideProgressCostCommand() {
            super("hideProgressCost", SkipStrategy.class);
        }

        @Override
        public final void apply(AddCostView view) {
            view.showProgress();
        }
    }

    @Override
    public final void showEvlaDor(EvlaDorCreation evlaDor, Resources resources) {
        ShowAddCostContentCommand showAddCostContentCommand = new ShowAddCostContentCommand(evlaDor, resources);
        // Queued before the view check, so showEvlaDor called while detached is delivered on the
        // next attach.
        viewCommands.beforeApply(showAddCostContentCommand);

        if (hasNotView()) {
            return;
        }

        for (AddCostView view: views) {
            view.showEvlaDor(evlaDor, resources);
        }

        viewCommands.afterApply(showAddCostContentCommand);
    }

    public final class ShowAddCostContentCommand extends ViewCommand<AddCostView> {
        /**
         * Holds the EvlaDorCreation argument; apply passes it back as the first argument of
         * showEvlaDor.
         */
        public final EvlaDorCreation step;
        public final Resources resources;

        public ShowAddCostContentCommand(EvlaDorCreation evlaDor, Resources resources) {
            // This stays queued and is replaced by the next showEvlaDor, so a view that
            // attaches again is rebuilt from the latest offer and resources.
            super("showContent", AddToEndSingleStrategy.class);
            this.step = evlaDor;
            this.resources = resources;
        }

        @Override
        public final void apply(AddCostView view) {
            view.showEvlaDor(step, resources);
        }
    }

    @Override
    public final void showPrice(Price price) {
        ShowPriceCommand showPriceCommand = new ShowPriceCommand(price);
        // OneExecutionStateStrategy appends the command. If a view is attached, afterApply below
        // removes it again; otherwise it waits for the next attach and is removed after that
        // replay.
        viewCommands.beforeApply(showPriceCommand);

        if (hasNotView()) {
            return;
        }

        for (AddCostView view: views) {
            view.showPrice(price);
        }

        viewCommands.afterApply(showPriceCommand);
    }

    public final class ShowPriceCommand extends ViewCommand<AddCostView> {
        /**
         * Holds the Price from this call; only this value is replayed, once.
         */
        public final Price price;

        public ShowPriceCommand(Price price) {
            super("showPrice", OneExecutionStateStrategy.class);
            this.price = price;
        }

        @Override
        public final void apply(AddCostView view) {
            view.showPrice(price);
        }
    }

    @Override
    public final void hideKeyboard() {
        ShowErrorInputPriceCommand showErrorInputPriceCommand = new ShowErrorInputPriceCommand();
        // Skipped, so hiding the keyboard only affects views attached at the time of the call.
        viewCommands.beforeApply(showErrorInputPriceCommand);

        if (hasNotView()) {
            return;
        }

        for (AddCostView view: views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(showErrorInputPriceCommand);
    }

    public final class ShowErrorInputPriceCommand extends ViewCommand<AddCostView> {

        public ShowErrorInputPriceCommand() {
            super("showErrorInputPrice", SkipStrategy.class);
        }

        @Override
        public final void apply(AddCostView view) {
            view.hideKeyboard();
        }
    }

    @Override
    public final void showDeliveryOptions() {
        ShowErrorNotCorrectPriceCommand showErrorNotCorrectPriceCommand = new ShowErrorNotCorrectPriceCommand();
        // Skipped: delivery options requested while no view is attached are not shown when one
        // attaches.
        viewCommands.beforeApply(showErrorNotCorrectPriceCommand);

        if (hasNotView()) {
            return;
        }

        for (AddCostView view: views) {
            view.showDeliveryOptions();
        }

        viewCommands.afterApply(showErrorNotCorrectPriceCommand);
    }

    public final class ShowErrorNotCorrectPriceCommand extends ViewCommand<AddCostView> {

        public ShowErrorNotCorrectPriceCommand() {
            super("showErrorNotCorrectPrice", SkipStrategy.class);
        }

        @Override
        public final void apply(AddCostView view) {
            view.showDeliveryOptions();
        }
    }

    @Override
    public final void showTotals(Price priceMin, Price priceMax) {
        // Both bounds travel in one command, so replay always pairs the min and max from the same
        // call. After showTotals(a, b) and then showTotals(c, d), only (c, d) is replayed.
        ShowPriceRangeCommand showPriceRangeCommand = new ShowPriceRangeCommand(priceMin, priceMax);
        viewCommands.beforeApply(showPriceRangeCommand);

        if (hasNotView()) {
            return;
        }

        for (AddCostView view: views) {
            view.showTotals(priceMin, priceMax);
        }

        viewCommands.afterApply(showPriceRangeCommand);
    }

    public final class ShowPriceRangeCommand extends ViewCommand<AddCostView> {
        public final Price minPrice;
        public final Price maxPrice;

        public ShowPriceRangeCommand(Price priceMin, Price priceMax) {
            super("showPriceRange", AddToEndSingleStrategy.class);
            this.minPrice = priceMin;
            this.maxPrice = priceMax;
        }

        @Override
        public final void apply(AddCostView view) {
            view.showTotals(minPrice, maxPrice);
        }
    }

    @Override
    public final void showFormReset() {
        // Skipped, so a form reset sent while detached never reaches a later view.
        ShowErrorNotCorrectPriceSnackCommand showErrorNotCorrectPriceSnackCommand = new ShowErrorNotCorrectPriceSnackCommand();
        viewCommands.beforeApply(showErrorNotCorrectPriceSnackCommand);

        if (hasNotView()) {
            return;
        }

        for (AddCostView view: views) {
            view.showFormReset();
        }

        viewCommands.afterApply(showErrorNotCorrectPriceSnackCommand);
    }

    public final class ShowErrorNotCorrectPriceSnackCommand extends ViewCommand<AddCostView> {

        public ShowErrorNotCorrectPriceSnackCommand() {
            super("showErrorNotCorrectPriceSnack", SkipStrategy.class);
        }

        @Override
        public final void apply(AddCostView view) {
            view.showFormReset();
        }
    }

    @Override
    public final void showCostError() {
        ShowErrorInputCityCommand showErrorInputCityCommand = new ShowErrorInputCityCommand();
        // Skipped, so the cost error is shown only to views attached now, and a reattached view
        // starts without it.
        viewCommands.beforeApply(showErrorInputCityCommand);

        if (hasNotView()) {
            return;
        }

        for (AddCostView view: views) {
            view.showCostError();
        }

        viewCommands.afterApply(showErrorInputCityCommand);
    }

    public final class ShowErrorInputCityCommand extends ViewCommand<AddCostView> {

        public ShowErrorInputCityCommand() {
            super("showErrorInputCity", SkipStrategy.class);
        }

        @Override
        public final void apply(AddCostView view) {
            view.showCostError();
        }
    }

    @Override
    public final void clearErrors() {
        ShowErrorInputCorrectCityCommand showErrorInputCorrectCityCommand = new ShowErrorInputCorrectCityCommand();
        // showCostError and clearErrors are both skipped, so a reattached view gets neither an
        // earlier error nor its clearing; only AddToEndSingleStrategy and
        // OneExecutionStateStrategy commands are replayed.
        viewCommands.beforeApply(showErrorInputCorrectCityCommand);

        if (hasNotView()) {
            return;
        }

        for (AddCostView view: views) {
            view.clearErrors();
        }

        viewCommands.afterApply(showErrorInputCorrectCityCommand);
    }

    public final class ShowErrorInputCorrectCityCommand extends ViewCommand<AddCostView> {

        public ShowErrorInputCorrectCityCommand() {
            super("showErrorInputCorrectCity", SkipStrategy.class);
        }

        @Override
        public final void apply(AddCostView view) {
            view.clearErrors();
        }
    }
}
