/*
 * Moxy view state for the guest pickup-point checkout screen. Each GuestPickupPointView call is
 * wrapped in a ViewCommand, registered with the command queue, forwarded to every attached view
 * and then marked as applied. The strategy of each command decides what is kept while no view is
 * attached. AddToEndSingle keeps only the latest command of its kind for replay, OneExecutionState
 * waits for the next view and runs once, and Skip keeps nothing. Every forwarding method follows
 * the same order (beforeApply, the no-view check, the loop, then afterApply), so a command queued
 * with no view attached is never marked as applied.
 */
package by.dorrinix.catalog.screen.checkout_guest.delivery.pickup_point;

import app.delivery.town.DeliveryTownEntity;

import app.mvp.strategy.ReplaceSameTagStrategy;

import by.dorrinix.catalog.core.backend.entity.order.guest.GuestPhoneAttempts;
import by.dorrinix.catalog.screen.add_delivery_order.UserContacts;

import java.util.Iterator;
import java.util.List;

import lv.h_2;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import pickup.point.PickupPointEntity;

public final class CheckoutPickupPointViewState extends MvpViewState<GuestPickupPointView> implements GuestPickupPointView {

    /**
     * Queued under the updateToolbarSubtitle tag with AddToEndSingleStrategy, so a view that
     * attaches later sees only the last subtitle set, not every earlier one.
     */
    public final class UpdateToolbarSubtitleCommand extends ViewCommand<GuestPickupPointView> {
        public final String subtitle;
        public final Integer subtitleId;

        /**
         * subtitleId is a boxed Integer and may be null; both values reach the view exactly as
         * given.
         */
        public UpdateToolbarSubtitleCommand(Integer subtitleId, String subtitle) {
            super("updateToolbarSubtitle", AddToEndSingleStrategy.class);
            this.subtitleId = subtitleId;
            this.subtitle = subtitle;
        }

        @Override
        public void apply(GuestPickupPointView guestPickupPointView) {
            guestPickupPointView.updateToolbarSubtitle(this.subtitleId, this.subtitle);
        }
    }

    /**
     * Both flags travel in one command, so replaying the latest one restores the toolbar and
     * subtitle progress together.
     */
    public final class ShowToolbarProgressCommand extends ViewCommand<GuestPickupPointView> {
        public final boolean showProgress;
        public final boolean showSubtitleProgress;

        public ShowToolbarProgressCommand(boolean showProgress, boolean showSubtitleProgress) {
            super("showToolbarProgress", AddToEndSingleStrategy.class);
            this.showProgress = showProgress;
            this.showSubtitleProgress = showSubtitleProgress;
        }

        @Override
        public void apply(GuestPickupPointView guestPickupPointView) {
            guestPickupPointView.showToolbarProgress(this.showProgress, this.showSubtitleProgress);
        }
    }

