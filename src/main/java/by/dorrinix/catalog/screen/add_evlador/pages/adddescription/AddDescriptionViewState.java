/*
 * Sits between a presenter and the description-page views, recording each view call as a command
 * before passing it on to the attached views. Every method wraps its arguments in a command and
 * hands it to the inherited viewCommands queue. It then checks hasNotView, calls the same method
 * on each entry of views, and finally calls afterApply. The strategy given in each command
 * constructor decides what a view attached later is replayed: AddToEndSingleStrategy entries stay,
 * with a newer one replacing the queued one of the same kind; OneExecutionStateStrategy entries
 * stay only until one delivery; SkipStrategy entries are never stored. Each command links to
 * exactly one view method through its apply, so a replay makes the same call as a live one; follow
 * apply rather than the class name or tag when tracing a call.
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
 * Both views, the currently attached view list, and viewCommands, the replay queue, come from
 * MvpViewState; no state of its own is declared beyond the command classes.
 */
public final class AddDescriptionViewState extends MvpViewState<by.dorrinix.catalog.screen.add_evlador.pages.adddescription.AddDescriptionView> implements by.dorrinix.catalog.screen.add_evlador.pages.adddescription.AddDescriptionView {

    /**
     * Kept for replay under AddToEndSingleStrategy. A view attached after showEvlaDor(a) and
     * showEvlaDor(b) receives only showEvlaDor(b), because the second command displaces the first
     * of its class.
     */
    @Override
    public final void showEvlaDor(EvlaDorCreation offerCreation) {
        ShowContentCommand command = new ShowContentCommand(offerCreation);
        // beforeApply runs before the attached-view check so the strategy can store the command
        // even when no view is attached. Moving it below the return would drop every call made
        // while the screen is detached.
        viewCommands.beforeApply(command);

        // With no attached view, the loop and afterApply are skipped. Whatever beforeApply stored
        // stays queued for the next attach, and a SkipStrategy call is simply lost.
        if (hasNotView()) {
            return;
        }

        for (by.dorrinix.catalog.screen.add_evlador.pages.adddescription.AddDescriptionView view : views) {
            view.showEvlaDor(offerCreation);
        }

        // afterApply comes after live delivery. For OneExecutionStateStrategy commands it removes
        // the entry just delivered; for the other strategies used here it leaves the queue
        // unchanged.
        viewCommands.afterApply(command);
    }

