/*
 * Records every call a presenter makes on AddDescriptionView as a command object and forwards it
 * to all attached views, so a view that attaches later can be brought up to date. Each method
 * builds its command, passes it to viewCommands.beforeApply and returns early when no view is
 * attached. Otherwise it calls the same method on each view in views, then calls afterApply. What
 * stays queued depends on the strategy class given to each command's constructor. SkipStrategy
 * commands are not kept, AddToEndSingleStrategy keeps only the latest command of its kind, and
 * OneExecutionStateStrategy keeps a command until it has been applied once.
 */
package by.dorrinix.catalog.screen.add_evlador.pages.adddescription;

import by.dorrinix.catalog.core.backend.entity.geo.Town;
import by.dorrinix.catalog.core.backend.entity.price.Price;
import by.dorrinix.catalog.screen.add_evlador.EvlaDorCreation;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Every method follows the same steps; the strategy named in each command constructor is the only
 * thing that changes queue behaviour, so it must stay in step with the annotations on
 * AddDescriptionView.
 */
public class AddDescriptionView$$State extends MvpViewState<AddDescriptionView> implements AddDescriptionView {

    @Override
    public void showErrorInputTelephone() {
        // A fresh command is built on every call, even with no view attached, because beforeApply
        // may queue it for replay.
        ShowErrorInputTelephoneCommand showErrorInputTelephoneCommand = new ShowErrorInputTelephoneCommand();
        // beforeApply runs the command's strategy against the queue; with SkipStrategy nothing is
        // stored, so this error reaches only views attached at this moment.
        viewCommands.beforeApply(showErrorInputTelephoneCommand);

        // With no view attached the method ends here without afterApply; queued commands are
        // replayed through their apply methods when a view attaches.
        if (hasNotView()) return;

        // Every attached view gets the call, not just the first one.
        for (AddDescriptionView view : views) {
            view.showErrorInputTelephone();
        }

        // afterApply lets the strategy adjust the queue after the views are updated; SkipStrategy
        // has nothing to remove.
        viewCommands.afterApply(showErrorInputTelephoneCommand);
    }


    /**
     * The tag string equals the method name, and apply calls that same method on the given view.
     */
    public class ShowErrorInputTelephoneCommand extends ViewCommand<AddDescriptionView> {

        public ShowErrorInputTelephoneCommand() {
            super("showErrorInputTelephone", SkipStrategy.class);
        }

        @Override
        public void apply(AddDescriptionView mvpView) {
            mvpView.showErrorInputTelephone();
        }
    }


    @Override
    public void showContent(EvlaDorCreation offer) {
        // The offer is stored by reference, so a replay shows the object as it is at replay time,
        // not at call time.
        ShowContentCommand showContentCommand = new ShowContentCommand(offer);
        // Under AddToEndSingleStrategy an earlier queued showContent is dropped and this one
        // appended, so a reattached view receives only the most recent offer.
        viewCommands.beforeApply(showContentCommand);

        if (hasNotView()) return;

        for (AddDescriptionView view : views) {
            view.showContent(offer);
        }

        viewCommands.afterApply(showContentCommand);
    }


    public class ShowContentCommand extends ViewCommand<AddDescriptionView> {

        public final EvlaDorCreation offer;

        public ShowContentCommand(final EvlaDorCreation offer) {
            super("showContent", AddToEndSingleStrategy.class);
            this.offer = offer;
        }

        @Override
        public void apply(AddDescriptionView mvpView) {
            mvpView.showContent(offer);
        }
    }


    @Override
    public void showErrorInputDescription() {
        // As with the other error commands, nothing is kept when no view is attached, so this
        // error is lost if the view is detached at that moment.
        ShowErrorInputDescriptionCommand showErrorInputDescriptionCommand = new ShowErrorInputDescriptionCommand();
        viewCommands.beforeApply(showErrorInputDescriptionCommand);

        if (hasNotView()) return;

        for (AddDescriptionView view : views) {
            view.showErrorInputDescription();
        }

        viewCommands.afterApply(showErrorInputDescriptionCommand);
    }