    /**
     * Carries no data. A repeated call replaces the queued copy instead of adding another, so a
     * reattached view receives it once.
     */
    public final class ShowCloseOrderCommand extends ViewCommand<GuestPickupPointView> {
        public ShowCloseOrderCommand() {
            super("showCloseOrder", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(GuestPickupPointView guestPickupPointView) {
            guestPickupPointView.showCloseOrder();
        }
    }

    /**
     * A one-shot navigation: it runs on the current or next attached view and is dropped after
     * that, so a later reattach does not open the description again.
     */
    public final class ShowPickupPointDescScreenCommand extends ViewCommand<GuestPickupPointView> {
        public ShowPickupPointDescScreenCommand() {
            super("showPickupPointDescScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GuestPickupPointView guestPickupPointView) {
            guestPickupPointView.showPickupPointDescScreen();
        }
    }

    /**
     * SkipStrategy stores nothing, so a town sent while no view is attached is simply lost.
     */
    public final class UpdateDeliveryTownCommand extends ViewCommand<GuestPickupPointView> {
        public final DeliveryTownEntity town;

        public UpdateDeliveryTownCommand(DeliveryTownEntity deliveryTownEntity) {
            super("updateDeliveryTown", SkipStrategy.class);
            this.town = deliveryTownEntity;
        }

        @Override
        public void apply(GuestPickupPointView guestPickupPointView) {
            guestPickupPointView.updateDeliveryTown(this.town);
        }
    }

    /**
     * The view is asked to save contacts once; if no view is attached, the request waits for the
     * next one.
     */
    public final class SaveContactsCommand extends ViewCommand<GuestPickupPointView> {
        public SaveContactsCommand() {
            super("saveContacts", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GuestPickupPointView guestPickupPointView) {
            guestPickupPointView.saveContacts();
        }
    }

    public final class ShowErrorInFieldsCommand extends ViewCommand<GuestPickupPointView> {
        /**
         * Stores the list reference as given, so later changes to that list appear when the
         * command is replayed.
         */
        public final List<h_2<String, String>> errors;

        public ShowErrorInFieldsCommand(List<h_2<String, String>> list) {
            super("showErrorInFields", AddToEndSingleStrategy.class);
            this.errors = list;
        }

        @Override
        public void apply(GuestPickupPointView guestPickupPointView) {
            guestPickupPointView.showErrorInFields(this.errors);
        }
    }

    /**
     * The constructor takes subtitleId, message, errorType, but apply passes message, errorType,
     * subtitleId to the view. Keep both orders in step when changing either signature.
     */
    public final class ShowSnackbarErrorCommand extends ViewCommand<GuestPickupPointView> {
        public final int errorType;
        public final String message;
        public final Integer subtitleId;

        public ShowSnackbarErrorCommand(Integer subtitleId, String message, int errorType) {
            super("showSnackbarError", OneExecutionStateStrategy.class);
            this.subtitleId = subtitleId;
            this.message = message;
            this.errorType = errorType;
        }

        @Override
        public void apply(GuestPickupPointView guestPickupPointView) {
            guestPickupPointView.showSnackbarError(this.message, this.errorType, this.subtitleId);
        }
    }

    /**
     * Kept for replay, so a recreated view returns to the phone input step.
     */
    public final class ShowInputPhoneCommand extends ViewCommand<GuestPickupPointView> {
        public ShowInputPhoneCommand() {
            super("showInputPhone", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(GuestPickupPointView guestPickupPointView) {
            guestPickupPointView.showInputPhone();
        }
    }

    /**
     * The code error is shown once and is not replayed to a view that attaches afterwards.
     */
    public final class ShowCodeErrorCommand extends ViewCommand<GuestPickupPointView> {
        public final String code;

        public ShowCodeErrorCommand(String code) {
            super("showCodeError", OneExecutionStateStrategy.class);
            this.code = code;
        }

        @Override
        public void apply(GuestPickupPointView guestPickupPointView) {
            guestPickupPointView.showCodeError(this.code);
        }
    }

    /**
     * The validated phone is kept for replay, and a newer success command replaces an older one.
     */
    public final class ShowValidateSuccessCommand extends ViewCommand<GuestPickupPointView> {
        public final String phone;

        public ShowValidateSuccessCommand(String phone) {
            super("showValidateSuccess", AddToEndSingleStrategy.class);
            this.phone = phone;
        }

        @Override
        public void apply(GuestPickupPointView guestPickupPointView) {
            guestPickupPointView.showValidateSuccess(this.phone);
        }
    }

    /**
     * A single continuation signal with no data; once it has run, it is not repeated on reattach.
     */
    public final class ContinueCheckUserContactsCommand extends ViewCommand<GuestPickupPointView> {
        public ContinueCheckUserContactsCommand() {
            super("continueCheckUserContacts", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GuestPickupPointView guestPickupPointView) {
            guestPickupPointView.continueCheckUserContacts();
        }
    }

    /**
     * Keeps the phone and its GuestPhoneAttempts together, so a recreated view rebuilds the
     * confirmation step from the latest call.
     */
    public final class ShowConfirmCodeCommand extends ViewCommand<GuestPickupPointView> {
        public final GuestPhoneAttempts attempts;
        public final String phone;

        public ShowConfirmCodeCommand(String phone, GuestPhoneAttempts guestPhoneAttempts) {
            super("showConfirmCode", AddToEndSingleStrategy.class);
            this.phone = phone;
            this.attempts = guestPhoneAttempts;
        }

        @Override
        public void apply(GuestPickupPointView guestPickupPointView) {
            guestPickupPointView.showConfirmCode(this.phone, this.attempts);
        }
    }

    /**
     * The constructor takes showProgress then type, while apply hands type then showProgress to
     * the view.
     */
    public final class ShowPhoneProgressCommand extends ViewCommand<GuestPickupPointView> {
        public final boolean showProgress;
        public final String type;

        public ShowPhoneProgressCommand(boolean showProgress, String type) {
            super("showPhoneProgress", AddToEndSingleStrategy.class);
            this.showProgress = showProgress;
            this.type = type;
        }

        @Override
        public void apply(GuestPickupPointView guestPickupPointView) {
            guestPickupPointView.showPhoneProgress(this.type, this.showProgress);
        }
    }

    /**
     * The SMS code is delivered once, so a view attached later is not filled with it again.
     */
    public final class ShowSmsCodeCommand extends ViewCommand<GuestPickupPointView> {
        public final String code;

        public ShowSmsCodeCommand(String code) {
            super("showSmsCode", OneExecutionStateStrategy.class);
            this.code = code;
        }

        @Override
        public void apply(GuestPickupPointView guestPickupPointView) {
            guestPickupPointView.showSmsCode(this.code);
        }
    }

    /**
     * The constructor takes orderId then deliveryMethod, and the view method takes deliveryMethod
     * then orderId. For example, showPickupPointsScreen(2, 15L) builds the command with (15L, 2),
     * and apply calls the view with (2, 15L).
     */
    public final class ShowPickupPointsScreenCommand extends ViewCommand<GuestPickupPointView> {
        public final int deliveryMethod;
        public final long orderId;

        public ShowPickupPointsScreenCommand(long orderId, int deliveryMethod) {
            super("showPickupPointsScreen", OneExecutionStateStrategy.class);
            this.orderId = orderId;
            this.deliveryMethod = deliveryMethod;
        }

        @Override
        public void apply(GuestPickupPointView guestPickupPointView) {
            guestPickupPointView.showPickupPointsScreen(this.deliveryMethod, this.orderId);
        }
    }

    public final class ProceedWithContactsCommand extends ViewCommand<GuestPickupPointView> {
        public final UserContacts contacts;
        /**
         * Despite its name, this field holds the PickupPointEntity passed as the third constructor
         * argument.
         */
        public final PickupPointEntity payment;
        /**
         * Boxed, so it may be null; it is passed through without checks.
         */
        public final Long timeSlot;
        public final DeliveryTownEntity town;

        public ProceedWithContactsCommand(UserContacts userContacts, Long timeSlot, PickupPointEntity pickupPointEntity, DeliveryTownEntity deliveryTownEntity) {
            // Tagged "STATE" instead of the method name and queued by ReplaceSameTagStrategy. How
            // it treats other commands with the same tag is decided by that strategy class.
            super("STATE", ReplaceSameTagStrategy.class);
            this.contacts = userContacts;
            this.timeSlot = timeSlot;
            this.payment = pickupPointEntity;
            this.town = deliveryTownEntity;
        }

        @Override
        public void apply(GuestPickupPointView guestPickupPointView) {
            guestPickupPointView.proceedWithContacts(this.contacts, this.timeSlot, this.payment, this.town);
        }
    }

    /**
     * Skip strategy: the screen closes only if a view is attached at the moment of the call.
     */
    public final class CloseScreenCommand extends ViewCommand<GuestPickupPointView> {
        public CloseScreenCommand() {
            super("closeScreen", SkipStrategy.class);
        }

        @Override
        public void apply(GuestPickupPointView guestPickupPointView) {
            guestPickupPointView.closeScreen();
        }
    }

    /**
     * Not stored either, so a step change requested with no view attached never reaches any view.
     */
    public final class MoveNextStepCommand extends ViewCommand<GuestPickupPointView> {
        public MoveNextStepCommand() {
            super("moveNextStep", SkipStrategy.class);
        }

        @Override
        public void apply(GuestPickupPointView guestPickupPointView) {
            guestPickupPointView.moveNextStep();
        }
    }

    @Override
    public void updateToolbarSubtitle(Integer subtitleId, String subtitle) {
        UpdateToolbarSubtitleCommand updateToolbarSubtitleCommand = new UpdateToolbarSubtitleCommand(subtitleId, subtitle);
        // Registers the command first so the strategy can record it even when no view is attached.
        this.viewCommands.beforeApply(updateToolbarSubtitleCommand);
        // An early return here skips afterApply, so the queued subtitle stays available for the
        // next view to attach.
        if (hasNotView()) return;
        Iterator<GuestPickupPointView> it = this.views.iterator();
        while (it.hasNext()) {
            // Each view is called directly with the arguments; the command's apply is used only
            // when the queue replays it.
            it.next().updateToolbarSubtitle(subtitleId, subtitle);
        }
        this.viewCommands.afterApply(updateToolbarSubtitleCommand);
    }

    @Override
    public void showToolbarProgress(boolean showProgress, boolean showSubtitleProgress) {
        ShowToolbarProgressCommand showToolbarProgressCommand = new ShowToolbarProgressCommand(showProgress, showSubtitleProgress);
        this.viewCommands.beforeApply(showToolbarProgressCommand);
        if (hasNotView()) return;
        Iterator<GuestPickupPointView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showToolbarProgress(showProgress, showSubtitleProgress);
        }
        // Reached only after every attached view has received the call.
        this.viewCommands.afterApply(showToolbarProgressCommand);
    }

    @Override
    public void showCloseOrder() {
        ShowCloseOrderCommand showCloseOrderCommand = new ShowCloseOrderCommand();
        this.viewCommands.beforeApply(showCloseOrderCommand);
        // Returning keeps the queued command, and the next attached view receives it from the
        // queue.
        if (hasNotView()) return;
        Iterator<GuestPickupPointView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showCloseOrder();
        }
        this.viewCommands.afterApply(showCloseOrderCommand);
    }

    @Override
    public void showPickupPointDescScreen() {
        ShowPickupPointDescScreenCommand showPickupPointDescScreenCommand = new ShowPickupPointDescScreenCommand();
        this.viewCommands.beforeApply(showPickupPointDescScreenCommand);
        // The one-shot command stays pending here; the afterApply call that ends its life is
        // reached only after it has been delivered.
        if (hasNotView()) return;
        Iterator<GuestPickupPointView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showPickupPointDescScreen();
        }
        this.viewCommands.afterApply(showPickupPointDescScreenCommand);
    }

    @Override
    public void updateDeliveryTown(DeliveryTownEntity deliveryTownEntity) {
        UpdateDeliveryTownCommand updateDeliveryTownCommand = new UpdateDeliveryTownCommand(deliveryTownEntity);
        this.viewCommands.beforeApply(updateDeliveryTownCommand);
        // beforeApply did not store this Skip command, so returning here discards the town update.
        if (hasNotView()) return;
        Iterator<GuestPickupPointView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().updateDeliveryTown(deliveryTownEntity);
        }
        this.viewCommands.afterApply(updateDeliveryTownCommand);
    }

    @Override
    public void saveContacts() {
        SaveContactsCommand saveContactsCommand = new SaveContactsCommand();
        this.viewCommands.beforeApply(saveContactsCommand);
        // The save request remains queued until a view attaches, and is removed once that view has
        // run it.
        if (hasNotView()) return;
        Iterator<GuestPickupPointView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().saveContacts();
        }
        this.viewCommands.afterApply(saveContactsCommand);
    }

    @Override
    public void showErrorInFields(List<h_2<String, String>> list) {
        ShowErrorInFieldsCommand showErrorInFieldsCommand = new ShowErrorInFieldsCommand(list);
        this.viewCommands.beforeApply(showErrorInFieldsCommand);
        if (hasNotView()) return;
        Iterator<GuestPickupPointView> it = this.views.iterator();
        while (it.hasNext()) {
            // Every attached view receives the same list instance.
            it.next().showErrorInFields(list);
        }
        this.viewCommands.afterApply(showErrorInFieldsCommand);
    }

    @Override
    public void showSnackbarError(String message, int errorType, Integer subtitleId) {
        ShowSnackbarErrorCommand showSnackbarErrorCommand = new ShowSnackbarErrorCommand(subtitleId, message, errorType);
        this.viewCommands.beforeApply(showSnackbarErrorCommand);
        if (hasNotView()) return;
        Iterator<GuestPickupPointView> it = this.views.iterator();
        while (it.hasNext()) {
            // The arguments reach views in the interface order; only the command stores them in a
            // different order.
            it.next().showSnackbarError(message, errorType, subtitleId);
        }
        this.viewCommands.afterApply(showSnackbarErrorCommand);
    }

    @Override
    public void showInputPhone() {
        ShowInputPhoneCommand showInputPhoneCommand = new ShowInputPhoneCommand();
        this.viewCommands.beforeApply(showInputPhoneCommand);
        // With no view attached, the input step is kept so the next view starts on it.
        if (hasNotView()) return;
        Iterator<GuestPickupPointView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showInputPhone();
        }
        this.viewCommands.afterApply(showInputPhoneCommand);
    }