    /**
     * The command uses SkipStrategy, so the call reaches only views attached right now and is
     * never replayed to a view that attaches later.
     */
    @Override
    public final void showProgressDialog() {
        ShowErrorInputDescriptionCommand command = new ShowErrorInputDescriptionCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (by.dorrinix.catalog.screen.add_evlador.pages.adddescription.AddDescriptionView view : views) {
            view.showProgressDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The flag is carried in ShowPriceFieldCommand.visible under AddToEndSingleStrategy. After
     * setLoadingState(true) and then setLoadingState(false) with no view attached, the queue holds
     * only the false command, and a later view gets setLoadingState(false) once.
     */
    @Override
    public final void setLoadingState(boolean show) {
        ShowPriceFieldCommand command = new ShowPriceFieldCommand(show);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (by.dorrinix.catalog.screen.add_evlador.pages.adddescription.AddDescriptionView view : views) {
            view.setLoadingState(show);
        }

        viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy: a detached view misses this call entirely.
     */
    @Override
    public final void showDraftSaved() {
        ShowErrorInputCityCommand command = new ShowErrorInputCityCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (by.dorrinix.catalog.screen.add_evlador.pages.adddescription.AddDescriptionView view : views) {
            view.showDraftSaved();
        }

        viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy: delivered only to views attached at the moment of the call.
     */
    @Override
    public final void showNextStep() {
        ShowErrorChooseProductCommand command = new ShowErrorChooseProductCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (by.dorrinix.catalog.screen.add_evlador.pages.adddescription.AddDescriptionView view : views) {
            view.showNextStep();
        }

        viewCommands.afterApply(command);
    }

    /**
     * OneExecutionStateStrategy keeps the command only until it has been delivered once. If a view
     * is attached, afterApply removes it straight away. If none is, the price waits in the queue,
     * is shown to the next view that attaches, and is then removed.
     */
    @Override
    public final void showPrice(Price price) {
        ShowPriceCommand command = new ShowPriceCommand(price);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (by.dorrinix.catalog.screen.add_evlador.pages.adddescription.AddDescriptionView view : views) {
            view.showPrice(price);
        }

        viewCommands.afterApply(command);
    }

    /**
     * OneExecutionStateStrategy: a message sent while detached is shown once on the next attach
     * and not again after that; a message sent while attached is not replayed.
     */
    @Override
    public final void showMessage(String message) {
        ShowPriceInputCommand command = new ShowPriceInputCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (by.dorrinix.catalog.screen.add_evlador.pages.adddescription.AddDescriptionView view : views) {
            view.showMessage(message);
        }

        viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy: not replayed, so a view attached afterwards keeps whatever description it
     * restores itself.
     */
    @Override
    public final void clearDescription() {
        ShowErrorNotCorrectPriceCommand command = new ShowErrorNotCorrectPriceCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (by.dorrinix.catalog.screen.add_evlador.pages.adddescription.AddDescriptionView view : views) {
            view.clearDescription();
        }

        viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy: only views attached at call time receive it.
     */
    @Override
    public final void hidePrice() {
        ShowErrorInputPriceCommand command = new ShowErrorInputPriceCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (by.dorrinix.catalog.screen.add_evlador.pages.adddescription.AddDescriptionView view : views) {
            view.hidePrice();
        }

        viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy with no arguments, so repeated calls leave a single queued entry and
     * a later view replays hideLoading once.
     */
    @Override
    public final void hideLoading() {
        HideProgressSearchTownsCommand command = new HideProgressSearchTownsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (by.dorrinix.catalog.screen.add_evlador.pages.adddescription.AddDescriptionView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy keeps only the latest list. After showTowns(listA) and then
     * showTowns(listB), a reattached view receives listB alone. The command holds the caller's
     * list reference, so changes made to that list later show up in the replay.
     */
    @Override
    public final void showTowns(List<Town> towns) {
        SetTownsCommand command = new SetTownsCommand(towns);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (by.dorrinix.catalog.screen.add_evlador.pages.adddescription.AddDescriptionView view : views) {
            view.showTowns(towns);
        }

        viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy: not stored, so a view attached later is not told to hide towns. Nothing queued
     * by an earlier showTowns is removed either, since that command is a different class.
     */
    @Override
    public final void hideTowns() {
        ShowErrorInputTelephoneCommand command = new ShowErrorInputTelephoneCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (by.dorrinix.catalog.screen.add_evlador.pages.adddescription.AddDescriptionView view : views) {
            view.hideTowns();
        }

        viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy: navigation happens only in views attached at the moment of the call and is
     * never replayed on a later attach.
     */
    @Override
    public final void navigateBack() {
        ShowErrorNotCorrectPriceSnackCommand command = new ShowErrorNotCorrectPriceSnackCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (by.dorrinix.catalog.screen.add_evlador.pages.adddescription.AddDescriptionView view : views) {
            view.navigateBack();
        }

        viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy: shown only to views attached at call time.
     */
    @Override
    public final void showDescriptionEmpty() {
        ShowErrorInputNameCommand command = new ShowErrorInputNameCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (by.dorrinix.catalog.screen.add_evlador.pages.adddescription.AddDescriptionView view : views) {
            view.showDescriptionEmpty();
        }

        viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy: a view that attaches afterwards does not see this error.
     */
    @Override
    public final void showTitleError() {
        ShowErrorDescriptionLimitsCommand command = new ShowErrorDescriptionLimitsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (by.dorrinix.catalog.screen.add_evlador.pages.adddescription.AddDescriptionView view : views) {
            view.showTitleError();
        }

        viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy: delivered live only, never queued.
     */
    @Override
    public final void showDescriptionError() {
        ShowErrorInputCorrectCityCommand command = new ShowErrorInputCorrectCityCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (by.dorrinix.catalog.screen.add_evlador.pages.adddescription.AddDescriptionView view : views) {
            view.showDescriptionError();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replayable command: its tag and AddToEndSingleStrategy go to the ViewCommand constructor,
     * and apply repeats showEvlaDor with the stored argument.
     */
    public final class ShowContentCommand extends ViewCommand<by.dorrinix.catalog.screen.add_evlador.pages.adddescription.AddDescriptionView> {

        /**
         * Holds the exact object passed to showEvlaDor, so a replay shows that object in its state
         * at replay time.
         */
        public final EvlaDorCreation content;

        public ShowContentCommand(EvlaDorCreation content) {
            super("showContent", AddToEndSingleStrategy.class);
            this.content = content;
        }

        @Override
        public final void apply(by.dorrinix.catalog.screen.add_evlador.pages.adddescription.AddDescriptionView view) {
            view.showEvlaDor(this.content);
        }
    }

    /**
     * The queue never stores it, so apply runs only if the library invokes it directly.
     */
    public final class ShowErrorInputDescriptionCommand extends ViewCommand<by.dorrinix.catalog.screen.add_evlador.pages.adddescription.AddDescriptionView> {

        public ShowErrorInputDescriptionCommand() {
            super("showErrorInputDescription", SkipStrategy.class);
        }

        @Override
        public final void apply(by.dorrinix.catalog.screen.add_evlador.pages.adddescription.AddDescriptionView view) {
            view.showProgressDialog();
        }
    }

    /**
     * Its apply calls setLoadingState, and repeated instances replace one another in the queue.
     */
    public final class ShowPriceFieldCommand extends ViewCommand<by.dorrinix.catalog.screen.add_evlador.pages.adddescription.AddDescriptionView> {

        /**
         * The flag given to setLoadingState, passed back unchanged on replay.
         */
        public final boolean visible;

        public ShowPriceFieldCommand(boolean visible) {
            super("showPriceField", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public final void apply(by.dorrinix.catalog.screen.add_evlador.pages.adddescription.AddDescriptionView view) {
            view.setLoadingState(this.visible);
        }
    }

    public final class ShowErrorInputCityCommand extends ViewCommand<by.dorrinix.catalog.screen.add_evlador.pages.adddescription.AddDescriptionView> {

        public ShowErrorInputCityCommand() {
            super("showErrorInputCity", SkipStrategy.class);
        }

        @Override
        public final void apply(by.dorrinix.catalog.screen.add_evlador.pages.adddescription.AddDescriptionView view) {
            view.showDraftSaved();
        }
    }

    public final class ShowErrorChooseProductCommand extends ViewCommand<by.dorrinix.catalog.screen.add_evlador.pages.adddescription.AddDescriptionView> {

        public ShowErrorChooseProductCommand() {
            super("showErrorChooseProduct", SkipStrategy.class);
        }

        @Override
        public final void apply(by.dorrinix.catalog.screen.add_evlador.pages.adddescription.AddDescriptionView view) {
            view.showNextStep();
        }
    }

    /**
     * OneExecutionStateStrategy command: at most one pending delivery of the stored price.
     */
    public final class ShowPriceCommand extends ViewCommand<by.dorrinix.catalog.screen.add_evlador.pages.adddescription.AddDescriptionView> {

        public final Price price;

        public ShowPriceCommand(Price price) {
            super("showPrice",OneExecutionStateStrategy.class);
            this.price = price;
        }

        @Override
        public final void apply(by.dorrinix.catalog.screen.add_evlador.pages.adddescription.AddDescriptionView view) {
            view.showPrice(this.price);
        }
    }

    /**
     * Carries the message text for showMessage under OneExecutionStateStrategy.
     */
    public final class ShowPriceInputCommand extends ViewCommand<by.dorrinix.catalog.screen.add_evlador.pages.adddescription.AddDescriptionView> {

        /**
         * The message string passed to showMessage, stored unchanged.
         */
        public final String priceInput;

        public ShowPriceInputCommand(String message) {
            super("showPriceInput", OneExecutionStateStrategy.class);
            this.priceInput = message;
        }

        @Override
        public final void apply(by.dorrinix.catalog.screen.add_evlador.pages.adddescription.AddDescriptionView view) {
            view.showMessage(this.priceInput);
        }
    }

    public final class ShowErrorNotCorrectPriceCommand extends ViewCommand<by.dorrinix.catalog.screen.add_evlador.pages.adddescription.AddDescriptionView> {

        public ShowErrorNotCorrectPriceCommand() {
            super("showErrorNotCorrectPrice", SkipStrategy.class);
        }

        @Override
        public final void apply(by.dorrinix.catalog.screen.add_evlador.pages.adddescription.AddDescriptionView view) {
            view.clearDescription();
        }
    }

    public final class ShowErrorInputPriceCommand extends ViewCommand<by.dorrinix.catalog.screen.add_evlador.pages.adddescription.AddDescriptionView> {

        public ShowErrorInputPriceCommand() {
            super("showErrorInputPrice", SkipStrategy.class);
        }

        @Override
        public final void apply(by.dorrinix.catalog.screen.add_evlador.pages.adddescription.AddDescriptionView view) {
            view.hidePrice();
        }
    }

    /**
     * Argument-free replayable command. Because AddToEndSingleStrategy is used, at most one
     * instance sits in the queue at a time.
     */
    public final class HideProgressSearchTownsCommand extends ViewCommand<by.dorrinix.catalog.screen.add_evlador.pages.adddescription.AddDescriptionView> {

        public HideProgressSearchTownsCommand() {
            super("hideProgressSearchTowns", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(by.dorrinix.catalog.screen.add_evlador.pages.adddescription.AddDescriptionView view) {
            view.hideLoading();
        }
    }

    /**
     * Replayable command carrying the latest town list for showTowns.
     */
    public final class SetTownsCommand extends ViewCommand<by.dorrinix.catalog.screen.add_evlador.pages.adddescription.AddDescriptionView> {

        public final List<Town> towns;

        public SetTownsCommand(List<Town> towns) {
            super("setTowns", AddToEndSingleStrategy.class);
            this.towns = towns;
        }

        @Override
        public final void apply(by.dorrinix.catalog.screen.add_evlador.pages.adddescription.AddDescriptionView view) {
            view.showTowns(this.towns);
        }
    }

    /**
     * Its apply calls hideTowns; the queue never stores it.
     */
    public final class ShowErrorInputTelephoneCommand extends ViewCommand<by.dorrinix.catalog.screen.add_evlador.pages.adddescription.AddDescriptionView> {

        public ShowErrorInputTelephoneCommand() {
            super("showErrorInputTelephone", SkipStrategy.class);
        }

        @Override
        public final void apply(by.dorrinix.catalog.screen.add_evlador.pages.adddescription.AddDescriptionView view) {
            view.hideTowns();
        }
    }

    /**
     * Its apply calls navigateBack; the queue never stores it.
     */
    public final class ShowErrorNotCorrectPriceSnackCommand extends ViewCommand<by.dorrinix.catalog.screen.add_evlador.pages.adddescription.AddDescriptionView> {

        public ShowErrorNotCorrectPriceSnackCommand() {
            super("showErrorNotCorrectPriceSnack", SkipStrategy.class);
        }

        @Override
        public final void apply(by.dorrinix.catalog.screen.add_evlador.pages.adddescription.AddDescriptionView view) {
            view.navigateBack();
        }
    }

    /**
     * Its apply calls showDescriptionEmpty; the queue never stores it.
     */
    public final class ShowErrorInputNameCommand extends ViewCommand<by.dorrinix.catalog.screen.add_evlador.pages.adddescription.AddDescriptionView> {

        public ShowErrorInputNameCommand() {
            super("showErrorInputName", SkipStrategy.class);
        }

        @Override
        public final void apply(by.dorrinix.catalog.screen.add_evlador.pages.adddescription.AddDescriptionView view) {
            view.showDescriptionEmpty();
        }
    }

    /**
     * Its apply calls showTitleError; the queue never stores it.
     */
    public final class ShowErrorDescriptionLimitsCommand extends ViewCommand<by.dorrinix.catalog.screen.add_evlador.pages.adddescription.AddDescriptionView> {

        public ShowErrorDescriptionLimitsCommand() {
            super("showErrorDescriptionLimits", SkipStrategy.class);
        }

        @Override
        public final void apply(by.dorrinix.catalog.screen.add_evlador.pages.adddescription.AddDescriptionView view) {
            view.showTitleError();
        }
    }

    /**
     * Its apply calls showDescriptionError; the queue never stores it.
     */
    public final class ShowErrorInputCorrectCityCommand extends ViewCommand<by.dorrinix.catalog.screen.add_evlador.pages.adddescription.AddDescriptionView> {

        public ShowErrorInputCorrectCityCommand() {
            super("showErrorInputCorrectCity", SkipStrategy.class);
        }

        @Override
        public final void apply(by.dorrinix.catalog.screen.add_evlador.pages.adddescription.AddDescriptionView view) {
            view.showDescriptionError();
        }
    }

}