    public class ShowErrorInputDescriptionCommand extends ViewCommand<AddDescriptionView> {

        public ShowErrorInputDescriptionCommand() {
            super("showErrorInputDescription", SkipStrategy.class);
        }

        @Override
        public void apply(AddDescriptionView mvpView) {
            mvpView.showErrorInputDescription();
        }
    }


    @Override
    public void showErrorChooseProduct() {
        ShowErrorChooseProductCommand showErrorChooseProductCommand = new ShowErrorChooseProductCommand();
        viewCommands.beforeApply(showErrorChooseProductCommand);

        if (hasNotView()) return;

        for (AddDescriptionView view : views) {
            view.showErrorChooseProduct();
        }

        viewCommands.afterApply(showErrorChooseProductCommand);
    }


    public class ShowErrorChooseProductCommand extends ViewCommand<AddDescriptionView> {

        public ShowErrorChooseProductCommand() {
            super("showErrorChooseProduct", SkipStrategy.class);
        }

        @Override
        public void apply(AddDescriptionView mvpView) {
            mvpView.showErrorChooseProduct();
        }
    }


    @Override
    public void showErrorInputCorrectCity() {
        ShowErrorInputCorrectCityCommand showErrorInputCorrectCityCommand = new ShowErrorInputCorrectCityCommand();
        viewCommands.beforeApply(showErrorInputCorrectCityCommand);

        if (hasNotView()) return;

        for (AddDescriptionView view : views) {
            view.showErrorInputCorrectCity();
        }

        viewCommands.afterApply(showErrorInputCorrectCityCommand);
    }


    public class ShowErrorInputCorrectCityCommand extends ViewCommand<AddDescriptionView> {

        public ShowErrorInputCorrectCityCommand() {
            super("showErrorInputCorrectCity", SkipStrategy.class);
        }

        @Override
        public void apply(AddDescriptionView mvpView) {
            mvpView.showErrorInputCorrectCity();
        }
    }


    @Override
    public void showPriceField(boolean enableNoPrice) {
        // Only the last call survives in the queue: calls with true and then false leave one
        // command with enableNoPrice false.
        ShowPriceFieldCommand showPriceFieldCommand = new ShowPriceFieldCommand(enableNoPrice);
        viewCommands.beforeApply(showPriceFieldCommand);

        if (hasNotView()) return;

        for (AddDescriptionView view : views) {
            view.showPriceField(enableNoPrice);
        }

        viewCommands.afterApply(showPriceFieldCommand);
    }


    public class ShowPriceFieldCommand extends ViewCommand<AddDescriptionView> {

        /**
         * A primitive copied at call time, so replay always uses the value passed to that call.
         */
        public final boolean enableNoPrice;

        public ShowPriceFieldCommand(boolean enableNoPrice) {
            super("showPriceField", AddToEndSingleStrategy.class);
            this.enableNoPrice = enableNoPrice;
        }

        @Override
        public void apply(AddDescriptionView mvpView) {
            mvpView.showPriceField(enableNoPrice);
        }
    }


    @Override
    public void showErrorNotCorrectPrice() {
        ShowErrorNotCorrectPriceCommand showErrorNotCorrectPriceCommand = new ShowErrorNotCorrectPriceCommand();
        viewCommands.beforeApply(showErrorNotCorrectPriceCommand);

        if (hasNotView()) return;

        for (AddDescriptionView view : views) {
            view.showErrorNotCorrectPrice();
        }

        viewCommands.afterApply(showErrorNotCorrectPriceCommand);
    }


    public class ShowErrorNotCorrectPriceCommand extends ViewCommand<AddDescriptionView> {

        public ShowErrorNotCorrectPriceCommand() {
            super("showErrorNotCorrectPrice", SkipStrategy.class);
        }

