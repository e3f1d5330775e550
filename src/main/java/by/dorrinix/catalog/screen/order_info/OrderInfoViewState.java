/*
 * Moxy view state for the order info screen. Each OrderInfoView method builds a command holding
 * its arguments, passes it to viewCommands.beforeApply, calls the same method on every attached
 * view and then calls afterApply; with no view attached it returns right after beforeApply. The
 * strategy named by each command decides what the queue keeps for views that attach later.
 * ShowLoadingCommand, ErrorStateCommand and ShowCheckoutStateCommand share the tag STATE under
 * AddToEndSingleTagStrategy, so only the newest of them survives. Other commands use
 * OneExecutionStateStrategy for calls delivered once, AddToEndSingleStrategy for states replayed
 * on each attach, SkipStrategy for calls never stored, and AddOnceStrategy for the QR onboarding.
 */
package by.dorrinix.catalog.screen.order_info;

import by.dorrinix.catalog.screen.checkout.change_payment.RaldaviaCreditCardInfo;
import by.dorrinix.catalog.screen.qr_onboarding.QrOnboardingEntity;
import app.order.product.OrderTotalPrice;
import app.shop.model.ShopWarrantyEntity;
import cart2.CartOrderEntity;

import app.mvp.strategy.AddOnceStrategy;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public final class OrderInfoViewState extends MvpViewState<OrderInfoView> implements OrderInfoView {

    @Override
    public void show3dsView(String html) {
        Show3dsViewCommand command = new Show3dsViewCommand(html);
        // beforeApply must come first so the command is queued under its strategy even when
        // hasNotView returns early below.
        viewCommands.beforeApply(command);
        // Show3dsViewCommand uses OneExecutionStateStrategy: with no view attached it stays queued
        // and runs once on the next attach.
        if (hasNotView()) return;
        for (OrderInfoView view : views) {
            view.show3dsView(html);
        }
        // afterApply is reached only when a view exists; under OneExecutionStateStrategy it
        // removes the delivered command, while with no view the return above keeps it queued.
        viewCommands.afterApply(command);
    }

    @Override
    public void showQrOnboarding(QrOnboardingEntity qrEntity, CartOrderEntity orderEntity) {
        // AddOnceStrategy with the tag showQrOnboarding decides the queuing, and the QR entity and
        // the order travel together in one command.
        ShowQrOnboardingCommand command = new ShowQrOnboardingCommand(qrEntity, orderEntity);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (OrderInfoView view : views) {
            view.showQrOnboarding(qrEntity, orderEntity);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showByPartsWebView(String url, String confirmUrl) {
        // The by-parts web view is one-execution: if no view is attached, both URLs wait in the
        // queue and are shown once on the next attach.
        ShowByPartsWebViewCommand command = new ShowByPartsWebViewCommand(url, confirmUrl);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (OrderInfoView view : views) {
            view.showByPartsWebView(url, confirmUrl);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showReorderProgress(boolean show) {
        // ShowReorderProgressCommand uses SkipStrategy, so a view that attaches after this call
        // does not learn the current progress state.
        ShowReorderProgressCommand command = new ShowReorderProgressCommand(show);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (OrderInfoView view : views) {
            view.showReorderProgress(show);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showFillCardScreen() {
        // The fill-card, CVV, reorder-error and checkout commands are one-execution: delivered
        // once, then dropped from the queue.
        ShowFillCardScreenCommand command = new ShowFillCardScreenCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (OrderInfoView view : views) {
            view.showFillCardScreen();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showPostDiff(String message) {
        // AddToEndSingleStrategy replaces any queued ShowPostDiffCommand, so a view attaching
        // later sees only the newest message, and sees it again on each attach.
        ShowPostDiffCommand command = new ShowPostDiffCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (OrderInfoView view : views) {
            view.showPostDiff(message);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showError(Throwable throwable) {
        // ErrorStateCommand shares the STATE tag with loading and checkout state, so under
        // AddToEndSingleTagStrategy it replaces whichever of those was queued.
        ErrorStateCommand command = new ErrorStateCommand(throwable);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (OrderInfoView view : views) {
            view.showError(throwable);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (OrderInfoView view : views) {
            view.showLoading();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showSnackbarError(Integer status, String error) {
        // SkipStrategy means the snackbar reaches only the views attached at this moment and is
        // never replayed.
        ShowSnackbarErrorCommand command = new ShowSnackbarErrorCommand(status, error);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (OrderInfoView view : views) {
            view.showSnackbarError(status, error);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showCvvScreen(String id, String phone, long amount, boolean isCreditCard, Integer gpStatus) {
        // amount is passed as a primitive long while gpStatus is a boxed Integer that may be null;
        // both go into the command unchanged.
        ShowCvvScreenCommand command = new ShowCvvScreenCommand(id, phone, amount, isCreditCard, gpStatus);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (OrderInfoView view : views) {
            view.showCvvScreen(id, phone, amount, isCreditCard, gpStatus);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showReorderError() {
        // Unlike showReorderProgress, which uses SkipStrategy, the reorder error is one-execution,
        // so a view that is detached at the call still receives it once on attach.
        ShowReorderErrorCommand command = new ShowReorderErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (OrderInfoView view : views) {
            view.showReorderError();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showSmsValidation(String phone, boolean hasImprints) {
        // ShowSmsValidationCommand stays queued after delivery, so each later attach shows
        // validation again until another call of the same command class replaces it.
        ShowSmsValidationCommand command = new ShowSmsValidationCommand(phone, hasImprints);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (OrderInfoView view : views) {
            view.showSmsValidation(phone, hasImprints);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showCheckoutState(CartOrderEntity orderEntity, ShopWarrantyEntity warrantyEntity, boolean isGpayAvailable, boolean isDigitalCheck, int creditThreshold, boolean isEasyPayEnabled, boolean isCreditAgreementAvaliable, boolean isPaymentStep) {
        // The checkout state joins the STATE tag and replaces a queued loading or error command;
        // for example, showLoading then showCheckoutState leaves only the checkout state for a new
        // view.
        ShowCheckoutStateCommand command = new ShowCheckoutStateCommand(orderEntity, warrantyEntity, isGpayAvailable, isDigitalCheck, creditThreshold, isEasyPayEnabled, isCreditAgreementAvaliable, isPaymentStep);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (OrderInfoView view : views) {
            view.showCheckoutState(orderEntity, warrantyEntity, isGpayAvailable, isDigitalCheck, creditThreshold, isEasyPayEnabled, isCreditAgreementAvaliable, isPaymentStep);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showToolbarProgress(boolean show) {
        // Only the last toolbar flag is kept: calls with true then false leave a single command
        // with false for views that attach later.
        ShowToolbarProgressCommand command = new ShowToolbarProgressCommand(show);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (OrderInfoView view : views) {
            view.showToolbarProgress(show);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void changePayment(RaldaviaCreditCardInfo cardInfo, boolean cardRemoved, OrderTotalPrice price) {
        ChangePaymentCommand command = new ChangePaymentCommand(cardInfo, cardRemoved, price);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (OrderInfoView view : views) {
            view.changePayment(cardInfo, cardRemoved, price);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showConflictModifyDialog() {
        ShowConflictModifyDialogCommand command = new ShowConflictModifyDialogCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (OrderInfoView view : views) {
            view.showConflictModifyDialog();
        }
        viewCommands.afterApply(command);

    }

    @Override
    public void showCheckout() {
        // ShowCheckoutCommand is one-execution, so two showCheckout calls made while detached
        // queue two commands, and the next view receives showCheckout twice.
        ShowCheckoutCommand command = new ShowCheckoutCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (OrderInfoView view : views) {
            view.showCheckout();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setCreditProgress(int creditProgress) {
        // Under OneExecutionStateStrategy each value waits separately while no view is attached:
        // 10, 40 and 70 sent without a view reach the next view as three calls, in that order.
        SetCreditProgressCommand command = new SetCreditProgressCommand(creditProgress);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (OrderInfoView view : views) {
            view.setCreditProgress(creditProgress);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showCreateCreditProgress(boolean show) {
        // Only the latest create-credit progress flag is kept for replay.
        ShowCreateCreditProgressCommand command = new ShowCreateCreditProgressCommand(show);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (OrderInfoView view : views) {
            view.showCreateCreditProgress(show);
        }
        viewCommands.afterApply(command);
    }

    /**
     * firstUrl holds the url argument and secondUrl holds the confirmUrl argument, and apply
     * passes them back in that order.
     */
    public final class ShowByPartsWebViewCommand extends ViewCommand<OrderInfoView> {

        public final String firstUrl;

        public final String secondUrl;


        public ShowByPartsWebViewCommand(String firstUrl, String secondUrl) {
            super("showByPartsWebView", OneExecutionStateStrategy.class);
            this.firstUrl = firstUrl;
            this.secondUrl = secondUrl;
        }

        @Override
        public void apply(OrderInfoView view) {
            view.showByPartsWebView(firstUrl, secondUrl);
        }
    }

    /**
     * aBoolean holds the show flag given to showCreateCreditProgress.
     */
    public final class ShowCreateCreditProgressCommand extends ViewCommand<OrderInfoView> {

        public final boolean aBoolean;

        public ShowCreateCreditProgressCommand(boolean aBoolean) {
            super("showCreateCreditProgress", AddToEndSingleStrategy.class);
            this.aBoolean = aBoolean;
        }

        @Override
        public void apply(OrderInfoView view) {
            view.showCreateCreditProgress(aBoolean);
        }
    }

    public final class SetCreditProgressCommand extends ViewCommand<OrderInfoView> {

        public final int creditProgress;

        public SetCreditProgressCommand(int creditProgress) {
            super("setCreditProgress", OneExecutionStateStrategy.class);
            this.creditProgress = creditProgress;
        }

        @Override
        public void apply(OrderInfoView view) {
            view.setCreditProgress(creditProgress);
        }
    }

    public final class ShowToolbarProgressCommand extends ViewCommand<OrderInfoView> {

        public final boolean show;

        public ShowToolbarProgressCommand(boolean show) {
            super("showToolbarProgress", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(OrderInfoView view) {
            view.showToolbarProgress(show);
        }
    }

    public final class ShowCheckoutCommand extends ViewCommand<OrderInfoView> {

        public ShowCheckoutCommand() {
            super("showCheckout", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OrderInfoView view) {
            view.showCheckout();
        }
    }

    public final class ShowPostDiffCommand extends ViewCommand<OrderInfoView> {

        public final String message;

        public ShowPostDiffCommand(String message) {
            super("showPostDiff", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(OrderInfoView view) {
            view.showPostDiff(message);
        }
    }

    public final class ShowConflictModifyDialogCommand extends ViewCommand<OrderInfoView> {

        public ShowConflictModifyDialogCommand() {
            super("showConflictModifyDialog", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OrderInfoView view) {
            view.showConflictModifyDialog();
        }
    }

    /**
     * Holds the card info, removal flag and total price, and replays them to changePayment in the
     * same order.
     */
    public final class ChangePaymentCommand extends ViewCommand<OrderInfoView> {

        /**
         * This field holds the cardInfo argument, typed RaldaviaCreditCardInfo.
         */
        public final RaldaviaCreditCardInfo shopWarrantyEntity;

        public final boolean cardRemoved;

        public final OrderTotalPrice orderTotalPrice;

        public ChangePaymentCommand(RaldaviaCreditCardInfo shopWarrantyEntity, boolean cardRemoved, OrderTotalPrice orderTotalPrice) {
            // AddToEndSingleStrategy matches by command class, so any earlier ChangePaymentCommand
            // is removed whatever its arguments.
            super("changePayment", AddToEndSingleStrategy.class);
            this.shopWarrantyEntity = shopWarrantyEntity;
            this.cardRemoved = cardRemoved;
            this.orderTotalPrice = orderTotalPrice;
        }

        @Override
        public void apply(OrderInfoView view) {
            view.changePayment(shopWarrantyEntity, cardRemoved, orderTotalPrice);
        }
    }

    /**
     * Uses the shared STATE tag with AddToEndSingleTagStrategy, unlike the per-method tags of most
     * other commands here.
     */
    public final class ErrorStateCommand extends ViewCommand<OrderInfoView> {

        public final Throwable error;

        public ErrorStateCommand(Throwable error) {
            super("STATE", AddToEndSingleTagStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(OrderInfoView view) {
            view.showError(error);
        }
    }

    public final class ShowReorderProgressCommand extends ViewCommand<OrderInfoView> {

        public final boolean show;

        public ShowReorderProgressCommand(boolean show) {
            super("showReorderProgress", SkipStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(OrderInfoView view) {
            view.showReorderProgress(show);
        }
    }

    /**
     * Keeps the whole html string in the queue until a view runs it once.
     */
    public final class Show3dsViewCommand extends ViewCommand<OrderInfoView> {

        public final String html;

        public Show3dsViewCommand(String html) {
            super("show3dsView", OneExecutionStateStrategy.class);
            this.html = html;
        }

        @Override
        public void apply(OrderInfoView view) {
            view.show3dsView(html);
        }
    }

    public final class ShowFillCardScreenCommand extends ViewCommand<OrderInfoView> {

        public ShowFillCardScreenCommand() {
            super("showFillCardScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OrderInfoView view) {
            view.showFillCardScreen();
        }
    }

    public final class ShowSmsValidationCommand extends ViewCommand<OrderInfoView> {

        public final String phone;

        public final boolean hasImprints;

        public ShowSmsValidationCommand(String phone, boolean hasImprints) {
            super("showSmsValidation", AddToEndSingleStrategy.class);
            this.phone = phone;
            this.hasImprints = hasImprints;
        }

        @Override
        public void apply(OrderInfoView view) {
            view.showSmsValidation(phone, hasImprints);
        }
    }

    public final class ShowReorderErrorCommand extends ViewCommand<OrderInfoView> {

        public ShowReorderErrorCommand() {
            super("showReorderError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OrderInfoView view) {
            view.showReorderError();
        }
    }

    /**
     * onboardingEntity holds the qrEntity argument, and both fields go back to showQrOnboarding
     * unchanged.
     */
    public final class ShowQrOnboardingCommand extends ViewCommand<OrderInfoView> {

        public final QrOnboardingEntity onboardingEntity;

        public final CartOrderEntity orderEntity;

        public ShowQrOnboardingCommand(QrOnboardingEntity onboardingEntity, CartOrderEntity orderEntity) {
            // AddOnceStrategy comes from the app's own strategy package, not from Moxy.
            super("showQrOnboarding", AddOnceStrategy.class);
            this.onboardingEntity = onboardingEntity;
            this.orderEntity = orderEntity;
        }

        @Override
        public void apply(OrderInfoView view) {
            view.showQrOnboarding(onboardingEntity, orderEntity);
        }
    }

    /**
     * Carries no data; its place under the STATE tag is what matters for replay.
     */
    public final class ShowLoadingCommand extends ViewCommand<OrderInfoView> {

        public ShowLoadingCommand() {
            super("STATE", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(OrderInfoView view) {
            view.showLoading();
        }
    }

    /**
     * string holds the error argument, and status, a boxed Integer, is passed back as given, null
     * included.
     */
    public final class ShowSnackbarErrorCommand extends ViewCommand<OrderInfoView> {

        public final Integer status;

        public final String string;

        public ShowSnackbarErrorCommand(Integer status, String string) {
            super("showSnackbarError", SkipStrategy.class);
            this.status = status;
            this.string = string;
        }

        @Override
        public void apply(OrderInfoView view) {
            view.showSnackbarError(status, string);
        }
    }

    public final class ShowCvvScreenCommand extends ViewCommand<OrderInfoView> {

        public final String id;

        public final String phone;

        public final long amount;

        public final boolean isCreditCard;

        public final Integer gpStatus;

        public ShowCvvScreenCommand(String id, String phone, long amount, boolean isCreditCard, Integer gpStatus) {
            // A CVV request made while no view is attached is shown once on attach and then
            // dropped.
            super("showCvvScreen", OneExecutionStateStrategy.class);
            this.id = id;
            this.phone = phone;
            this.amount = amount;
            this.isCreditCard = isCreditCard;
            this.gpStatus = gpStatus;
        }

        @Override
        public void apply(OrderInfoView view) {
            view.showCvvScreen(id, phone, amount, isCreditCard, gpStatus);
        }
    }

    /**
     * Field names differ from showCheckoutState's parameters: hasGpayReqirement holds
     * isGpayAvailable, displayDigitalCheckAgreements holds isDigitalCheck,
     * displayCreditAgreementsOnThreshold holds creditThreshold, and isCreditAgreementAvailable
     * holds isCreditAgreementAvaliable; apply keeps the original order.
     */
    public final class ShowCheckoutStateCommand extends ViewCommand<OrderInfoView> {

        public final CartOrderEntity checkoutInfo;

        public final ShopWarrantyEntity shopWarranty;

        public final boolean hasGpayReqirement;

        public final boolean displayDigitalCheckAgreements;

        public final int displayCreditAgreementsOnThreshold;

        public final boolean isEasyPayEnabled;

        public final boolean isCreditAgreementAvailable;

        public final boolean isPaymentStep;

        public ShowCheckoutStateCommand(CartOrderEntity checkoutInfo, ShopWarrantyEntity shopWarranty, boolean hasGpayReqirement, boolean displayDigitalCheckAgreements, int displayCreditAgreementsOnThreshold, boolean isEasyPayEnabled, boolean isCreditAgreementAvailable, boolean isPaymentStep) {
            // With AddToEndSingleTagStrategy the tag STATE, not the class, decides what this
            // command replaces.
            super("STATE", AddToEndSingleTagStrategy.class);
            this.checkoutInfo = checkoutInfo;
            this.shopWarranty = shopWarranty;
            this.hasGpayReqirement = hasGpayReqirement;
            this.displayDigitalCheckAgreements = displayDigitalCheckAgreements;
            this.displayCreditAgreementsOnThreshold = displayCreditAgreementsOnThreshold;
            this.isEasyPayEnabled = isEasyPayEnabled;
            this.isCreditAgreementAvailable = isCreditAgreementAvailable;
            this.isPaymentStep = isPaymentStep;
        }

        @Override
        public void apply(OrderInfoView view) {
            view.showCheckoutState(checkoutInfo, shopWarranty, hasGpayReqirement, displayDigitalCheckAgreements, displayCreditAgreementsOnThreshold, isEasyPayEnabled, isCreditAgreementAvailable, isPaymentStep);
        }
    }
}
