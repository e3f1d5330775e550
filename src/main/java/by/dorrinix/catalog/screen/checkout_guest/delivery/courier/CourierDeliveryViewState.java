/*
 * Records each GuestCourierDeliveryView call as a Moxy ViewCommand and forwards it to every
 * attached view, so a view that attaches later can be brought up to date. Each interface method
 * builds its command, hands it to viewCommands.beforeApply, returns early when no view is
 * attached, invokes the same method on each view in views and then calls viewCommands.afterApply.
 * Nested command classes keep the arguments and replay the method through apply.
 * AddToEndSingleStrategy commands persist for replay, OneExecutionStateStrategy ones are dropped
 * after running once, and the SkipStrategy one is never stored.
 */
package by.dorrinix.catalog.screen.checkout_guest.delivery.courier;

import java.util.Iterator;

import by.dorrinix.catalog.core.backend.entity.order.guest.GuestPhoneAttempts;
import by.dorrinix.catalog.screen.add_delivery_order.DeliveryAddress;
import by.dorrinix.catalog.screen.add_delivery_order.UserContacts;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public final class CourierDeliveryViewState
        extends MvpViewState<GuestCourierDeliveryView>
        implements GuestCourierDeliveryView {
    @Override
    public final void showCartBlockedMessage() {
        // beforeApply runs before the view check so the blocked-cart command is queued even with
        // no view; at most one ShowCloseOrderCommand stays in the queue.
        ShowCloseOrderCommand command = new ShowCloseOrderCommand();
        viewCommands.beforeApply(command);

        // The early return skips afterApply, so one-execution commands stay queued until a view
        // attaches and receives them once; every method below shares this path.
        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            ((GuestCourierDeliveryView) iterator.next()).showCartBlockedMessage();
        }

        // afterApply removes a one-execution command after delivery and leaves
        // AddToEndSingleStrategy commands for later replay.
        viewCommands.afterApply(command);
    }

    @Override
    public final void showTotalPrice(Integer subtitleResId, String subtitle) {
        UpdateToolbarSubtitleCommand command = new UpdateToolbarSubtitleCommand(subtitleResId, subtitle);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            ((GuestCourierDeliveryView) iterator.next()).showTotalPrice(subtitleResId, subtitle);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void finishCourierLoading() {
        // finishCourierLoading is stored as ShowInputPhoneCommand under AddToEndSingleStrategy, so
        // a view that attaches later has it applied.
        ShowInputPhoneCommand command = new ShowInputPhoneCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            ((GuestCourierDeliveryView) iterator.next()).finishCourierLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void showErrorMessage(String codeError) {
        // The code error is one-execution: shown once to the views present, or to the first view
        // to attach if none was present.
        ShowCodeErrorCommand command = new ShowCodeErrorCommand(codeError);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            ((GuestCourierDeliveryView) iterator.next()).showErrorMessage(codeError);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void showDeliveryOrder(String phone, Integer codeLength,
                                        UserContacts contacts,
                                        DeliveryAddress address,
                                        Integer maxCharacters, String activeCode) {
        // All six values are captured in one command; a later call replaces the whole
        // SetUpDataCommand, so a view attaching later gets only the newest set, not a merge of
        // fields from earlier calls.
        SetUpDataCommand command = new SetUpDataCommand(phone, codeLength, contacts, address, maxCharacters, activeCode);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            ((GuestCourierDeliveryView) iterator.next()).showDeliveryOrder(phone, codeLength, contacts, address, maxCharacters, activeCode);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void showError(String errorMessage, int duration, Integer errorResId) {
        // Constructor order is (errorResId, errorMessage, duration), unlike the method's; int and
        // Integer box into each other, so swapping duration and errorResId would compile.
        ShowSnackbarErrorCommand command = new ShowSnackbarErrorCommand(errorResId, errorMessage, duration);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            ((GuestCourierDeliveryView) iterator.next()).showError(errorMessage, duration, errorResId);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void showPhoneUpdated(String validateMessage) {
        // The validation message is kept under AddToEndSingleStrategy, so a view attaching later
        // receives showPhoneUpdated with the last message.
        ShowValidateSuccessCommand command = new ShowValidateSuccessCommand(validateMessage);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            ((GuestCourierDeliveryView) iterator.next()).showPhoneUpdated(validateMessage);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void showPhoneAttempts(String phone, GuestPhoneAttempts item) {
        // Recorded as ShowConfirmCodeCommand; only the latest phone and attempts pair is kept, so
        // after calls with attempts A then B a view attaching later sees only B.
        ShowConfirmCodeCommand command = new ShowConfirmCodeCommand(phone, item);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            ((GuestCourierDeliveryView) iterator.next()).showPhoneAttempts(phone, item);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void onRetry() {
        // onRetry becomes a one-execution CloseScreenCommand, so it is not replayed after it has
        // reached a view.
        CloseScreenCommand command = new CloseScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            ((GuestCourierDeliveryView) iterator.next()).onRetry();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void showWarning(String smsCode) {
        // The warning text travels in ShowSmsCodeCommand and is delivered once, then removed by
        // afterApply.
        ShowSmsCodeCommand command = new ShowSmsCodeCommand(smsCode);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            ((GuestCourierDeliveryView) iterator.next()).showWarning(smsCode);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void setControlsState(boolean showing, boolean enabled) {
        ShowToolbarProgressCommand command = new ShowToolbarProgressCommand(showing, enabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            ((GuestCourierDeliveryView) iterator.next()).setControlsState(showing, enabled);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void showCodeProgress(String phone, boolean inProgress) {
        // The command takes (inProgress, phone) while the method takes (phone, inProgress); the
        // types differ, so a swap fails to compile rather than misrouting.
        ShowPhoneProgressCommand command = new ShowPhoneProgressCommand(inProgress, phone);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            ((GuestCourierDeliveryView) iterator.next()).showCodeProgress(phone, inProgress);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public final void hideProgress() {
        // SkipStrategy means hideProgress is not stored: with no attached view the call has no
        // effect now or later.
        MoveNextStepCommand command = new MoveNextStepCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            ((GuestCourierDeliveryView) iterator.next()).hideProgress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Keeps the phone with its attempts object so both are replayed together through
     * showPhoneAttempts.
     */
    public final class ShowConfirmCodeCommand extends ViewCommand {
        public final String phone;
        public final GuestPhoneAttempts item;

        public ShowConfirmCodeCommand(String phone, GuestPhoneAttempts item) {
            super("showConfirmCode", AddToEndSingleStrategy.class);
            this.phone = phone;
            this.item = item;
        }

        @Override
        public final void apply(MvpView view) {
            ((GuestCourierDeliveryView) view).showPhoneAttempts(phone, item);
        }
    }

    public final class ShowSmsCodeCommand extends ViewCommand {
        public final String smsCode;

        public ShowSmsCodeCommand(String smsCode) {
            super("showSmsCode", OneExecutionStateStrategy.class);
            this.smsCode = smsCode;
        }

        @Override
        public final void apply(MvpView view) {
            ((GuestCourierDeliveryView) view).showWarning(smsCode);
        }
    }

    public final class CloseScreenCommand extends ViewCommand {
        public CloseScreenCommand() {
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(MvpView view) {
            ((GuestCourierDeliveryView) view).onRetry();
        }
    }

    /**
     * Field order is inProgress then phone; apply passes them back in the view method's
     * phone-first order.
     */
    public final class ShowPhoneProgressCommand extends ViewCommand {
        public final boolean inProgress;
        public final String phone;

        public ShowPhoneProgressCommand(boolean inProgress, String phone) {
            super("showPhoneProgress", AddToEndSingleStrategy.class);
            this.inProgress = inProgress;
            this.phone = phone;
        }

        @Override
        public final void apply(MvpView view) {
            ((GuestCourierDeliveryView) view).showCodeProgress(phone, inProgress);
        }
    }

    /**
     * apply exists for the ViewCommand contract; SkipStrategy keeps this command out of the queue,
     * so replay never calls it.
     */
    public final class MoveNextStepCommand extends ViewCommand {
        public MoveNextStepCommand() {
            super("moveNextStep", SkipStrategy.class);
        }

        @Override
        public final void apply(MvpView view) {
            ((GuestCourierDeliveryView) view).hideProgress();
        }
    }

    /**
     * Snapshot of every argument to showDeliveryOrder, so replay rebuilds the view from one
     * command rather than several.
     */
    public final class SetUpDataCommand extends ViewCommand {
        public final String phone;
        public final Integer codeLength;
        public final UserContacts contacts;
        public final DeliveryAddress address;
        public final Integer maxCharacters;
        public final String activeCode;

        public SetUpDataCommand(String phone, Integer codeLength, UserContacts contacts,
                                DeliveryAddress address,
                                Integer maxCharacters, String activeCode) {
            super("setUpData", AddToEndSingleStrategy.class);
            this.phone = phone;
            this.codeLength = codeLength;
            this.contacts = contacts;
            this.address = address;
            this.maxCharacters = maxCharacters;
            this.activeCode = activeCode;
        }

        @Override
        public final void apply(MvpView view) {
            ((GuestCourierDeliveryView) view).showDeliveryOrder(phone,
                    codeLength, contacts, address, maxCharacters, activeCode);
        }
    }

    public final class ShowCloseOrderCommand extends ViewCommand {
        public ShowCloseOrderCommand() {
            super("showCloseOrder", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(MvpView view) {
            ((GuestCourierDeliveryView) view).showCartBlockedMessage();
        }
    }

    /**
     * Fields are declared enabled-then-showing, but the constructor and apply use showing first;
     * both are boolean, so a swapped argument compiles silently.
     */
    public final class ShowToolbarProgressCommand extends ViewCommand {
        public final boolean enabled;
        public final boolean showing;

        public ShowToolbarProgressCommand(boolean showing, boolean enabled) {
            super("showToolbarProgress", AddToEndSingleStrategy.class);
            this.showing = showing;
            this.enabled = enabled;
        }

        @Override
        public final void apply(MvpView view) {
            ((GuestCourierDeliveryView) view).setControlsState(showing, enabled);
        }
    }

    /**
     * AddToEndSingleStrategy matches by class, so the tag string plays no part in replacing an
     * earlier subtitle.
     */
    public final class UpdateToolbarSubtitleCommand extends ViewCommand {
        public final Integer subtitleResId;
        public final String subtitle;

        public UpdateToolbarSubtitleCommand(Integer subtitleResId, String subtitle) {
            super("updateToolbarSubtitle", AddToEndSingleStrategy.class);
            this.subtitleResId = subtitleResId;
            this.subtitle = subtitle;
        }

        @Override
        public final void apply(MvpView view) {
            ((GuestCourierDeliveryView) view).showTotalPrice(subtitleResId, subtitle);
        }
    }

    public final class ShowSnackbarErrorCommand extends ViewCommand {
        public final Integer errorResId;
        public final String errorMessage;
        public final int duration;

        public ShowSnackbarErrorCommand(Integer errorResId, String errorMessage, int duration) {
            super("showSnackbarError", OneExecutionStateStrategy.class);
            this.errorResId = errorResId;
            this.errorMessage = errorMessage;
            this.duration = duration;
        }

        @Override
        public final void apply(MvpView view) {
            ((GuestCourierDeliveryView) view).showError(errorMessage, duration, errorResId);
        }
    }

    /**
     * Unlike errors, the validation message persists in the queue and is delivered to a view that
     * attaches later.
     */
    public final class ShowValidateSuccessCommand extends ViewCommand {
        public final String validateMessage;

        public ShowValidateSuccessCommand(String validateMessage) {
            super("showValidateSuccess", AddToEndSingleStrategy.class);
            this.validateMessage = validateMessage;
        }

        @Override
        public final void apply(MvpView view) {
            ((GuestCourierDeliveryView) view).showPhoneUpdated(validateMessage);
        }
    }

    /**
     * One-execution: removed by afterApply once a view has received the code error.
     */
    public final class ShowCodeErrorCommand extends ViewCommand {
        public final String codeError;

        public ShowCodeErrorCommand(String codeError) {
            super("showCodeError", OneExecutionStateStrategy.class);
            this.codeError = codeError;
        }

        @Override
        public final void apply(MvpView view) {
            ((GuestCourierDeliveryView) view).showErrorMessage(codeError);
        }
    }

    /**
     * Carries no arguments; at most one instance stays queued, replaying finishCourierLoading when
     * a view attaches.
     */
    public final class ShowInputPhoneCommand extends ViewCommand {
        public ShowInputPhoneCommand() {
            super("showInputPhone", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(MvpView view) {
            ((GuestCourierDeliveryView) view).finishCourierLoading();
        }
    }

    /**
     * Records no command itself; CheckoutView's default implementation gets this view state as its
     * target, so calls it makes on that target go through this class rather than straight to the
     * views.
     */
    @Override
    public void showError(Integer messageRes, String message) {
        by.dorrinix.catalog.screen.checkout.base.CheckoutView.DefaultImpls.showError(this, messageRes, message);
    }
}