        @Override
        public void apply(AddDescriptionView mvpView) {
            mvpView.showErrorNotCorrectPrice();
        }
    }


    @Override
    public void showErrorDescriptionLimits() {
        ShowErrorDescriptionLimitsCommand showErrorDescriptionLimitsCommand = new ShowErrorDescriptionLimitsCommand();
        viewCommands.beforeApply(showErrorDescriptionLimitsCommand);

        if (hasNotView()) return;

        for (AddDescriptionView view : views) {
            view.showErrorDescriptionLimits();
        }

        viewCommands.afterApply(showErrorDescriptionLimitsCommand);
    }


    public class ShowErrorDescriptionLimitsCommand extends ViewCommand<AddDescriptionView> {

        public ShowErrorDescriptionLimitsCommand() {
            super("showErrorDescriptionLimits", SkipStrategy.class);
        }

        @Override
        public void apply(AddDescriptionView mvpView) {
            mvpView.showErrorDescriptionLimits();
        }
    }


    @Override
    public void showErrorNotCorrectPriceSnack() {
        ShowErrorNotCorrectPriceSnackCommand showErrorNotCorrectPriceSnackCommand = new ShowErrorNotCorrectPriceSnackCommand();
        viewCommands.beforeApply(showErrorNotCorrectPriceSnackCommand);

        if (hasNotView()) return;

        for (AddDescriptionView view : views) {
            view.showErrorNotCorrectPriceSnack();
        }

        viewCommands.afterApply(showErrorNotCorrectPriceSnackCommand);
    }


    public class ShowErrorNotCorrectPriceSnackCommand extends ViewCommand<AddDescriptionView> {

        public ShowErrorNotCorrectPriceSnackCommand() {
            super("showErrorNotCorrectPriceSnack", SkipStrategy.class);
        }

        @Override
        public void apply(AddDescriptionView mvpView) {
            mvpView.showErrorNotCorrectPriceSnack();
        }
    }


    @Override
    public void showErrorInputCity() {
        ShowErrorInputCityCommand showErrorInputCityCommand = new ShowErrorInputCityCommand();
        viewCommands.beforeApply(showErrorInputCityCommand);

        if (hasNotView()) return;

        for (AddDescriptionView view : views) {
            view.showErrorInputCity();
        }

        viewCommands.afterApply(showErrorInputCityCommand);
    }


    public class ShowErrorInputCityCommand extends ViewCommand<AddDescriptionView> {

        public ShowErrorInputCityCommand() {
            super("showErrorInputCity", SkipStrategy.class);
        }

        @Override
        public void apply(AddDescriptionView mvpView) {
            mvpView.showErrorInputCity();
        }
    }


    @Override
    public void showPrice(Price price) {
        // Under OneExecutionStateStrategy, if no view is attached the command waits in the queue.
        // It is applied once when a view attaches and then removed, so a later reattach does not
        // set the price again.
        ShowPriceCommand showPriceCommand = new ShowPriceCommand(price);
        viewCommands.beforeApply(showPriceCommand);

        if (hasNotView()) return;

        for (AddDescriptionView view : views) {
            view.showPrice(price);
        }

        viewCommands.afterApply(showPriceCommand);
    }


    public class ShowPriceCommand extends ViewCommand<AddDescriptionView> {

        /**
         * Held by reference only until the command is removed after its single application.
         */
        public final Price price;

        public ShowPriceCommand(Price price) {
            super("showPrice", OneExecutionStateStrategy.class);
            this.price = price;
        }

        @Override
        public void apply(AddDescriptionView mvpView) {
            mvpView.showPrice(price);
        }
    }


    @Override
    public void showErrorInputName() {
        ShowErrorInputNameCommand showErrorInputNameCommand = new ShowErrorInputNameCommand();
        viewCommands.beforeApply(showErrorInputNameCommand);

        if (hasNotView()) return;

        for (AddDescriptionView view : views) {
            view.showErrorInputName();
        }

        viewCommands.afterApply(showErrorInputNameCommand);
    }


