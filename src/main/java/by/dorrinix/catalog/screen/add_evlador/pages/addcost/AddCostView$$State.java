/*
 * Turns each AddCostView call from the presenter into a command object and forwards it to every
 * attached view, so Moxy can replay state to views that attach later. Each method follows the same
 * order: build the command, pass it to viewCommands.beforeApply so the queue is updated by the
 * command's strategy, return if no view is attached, call the method on every view, then call
 * afterApply. The strategy named in each command's constructor decides what is kept. SkipStrategy
 * commands are not stored, AddToEndSingleStrategy keeps only the newest command of its kind, and
 * OneExecutionStateStrategy keeps a command until it has been applied once.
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

public class AddCostView$$State extends MvpViewState<by.dorrinix.catalog.screen.add_evlador.pages.addcost.AddCostView> implements by.dorrinix.catalog.screen.add_evlador.pages.addcost.AddCostView {
    /**
     * Under AddToEndSingleStrategy the queue holds only the latest content command. A view
     * attaching later receives that one with the same object references passed here.
     */
    @Override
    public void showContent(EvlaDorCreation evlaDorCreation, Resources resources) {
        ShowContentCommand showContentCommand = new ShowContentCommand(evlaDorCreation, resources);
        viewCommands.beforeApply(showContentCommand);

        // With no view attached, the method returns after beforeApply and skips afterApply. A
        // stored command waits in the queue for the next attach, while a SkipStrategy command is
        // simply lost.
        if (hasNotView()) return;

        for(by.dorrinix.catalog.screen.add_evlador.pages.addcost.AddCostView view: views) {
            view.showContent(evlaDorCreation, resources);
        }
        viewCommands.afterApply(showContentCommand);
    }

    /**
     * SkipStrategy: only views attached at this moment see the error. A view attaching afterwards
     * never gets it replayed.
     */
    @Override
    public void showErrorInputCorrectCity() {
        ShowErrorInputCorrectCityCommand showErrorInputCorrectCityCommand = new ShowErrorInputCorrectCityCommand();
        viewCommands.beforeApply(showErrorInputCorrectCityCommand);

        if (hasNotView()) return;

        for(by.dorrinix.catalog.screen.add_evlador.pages.addcost.AddCostView view: views) {
            view.showErrorInputCorrectCity();
        }
        viewCommands.afterApply(showErrorInputCorrectCityCommand);
    }

    @Override
    public void showErrorNotCorrectPrice() {
        ShowErrorNotCorrectPriceCommand showErrorNotCorrectPriceCommand = new ShowErrorNotCorrectPriceCommand();
        viewCommands.beforeApply(showErrorNotCorrectPriceCommand);

        if (hasNotView()) return;

        for(by.dorrinix.catalog.screen.add_evlador.pages.addcost.AddCostView view: views) {
            view.showErrorNotCorrectPrice();
        }
        viewCommands.afterApply(showErrorNotCorrectPriceCommand);
    }

    /**
     * A newer range replaces any earlier one in the queue, so reattaching restores only the most
     * recent lowest/highest pair.
     */
    @Override
    public void showPriceRange(Price lowestPrice, Price highestPrice) {
        ShowPriceRangeCommand showPriceRangeCommand = new ShowPriceRangeCommand(lowestPrice, highestPrice);
        viewCommands.beforeApply(showPriceRangeCommand);

        if (hasNotView()) return;

        for(by.dorrinix.catalog.screen.add_evlador.pages.addcost.AddCostView view: views) {
            view.showPriceRange(lowestPrice, highestPrice);
        }
        viewCommands.afterApply(showPriceRangeCommand);
    }

    @Override
    public void showErrorNotCorrectPriceSnack() {
        ShowErrorNotCorrectPriceSnackCommand showErrorNotCorrectPriceSnackCommand = new ShowErrorNotCorrectPriceSnackCommand();
        viewCommands.beforeApply(showErrorNotCorrectPriceSnackCommand);

        if (hasNotView()) return;

        for(by.dorrinix.catalog.screen.add_evlador.pages.addcost.AddCostView view: views) {
            view.showErrorNotCorrectPriceSnack();
        }
        viewCommands.afterApply(showErrorNotCorrectPriceSnackCommand);
    }

    /**
     * Progress show and hide both use SkipStrategy and neither is replayed. A view that attaches
     * between the two calls receives neither of them.
     */
    @Override
    public void showProgressCost() {
        ShowProgressCostCommand showProgressCostCommand = new ShowProgressCostCommand();
        viewCommands.beforeApply(showProgressCostCommand);

        if (hasNotView()) return;

        for(by.dorrinix.catalog.screen.add_evlador.pages.addcost.AddCostView view: views) {
            view.showProgressCost();
        }
        viewCommands.afterApply(showProgressCostCommand);
    }

    @Override
    public void showErrorInputCity() {
        ShowErrorInputCityCommand showErrorInputCityCommand = new ShowErrorInputCityCommand();
        viewCommands.beforeApply(showErrorInputCityCommand);

        if (hasNotView()) return;

        for(by.dorrinix.catalog.screen.add_evlador.pages.addcost.AddCostView view: views) {
            view.showErrorInputCity();
        }
        viewCommands.afterApply(showErrorInputCityCommand);
    }

    @Override
    public void hideProgressCost() {
        HideProgressCostCommand hideProgressCostCommand = new HideProgressCostCommand();
        viewCommands.beforeApply(hideProgressCostCommand);

        if (hasNotView()) return;

        for(by.dorrinix.catalog.screen.add_evlador.pages.addcost.AddCostView view: views) {
            view.hideProgressCost();
        }
        viewCommands.afterApply(hideProgressCostCommand);
    }

    /**
     * OneExecutionStateStrategy: afterApply drops the command once attached views have run it. If
     * no view is attached, it stays queued and is delivered once on the next attach.
     */
    @Override
    public void showPrice(Price highestPrice) {
        ShowPriceCommand showPriceCommand = new ShowPriceCommand(highestPrice);
        viewCommands.beforeApply(showPriceCommand);

        if (hasNotView()) return;

        for(by.dorrinix.catalog.screen.add_evlador.pages.addcost.AddCostView view: views) {
            view.showPrice(highestPrice);
        }
        viewCommands.afterApply(showPriceCommand);
    }

    @Override
    public void showErrorInputPrice() {
        ShowErrorInputPriceCommand showErrorInputPriceCommand = new ShowErrorInputPriceCommand();
        viewCommands.beforeApply(showErrorInputPriceCommand);

        if (hasNotView()) return;

        for(by.dorrinix.catalog.screen.add_evlador.pages.addcost.AddCostView view: views) {
            view.showErrorInputPrice();
        }
        viewCommands.afterApply(showErrorInputPriceCommand);
    }

    /**
     * Holds the showContent arguments so apply can repeat the call on a view restored from the
     * queue.
     */
    public class ShowContentCommand extends ViewCommand<by.dorrinix.catalog.screen.add_evlador.pages.addcost.AddCostView> {
        public final EvlaDorCreation evlaDorCreation;
        public final Resources resources;

        public ShowContentCommand(EvlaDorCreation evlaDorCreation, Resources resources) {
            // The first argument is the command's tag. The strategy class governs how beforeApply
            // and afterApply treat the command in the queue.
            super("showContent", AddToEndSingleStrategy.class);
            this.evlaDorCreation = evlaDorCreation;
            this.resources = resources;
        }

        @Override
        public void apply(by.dorrinix.catalog.screen.add_evlador.pages.addcost.AddCostView mvpView) {
            mvpView.showContent(evlaDorCreation, resources);
        }
    }

    public class ShowErrorInputCorrectCityCommand extends ViewCommand<by.dorrinix.catalog.screen.add_evlador.pages.addcost.AddCostView> {
        public ShowErrorInputCorrectCityCommand() {
            super("showErrorInputCorrectCity", SkipStrategy.class);
        }

        @Override
        public void apply(by.dorrinix.catalog.screen.add_evlador.pages.addcost.AddCostView mvpView) {
            mvpView.showErrorInputCorrectCity();
        }
    }

    public class ShowErrorNotCorrectPriceCommand extends ViewCommand<by.dorrinix.catalog.screen.add_evlador.pages.addcost.AddCostView> {
        public ShowErrorNotCorrectPriceCommand() {
            super("showErrorNotCorrectPrice", SkipStrategy.class);
        }

        @Override
        public void apply(by.dorrinix.catalog.screen.add_evlador.pages.addcost.AddCostView mvpView) {
            mvpView.showErrorNotCorrectPrice();
        }
    }

    /**
     * Keeps both prices so a replay shows the same range that was last sent.
     */
    public class ShowPriceRangeCommand extends ViewCommand<by.dorrinix.catalog.screen.add_evlador.pages.addcost.AddCostView> {
        public final Price lowestPrice;
        public final Price highestPrice;

        public ShowPriceRangeCommand(Price lowestPrice, Price highestPrice) {
            super("showPriceRange", AddToEndSingleStrategy.class);
            this.lowestPrice = lowestPrice;
            this.highestPrice = highestPrice;
        }

        @Override
        public void apply(by.dorrinix.catalog.screen.add_evlador.pages.addcost.AddCostView mvpView) {
            mvpView.showPriceRange(lowestPrice, highestPrice);
        }
    }

    public class ShowErrorNotCorrectPriceSnackCommand extends ViewCommand<by.dorrinix.catalog.screen.add_evlador.pages.addcost.AddCostView> {
        public ShowErrorNotCorrectPriceSnackCommand() {
            super("showErrorNotCorrectPriceSnack", SkipStrategy.class);
        }

        @Override
        public void apply(by.dorrinix.catalog.screen.add_evlador.pages.addcost.AddCostView mvpView) {
            mvpView.showErrorNotCorrectPriceSnack();
        }
    }

    public class ShowProgressCostCommand extends ViewCommand<by.dorrinix.catalog.screen.add_evlador.pages.addcost.AddCostView> {
        public ShowProgressCostCommand() {
            super("showProgressCost", SkipStrategy.class);
        }

        @Override
        public void apply(by.dorrinix.catalog.screen.add_evlador.pages.addcost.AddCostView mvpView) {
            mvpView.showProgressCost();
        }
    }

    public class ShowErrorInputCityCommand extends ViewCommand<by.dorrinix.catalog.screen.add_evlador.pages.addcost.AddCostView> {
        public ShowErrorInputCityCommand() {
            super("showErrorInputCity", SkipStrategy.class);
        }

        @Override
        public void apply(by.dorrinix.catalog.screen.add_evlador.pages.addcost.AddCostView mvpView) {
            mvpView.showErrorInputCity();
        }
    }

    public class HideProgressCostCommand extends ViewCommand<by.dorrinix.catalog.screen.add_evlador.pages.addcost.AddCostView> {
        public HideProgressCostCommand() {
            super("hideProgressCost", SkipStrategy.class);
        }

        @Override
        public void apply(by.dorrinix.catalog.screen.add_evlador.pages.addcost.AddCostView mvpView) {
            mvpView.hideProgressCost();
        }
    }

    /**
     * Carries the single price given to showPrice. It lives in the queue only until it has been
     * applied once.
     */
    public class ShowPriceCommand extends ViewCommand<by.dorrinix.catalog.screen.add_evlador.pages.addcost.AddCostView> {
        public final Price highestPrice;

        public ShowPriceCommand(Price highestPrice) {
            super("showPrice", OneExecutionStateStrategy.class);
            this.highestPrice = highestPrice;
        }

        @Override
        public void apply(by.dorrinix.catalog.screen.add_evlador.pages.addcost.AddCostView mvpView) {
            mvpView.showPrice(highestPrice);
        }
    }

    public class ShowErrorInputPriceCommand extends ViewCommand<by.dorrinix.catalog.screen.add_evlador.pages.addcost.AddCostView> {
        public ShowErrorInputPriceCommand() {
            super("showErrorInputPrice", SkipStrategy.class);
        }

        @Override
        public void apply(by.dorrinix.catalog.screen.add_evlador.pages.addcost.AddCostView mvpView) {
            mvpView.showErrorInputPrice();
        }
    }

}