    @Override
    public void showCodeError(String code) {
        ShowCodeErrorCommand showCodeErrorCommand = new ShowCodeErrorCommand(code);
        this.viewCommands.beforeApply(showCodeErrorCommand);
        // A pending code error is delivered to the next view and is not replayed after that.
        if (hasNotView()) return;
        Iterator<GuestPickupPointView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showCodeError(code);
        }
        this.viewCommands.afterApply(showCodeErrorCommand);
    }

    @Override
    public void showValidateSuccess(String phone) {
        ShowValidateSuccessCommand showValidateSuccessCommand = new ShowValidateSuccessCommand(phone);
        this.viewCommands.beforeApply(showValidateSuccessCommand);
        // The latest success result waits for a view if none is attached.
        if (hasNotView()) return;
        Iterator<GuestPickupPointView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showValidateSuccess(phone);
        }
        this.viewCommands.afterApply(showValidateSuccessCommand);
    }

    @Override
    public void continueCheckUserContacts() {
        ContinueCheckUserContactsCommand continueCheckUserContactsCommand = new ContinueCheckUserContactsCommand();
        this.viewCommands.beforeApply(continueCheckUserContactsCommand);
        // If no view is attached, the continuation waits and runs on the next attach.
        if (hasNotView()) return;
        Iterator<GuestPickupPointView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().continueCheckUserContacts();
        }
        this.viewCommands.afterApply(continueCheckUserContactsCommand);
    }

    @Override
    public void showConfirmCode(String phone, GuestPhoneAttempts guestPhoneAttempts) {
        ShowConfirmCodeCommand showConfirmCodeCommand = new ShowConfirmCodeCommand(phone, guestPhoneAttempts);
        this.viewCommands.beforeApply(showConfirmCodeCommand);
        // The confirmation step is kept, replacing any earlier queued one, until a view can show
        // it.
        if (hasNotView()) return;
        Iterator<GuestPickupPointView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showConfirmCode(phone, guestPhoneAttempts);
        }
        this.viewCommands.afterApply(showConfirmCodeCommand);
    }

    @Override
    public void showPhoneProgress(String type, boolean showProgress) {
        ShowPhoneProgressCommand showPhoneProgressCommand = new ShowPhoneProgressCommand(showProgress, type);
        this.viewCommands.beforeApply(showPhoneProgressCommand);
        // Progress for the phone field is kept as the latest state while no view is attached.
        if (hasNotView()) return;
        Iterator<GuestPickupPointView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showPhoneProgress(type, showProgress);
        }
        this.viewCommands.afterApply(showPhoneProgressCommand);
    }

    @Override
    public void showSmsCode(String code) {
        ShowSmsCodeCommand showSmsCodeCommand = new ShowSmsCodeCommand(code);
        this.viewCommands.beforeApply(showSmsCodeCommand);
        // The SMS code waits for the next view if none is attached, then is delivered once.
        if (hasNotView()) return;
        Iterator<GuestPickupPointView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showSmsCode(code);
        }
        this.viewCommands.afterApply(showSmsCodeCommand);
    }

    @Override
    public void showPickupPointsScreen(int deliveryMethod, long orderId) {
        ShowPickupPointsScreenCommand showPickupPointsScreenCommand = new ShowPickupPointsScreenCommand(orderId, deliveryMethod);
        this.viewCommands.beforeApply(showPickupPointsScreenCommand);
        // A navigation requested with no view attached is carried out by the next view to attach.
        if (hasNotView()) return;
        Iterator<GuestPickupPointView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showPickupPointsScreen(deliveryMethod, orderId);
        }
        this.viewCommands.afterApply(showPickupPointsScreenCommand);
    }

    @Override
    public void proceedWithContacts(UserContacts userContacts, Long timeSlot, PickupPointEntity pickupPointEntity, DeliveryTownEntity deliveryTownEntity) {
        ProceedWithContactsCommand proceedWithContactsCommand = new ProceedWithContactsCommand(userContacts, timeSlot, pickupPointEntity, deliveryTownEntity);
        this.viewCommands.beforeApply(proceedWithContactsCommand);
        // What happens to this command with no view attached is decided by ReplaceSameTagStrategy
        // in beforeApply.
        if (hasNotView()) return;
        Iterator<GuestPickupPointView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().proceedWithContacts(userContacts, timeSlot, pickupPointEntity, deliveryTownEntity);
        }
        this.viewCommands.afterApply(proceedWithContactsCommand);
    }

    @Override
    public void closeScreen() {
        CloseScreenCommand closeScreenCommand = new CloseScreenCommand();
        this.viewCommands.beforeApply(closeScreenCommand);
        // Nothing was stored, so a close requested with no view attached is dropped.
        if (hasNotView()) return;
        Iterator<GuestPickupPointView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().closeScreen();
        }
        this.viewCommands.afterApply(closeScreenCommand);
    }

    @Override
    public void moveNextStep() {
        MoveNextStepCommand moveNextStepCommand = new MoveNextStepCommand();
        this.viewCommands.beforeApply(moveNextStepCommand);
        // Like closeScreen, a step change requested with no view attached is lost, not deferred.
        if (hasNotView()) return;
        Iterator<GuestPickupPointView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().moveNextStep();
        }
        this.viewCommands.afterApply(moveNextStepCommand);
    }
}