    public class ShowErrorInputNameCommand extends ViewCommand<AddDescriptionView> {

        public ShowErrorInputNameCommand() {
            super("showErrorInputName", SkipStrategy.class);
        }

        @Override
        public void apply(AddDescriptionView mvpView) {
            mvpView.showErrorInputName();
        }
    }


    @Override
    public void setTowns(List<Town> towns) {
        // The towns list is held by reference; if the caller later changes that same list, a
        // replay shows the changed contents.
        SetTownsCommand setTownsCommand = new SetTownsCommand(towns);
        viewCommands.beforeApply(setTownsCommand);

        if (hasNotView()) return;

        for (AddDescriptionView view : views) {
            view.setTowns(towns);
        }

        viewCommands.afterApply(setTownsCommand);
    }


    public class SetTownsCommand extends ViewCommand<AddDescriptionView> {

        public final List<Town> towns;

        public SetTownsCommand(final List<Town> towns) {
            // Only the most recent towns list is kept for replay; earlier setTowns commands are
            // dropped.
            super("setTowns", AddToEndSingleStrategy.class);
            this.towns = towns;
        }

        @Override
        public void apply(AddDescriptionView mvpView) {
            mvpView.setTowns(towns);
        }
    }


    @Override
    public void hideProgressSearchTowns() {
        // Kept under AddToEndSingleStrategy, so a reattached view replays the hide;
        // AddDescriptionView declares no method that shows this progress.
        HideProgressSearchTownsCommand hideProgressSearchTownsCommand = new HideProgressSearchTownsCommand();
        viewCommands.beforeApply(hideProgressSearchTownsCommand);

        if (hasNotView()) return;

        for (AddDescriptionView view : views) {
            view.hideProgressSearchTowns();
        }

        viewCommands.afterApply(hideProgressSearchTownsCommand);
    }


    public class HideProgressSearchTownsCommand extends ViewCommand<AddDescriptionView> {

        public HideProgressSearchTownsCommand() {
            super("hideProgressSearchTowns", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddDescriptionView mvpView) {
            mvpView.hideProgressSearchTowns();
        }
    }


    @Override
    public void showPriceInput(String price) {
        // String counterpart of showPrice with the same one-time delivery: once applied, later
        // attaches do not receive it again.
        ShowPriceInputCommand showPriceInputCommand = new ShowPriceInputCommand(price);
        viewCommands.beforeApply(showPriceInputCommand);

        if (hasNotView()) return;

        for (AddDescriptionView view : views) {
            view.showPriceInput(price);
        }

        viewCommands.afterApply(showPriceInputCommand);
    }


    public class ShowPriceInputCommand extends ViewCommand<AddDescriptionView> {

        public final String price;

        public ShowPriceInputCommand(String price) {
            super("showPriceInput", OneExecutionStateStrategy.class);
            this.price = price;
        }

        @Override
        public void apply(AddDescriptionView mvpView) {
            mvpView.showPriceInput(price);
        }
    }


    @Override
    public void showErrorInputPrice() {
        // Last of the SkipStrategy error commands; like the others, it reaches only views attached
        // at the time of the call.
        ShowErrorInputPriceCommand showErrorInputPriceCommand = new ShowErrorInputPriceCommand();
        viewCommands.beforeApply(showErrorInputPriceCommand);

        if (hasNotView()) return;

        for (AddDescriptionView view : views) {
            view.showErrorInputPrice();
        }

        viewCommands.afterApply(showErrorInputPriceCommand);
    }


    public class ShowErrorInputPriceCommand extends ViewCommand<AddDescriptionView> {

        public ShowErrorInputPriceCommand() {
            super("showErrorInputPrice", SkipStrategy.class);
        }

        @Override
        public void apply(AddDescriptionView mvpView) {
            mvpView.showErrorInputPrice();
        }
    }
}
