/*
 * Records the presenter's calls to EvlaDorView so that a view attaching later can get the same
 * screen state. Each interface method wraps its arguments in a command and passes it to
 * viewCommands.beforeApply, where the command's strategy can queue it or drop it. If no view is
 * attached, the method stops there; otherwise it calls the same method on every attached view and
 * then calls afterApply. When a view attaches, the queued commands are replayed through their
 * apply methods. AddToEndSingleStrategy keeps only the latest call per tag, SkipStrategy keeps
 * nothing, and OneExecutionStateStrategy keeps a call until it has run once.
 */
package by.dorrinix.catalog.screen.evlador;

import by.dorrinix.catalog.core.backend.entity.price.Price;
import by.dorrinix.catalog.core.backend.entity.second.EvlaDor;
import by.dorrinix.catalog.screen.delivery_order.DeliveryOrderInfo;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Extends Moxy's MvpViewState, which supplies the viewCommands queue and the views set read by
 * every method below. Because it implements EvlaDorView itself, it can stand in for a real view
 * and route every call through the queue.
 */
public class EvlaDorView$$State extends MvpViewState<EvlaDorView> implements EvlaDorView {

    @Override
    public void showCloseOfferProgress() {
        ShowCloseOfferProgressCommand command = new ShowCloseOfferProgressCommand();
        // The command is recorded before the view check, so a queueing strategy can keep it for
        // replay even when no view is attached.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, so beforeApply alone decides what happens to the
        // command: an AddToEndSingleStrategy command stays queued, while a SkipStrategy command is
        // lost.
        if (hasNotView()) {
            return;
        }

        // Views attached now get the call directly. The queued copy is replayed only to views that
        // attach afterwards, so an attached view is not called twice.
        for (EvlaDorView view : views) {
            view.showCloseOfferProgress();
        }

        // afterApply lets the strategy act after the call has run. Of the three strategies used
        // here, only OneExecutionStateStrategy acts at this point, removing the command so it is
        // not replayed.
        viewCommands.afterApply(command);
    }

    @Override
    public void showSmsCodeError(String str) {
        // This command is tagged "validateUser" rather than after the method name, and it uses
        // OneExecutionStateStrategy. The SMS code error is therefore shown once, either to the
        // views attached now or to the next view to attach, and never again.
        ValidateUserCommand command = new ValidateUserCommand(str);
        viewCommands.beforeApply(command);

        // With no view attached, the error stays queued, because afterApply is the step that
        // removes a one-time command. It is shown on the next attach and removed then.
        if (hasNotView()) {
            return;
        }

        for (EvlaDorView view : views) {
            view.showSmsCodeError(str);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showUpProgress() {
        // The show and hide calls for this indicator use different tags, so AddToEndSingleStrategy
        // keeps one of each in order of last call. For example, show, hide, show leaves the queue
        // as hide then show, so a replay ends with the indicator shown.
        ShowUpProgressCommand command = new ShowUpProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EvlaDorView view : views) {
            view.showUpProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showMessageOfferModeration() {
        // SkipStrategy commands are never queued. This message reaches only the views attached at
        // the moment of the call, and it is dropped if none are attached.
        ShowMessageOfferModerationCommand command = new ShowMessageOfferModerationCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EvlaDorView view : views) {
            view.showMessageOfferModeration();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showCalculateDeliveryProgress() {
        // This call pairs with hideCalculateDeliveryProgress under a separate tag, and
        // showCostDelivery has a tag of its own. A replay can therefore run progress, hide and
        // cost entries in the order they were last called.
        ShowCalculateDeliveryProgressCommand command = new ShowCalculateDeliveryProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EvlaDorView view : views) {
            view.showCalculateDeliveryProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void startBelpostOrderScreen(DeliveryOrderInfo deliveryOrderInfo, EvlaDor evlaDor) {
        // SkipStrategy means this command is never queued. The order screen is started only from
        // views attached now, never on a later attach.
        StartBelpostOrderScreenCommand command = new StartBelpostOrderScreenCommand(deliveryOrderInfo, evlaDor);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EvlaDorView view : views) {
            view.startBelpostOrderScreen(deliveryOrderInfo, evlaDor);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showContent(EvlaDorViewContent evlaDorViewContent) {
        // AddToEndSingleStrategy keeps only the newest content. For example, showProgress,
        // showContent(a), showContent(b) leaves the queue as showProgress then showContent(b), so
        // a replay never shows a.
        ShowContentCommand command = new ShowContentCommand(evlaDorViewContent);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EvlaDorView view : views) {
            view.showContent(evlaDorViewContent);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideUpProgress() {
        HideUpProgressCommand command = new HideUpProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EvlaDorView view : views) {
            view.hideUpProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideCalculateDeliveryProgress() {
        HideCalculateDeliveryProgressCommand command = new HideCalculateDeliveryProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EvlaDorView view : views) {
            view.hideCalculateDeliveryProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showMessageOfferClosed() {
        // Like the other offer messages, this call is not queued and is lost if no view is
        // attached.
        ShowMessageOfferClosedCommand command = new ShowMessageOfferClosedCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EvlaDorView view : views) {
            view.showMessageOfferClosed();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPhones(List<String> list) {
        // The command stores the list reference exactly as passed, with no copy made. Under
        // SkipStrategy it is never replayed.
        ShowPhonesCommand command = new ShowPhonesCommand(list);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EvlaDorView view : views) {
            view.showPhones(list);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showMessageOfferOpened() {
        ShowMessageOfferOpenedCommand command = new ShowMessageOfferOpenedCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EvlaDorView view : views) {
            view.showMessageOfferOpened();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress() {
        // This call's tag differs from those of showContent and showError, so a progress entry can
        // sit in the queue beside them. Replay follows their order of last call.
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EvlaDorView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(Throwable throwable) {
        // A second showError replaces the first in the queue. showClosedError has its own tag, so
        // its entry is kept alongside this one.
        ShowErrorCommand command = new ShowErrorCommand(throwable);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EvlaDorView view : views) {
            view.showError(throwable);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideOfferProgress() {
        // One hide tag serves both offer indicators. For example, showOpenOfferProgress,
        // hideOfferProgress, showCloseOfferProgress replays in that order, with
        // showCloseOfferProgress last.
        HideOfferProgressCommand command = new HideOfferProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EvlaDorView view : views) {
            view.hideOfferProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showNextUpTime(EvlaDor evlaDor) {
        // Only the most recent EvlaDor passed here is replayed to a newly attached view.
        ShowNextUpTimeCommand command = new ShowNextUpTimeCommand(evlaDor);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EvlaDorView view : views) {
            view.showNextUpTime(evlaDor);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void reauthenticate(Runnable runnable) {
        // The runnable is handed only to views attached now. It is not kept, so with no view
        // attached it never reaches any view.
        ReauthenticateCommand command = new ReauthenticateCommand(runnable);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EvlaDorView view : views) {
            view.reauthenticate(runnable);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showOpenOfferProgress() {
        ShowOpenOfferProgressCommand command = new ShowOpenOfferProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EvlaDorView view : views) {
            view.showOpenOfferProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showClosedError(Throwable throwable) {
        // This call keeps its own queued entry, separate from showError's. The newest throwable
        // replaces any earlier one.
        ShowClosedErrorCommand command = new ShowClosedErrorCommand(throwable);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EvlaDorView view : views) {
            view.showClosedError(throwable);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showCommonError() {
        // Takes no arguments and is not queued, so a view attached after this call never sees the
        // error.
        ShowCommonErrorCommand command = new ShowCommonErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EvlaDorView view : views) {
            view.showCommonError();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showGallery(EvlaDor evlaDor, int i) {
        // The position is forwarded as given, with no check against the EvlaDor. Under
        // SkipStrategy only views attached at the time open the gallery.
        ShowGalleryCommand command = new ShowGalleryCommand(evlaDor, i);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EvlaDorView view : views) {
            view.showGallery(evlaDor, i);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showCostDelivery(Price price) {
        // Only the latest Price is replayed. Each new call moves the cost entry to the end of the
        // queue.
        ShowCostDeliveryCommand command = new ShowCostDeliveryCommand(price);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EvlaDorView view : views) {
            view.showCostDelivery(price);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Carries the argument of showSmsCodeError for a one-time replay. The first super argument is
     * the tag that strategies match on, and the second argument selects the strategy.
     */
    public class ValidateUserCommand extends ViewCommand<EvlaDorView> {
        public final String smsCode;

        public ValidateUserCommand(String str) {
            super("validateUser", OneExecutionStateStrategy.class);
            this.smsCode = str;
        }

        @Override
        public void apply(EvlaDorView view) {
            view.showSmsCodeError(this.smsCode);
        }
    }

    public class ShowClosedErrorCommand extends ViewCommand<EvlaDorView> {
        public final Throwable throwable;

        public ShowClosedErrorCommand(Throwable throwable) {
            super("showClosedError", AddToEndSingleStrategy.class);
            this.throwable = throwable;
        }

        @Override
        public void apply(EvlaDorView view) {
            view.showClosedError(this.throwable);
        }
    }

    public class ShowErrorCommand extends ViewCommand<EvlaDorView> {
        public final Throwable throwable;

        public ShowErrorCommand(Throwable throwable) {
            super("showError", AddToEndSingleStrategy.class);
            this.throwable = throwable;
        }

        @Override
        public void apply(EvlaDorView view) {
            view.showError(this.throwable);
        }
    }

    /**
     * index holds showGallery's position argument. The command's constructor exists only to be
     * passed to beforeApply, because SkipStrategy never queues it.
     */
    public class ShowGalleryCommand extends ViewCommand<EvlaDorView> {
        public final int index;
        public final EvlaDor evlaDor;

        public ShowGalleryCommand(EvlaDor evlaDor, int i) {
            super("showGallery", SkipStrategy.class);
            this.evlaDor = evlaDor;
            this.index = i;
        }

        @Override
        public void apply(EvlaDorView view) {
            view.showGallery(this.evlaDor, this.index);
        }
    }

    /**
     * onSuccess is the stored runnable. This command never runs it; it only passes it to the view.
     */
    public class ReauthenticateCommand extends ViewCommand<EvlaDorView> {
        public final Runnable onSuccess;

        public ReauthenticateCommand(Runnable runnable) {
            super("reauthenticate", SkipStrategy.class);
            this.onSuccess = runnable;
        }

        @Override
        public void apply(EvlaDorView view) {
            view.reauthenticate(this.onSuccess);
        }
    }

    public class ShowMessageOfferModerationCommand extends ViewCommand<EvlaDorView> {
        public ShowMessageOfferModerationCommand() {
            super("showMessageOfferModeration", SkipStrategy.class);
        }

        @Override
        public void apply(EvlaDorView view) {
            view.showMessageOfferModeration();
        }
    }

    public class ShowMessageOfferClosedCommand extends ViewCommand<EvlaDorView> {
        public ShowMessageOfferClosedCommand() {
            super("showMessageOfferClosed", SkipStrategy.class);
        }

        @Override
        public void apply(EvlaDorView view) {
            view.showMessageOfferClosed();
        }
    }

    public class ShowMessageOfferOpenedCommand extends ViewCommand<EvlaDorView> {
        public ShowMessageOfferOpenedCommand() {
            super("showMessageOfferOpened", SkipStrategy.class);
        }

        @Override
        public void apply(EvlaDorView view) {
            view.showMessageOfferOpened();
        }
    }

    public class ShowCommonErrorCommand extends ViewCommand<EvlaDorView> {
        public ShowCommonErrorCommand() {
            super("showCommonError", SkipStrategy.class);
        }

        @Override
        public void apply(EvlaDorView view) {
            view.showCommonError();
        }
    }

    /**
     * apply is called only for queued commands, so with SkipStrategy this replay path does not
     * run.
     */
    public class ShowPhonesCommand extends ViewCommand<EvlaDorView> {
        public final List<String> phones;

        public ShowPhonesCommand(List<String> list) {
            super("showPhones", SkipStrategy.class);
            this.phones = list;
        }

        @Override
        public void apply(EvlaDorView view) {
            view.showPhones(this.phones);
        }
    }

    /**
     * Holds both arguments for apply, although SkipStrategy keeps this command out of the queue.
     */
    public class StartBelpostOrderScreenCommand extends ViewCommand<EvlaDorView> {
        public final DeliveryOrderInfo deliveryOrderInfo;
        public final EvlaDor evlaDor;

        public StartBelpostOrderScreenCommand(DeliveryOrderInfo deliveryOrderInfo, EvlaDor evlaDor) {
            super("startBelpostOrderScreen", SkipStrategy.class);
            this.deliveryOrderInfo = deliveryOrderInfo;
            this.evlaDor = evlaDor;
        }

        @Override
        public void apply(EvlaDorView view) {
            view.startBelpostOrderScreen(this.deliveryOrderInfo, this.evlaDor);
        }
    }

    public class ShowNextUpTimeCommand extends ViewCommand<EvlaDorView> {
        public final EvlaDor evlaDor;

        public ShowNextUpTimeCommand(EvlaDor evlaDor) {
            super("showNextUpTime", AddToEndSingleStrategy.class);
            this.evlaDor = evlaDor;
        }

        @Override
        public void apply(EvlaDorView view) {
            view.showNextUpTime(this.evlaDor);
        }
    }

    public class HideOfferProgressCommand extends ViewCommand<EvlaDorView> {
        public HideOfferProgressCommand() {
            super("hideOfferProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(EvlaDorView view) {
            view.hideOfferProgress();
        }
    }

    public class ShowCloseOfferProgressCommand extends ViewCommand<EvlaDorView> {
        public ShowCloseOfferProgressCommand() {
            super("showCloseOfferProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(EvlaDorView view) {
            view.showCloseOfferProgress();
        }
    }

    public class ShowOpenOfferProgressCommand extends ViewCommand<EvlaDorView> {
        public ShowOpenOfferProgressCommand() {
            super("showOpenOfferProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(EvlaDorView view) {
            view.showOpenOfferProgress();
        }
    }

    public class HideUpProgressCommand extends ViewCommand<EvlaDorView> {
        public HideUpProgressCommand() {
            super("hideUpProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(EvlaDorView view) {
            view.hideUpProgress();
        }
    }

    public class ShowUpProgressCommand extends ViewCommand<EvlaDorView> {
        public ShowUpProgressCommand() {
            super("showUpProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(EvlaDorView view) {
            view.showUpProgress();
        }
    }

    /**
     * Because the tag is fixed, each new cost command replaces the one before it in the queue.
     */
    public class ShowCostDeliveryCommand extends ViewCommand<EvlaDorView> {
        public final Price price;

        public ShowCostDeliveryCommand(Price price) {
            super("showCostDelivery", AddToEndSingleStrategy.class);
            this.price = price;
        }

        @Override
        public void apply(EvlaDorView view) {
            view.showCostDelivery(this.price);
        }
    }

    public class HideCalculateDeliveryProgressCommand extends ViewCommand<EvlaDorView> {
        public HideCalculateDeliveryProgressCommand() {
            super("hideCalculateDeliveryProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(EvlaDorView view) {
            view.hideCalculateDeliveryProgress();
        }
    }

    public class ShowCalculateDeliveryProgressCommand extends ViewCommand<EvlaDorView> {
        public ShowCalculateDeliveryProgressCommand() {
            super("showCalculateDeliveryProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(EvlaDorView view) {
            view.showCalculateDeliveryProgress();
        }
    }

    public class ShowProgressCommand extends ViewCommand<EvlaDorView> {
        public ShowProgressCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(EvlaDorView view) {
            view.showProgress();
        }
    }

    /**
     * apply is the replay step for a newly attached view. It passes the stored content unchanged.
     */
    public class ShowContentCommand extends ViewCommand<EvlaDorView> {
        public final EvlaDorViewContent evlaDorViewContent;

        public ShowContentCommand(EvlaDorViewContent evlaDorViewContent) {
            super("showContent", AddToEndSingleStrategy.class);
            this.evlaDorViewContent = evlaDorViewContent;
        }

        @Override
        public void apply(EvlaDorView view) {
            view.showContent(this.evlaDorViewContent);
        }
    }
}
