/*
 * Mirrors each call made on the user-born view into a Moxy command and forwards it to every
 * attached view. Each method creates its command, passes it to viewCommands.beforeApply so the
 * strategy can update the stored list, returns when no view is attached, calls the same method on
 * each view, and finishes with afterApply. Several command classes carry names that differ from
 * the view method their apply calls, so the call inside apply is what a replay performs. The
 * commands built by showSuccess and showLoading share the tag "STATE" and ReplaceSameTagStrategy,
 * and they are the only commands here that use that strategy.
 */
package by.dorrinix.catalog.screen.tellenix.create.user_born;

import app.mvp.strategy.ReplaceSameTagStrategy;

import api.errors.MultipleErrorsException;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * View state for TellenixUserBornView. Every call is recorded as a Moxy command whose strategy
 * decides whether a view attaching later gets it replayed.
 */
public final class UserBornViewState extends MvpViewState<TellenixUserBornView> implements TellenixUserBornView {
    /**
     * Timer updates use AddToEndSingle, so only the last expiredTime is replayed:
     * updateTimer(30000) then updateTimer(29000) leaves just 29000 for a view attaching later.
     */
    @Override
    public final void updateTimer(long expiredTime) {
        ShowExpiredTimeCommand command = new ShowExpiredTimeCommand(expiredTime);
        // Recording happens before the view check, so updates made while no view is attached are
        // kept rather than lost.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (TellenixUserBornView view : views) {
            view.updateTimer(expiredTime);
        }
        // For AddToEndSingle, afterApply changes nothing, so the command stays stored after
        // delivery.
        viewCommands.afterApply(command);
    }

    public final class ShowExpiredTimeCommand extends ViewCommand<TellenixUserBornView> {

        public final long expiredTime;

        public ShowExpiredTimeCommand(long expiredTime) {
            super("showExpiredTime", AddToEndSingleStrategy.class);
            this.expiredTime = expiredTime;
        }

        @Override
        public final void apply(TellenixUserBornView tellenixUserBornView) {
            tellenixUserBornView.updateTimer(expiredTime);
        }
    }

    /**
     * Replay calls showFormChanged, whatever the command's class name suggests.
     */
    @Override
    public final void showFormChanged() {
        ClearRegistrationStreetCommand command = new ClearRegistrationStreetCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (TellenixUserBornView view : views) {
            view.showFormChanged();
        }
        viewCommands.afterApply(command);
    }

    public final class ClearRegistrationStreetCommand extends ViewCommand<TellenixUserBornView> {

        public ClearRegistrationStreetCommand() {
            // OneExecution means a call made while no view is attached is delivered once on the
            // next attach and then removed.
            super("clearRegistrationStreet", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(TellenixUserBornView tellenixUserBornView) {
            tellenixUserBornView.showFormChanged();
        }
    }

    @Override
    public final void showSuccess() {
        // The command class name mentions loading, yet its apply calls showSuccess.
        ShowLoadingStateCommand command = new ShowLoadingStateCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (TellenixUserBornView view : views) {
            view.showSuccess();
        }
        viewCommands.afterApply(command);
    }

    public final class ShowLoadingStateCommand extends ViewCommand<TellenixUserBornView> {

        public ShowLoadingStateCommand() {
            // Shares the "STATE" tag and strategy with HideLoadingStateCommand, so the handling of
            // this tag groups the success and loading states together.
            super("STATE", ReplaceSameTagStrategy.class);
        }

        @Override
        public final void apply(TellenixUserBornView tellenixUserBornView) {
            tellenixUserBornView.showSuccess();
        }
    }

    @Override
    public final void setFieldsState(boolean firstEnabled, boolean secondEnable) {
        // Both flags travel in one command, so replay restores the pair as it was last set rather
        // than each flag on its own.
        EnableFieldsCommand command = new EnableFieldsCommand(firstEnabled, secondEnable);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (TellenixUserBornView view : views) {
            view.setFieldsState(firstEnabled, secondEnable);
        }
        viewCommands.afterApply(command);
    }

    public final class EnableFieldsCommand extends ViewCommand<TellenixUserBornView> {

        public final boolean firstEnabled;
        public final boolean secondEnabled;

        public EnableFieldsCommand(boolean firstEnabled, boolean secondEnabled) {
            // AddToEndSingle keeps only the newest pair: setFieldsState(true, false) then
            // setFieldsState(false, false) replays just false, false.
            super("enableFields", AddToEndSingleStrategy.class);
            this.firstEnabled = firstEnabled;
            this.secondEnabled = secondEnabled;
        }

        @Override
        public final void apply(TellenixUserBornView tellenixUserBornView) {
            tellenixUserBornView.setFieldsState(firstEnabled, secondEnabled);
        }
    }

    @Override
    public final void proceedWithCity(String requestType) {
        // The request type is stored under the name query and handed back unchanged to
        // proceedWithCity.
        ShowSearchStreetScreenCommand command = new ShowSearchStreetScreenCommand(requestType);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (TellenixUserBornView view : views) {
            view.proceedWithCity(requestType);
        }
        viewCommands.afterApply(command);
    }

    public final class ShowSearchStreetScreenCommand extends ViewCommand<TellenixUserBornView> {
        public final String query;

        public ShowSearchStreetScreenCommand(String query) {
            // Navigation uses OneExecution, so it runs once, either immediately or on the next
            // attach, and is never replayed twice.
            super("showSearchStreetScreen", OneExecutionStateStrategy.class);
            this.query = query;
        }

        @Override
        public final void apply(TellenixUserBornView tellenixUserBornView) {
            tellenixUserBornView.proceedWithCity(query);
        }
    }

    @Override
    public final void showCityAndStreetUpdated(String info) {
        ShowUserRegistrationInformationCommand command = new ShowUserRegistrationInformationCommand(info);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (TellenixUserBornView view : views) {
            view.showCityAndStreetUpdated(info);
        }
        viewCommands.afterApply(command);
    }

    public final class ShowUserRegistrationInformationCommand extends ViewCommand<TellenixUserBornView> {

        public final String userInformation;

        public ShowUserRegistrationInformationCommand(String info) {
            // Only the newest registration text is replayed to a view attaching later.
            super("showUserRegistrationInformation", AddToEndSingleStrategy.class);
            this.userInformation = info;
        }

        @Override
        public final void apply(TellenixUserBornView tellenixUserBornView) {
            tellenixUserBornView.showCityAndStreetUpdated(userInformation);
        }
    }

    @Override
    public final void showCountry(String cityID, String countryID, boolean city, boolean street) {
        // The command renames its parameters: cityID becomes city and countryID becomes region,
        // and the two booleans become editable and searchable.
        ShowSearchCityScreenCommand command = new ShowSearchCityScreenCommand(cityID, countryID, city, street);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (TellenixUserBornView view : views) {
            view.showCountry(cityID, countryID, city, street);
        }
        viewCommands.afterApply(command);
    }

    public final class ShowSearchCityScreenCommand extends ViewCommand<TellenixUserBornView> {

        public final String city;
        public final String region;
        public final boolean editable;
        public final boolean searchable;

        public ShowSearchCityScreenCommand(String city,
                                           String region,
                                           boolean editable,
                                           boolean searchable) {

            // OneExecution, so the screen opens once even if the view detaches and attaches again
            // afterwards.
            super("showSearchCityScreen", OneExecutionStateStrategy.class);
            this.city = city;
            this.region = region;
            this.editable = editable;
            this.searchable = searchable;
        }

        @Override
        public final void apply(TellenixUserBornView tellenixUserBornView) {
            // The fields go back in the same positions they came in, so showCountry receives
            // exactly the original four arguments.
            tellenixUserBornView.showCountry(city, region, editable, searchable);
        }
    }

    @Override
    public final void showCityLabel(String info) {
        ShowUserBornInformationCommand command = new ShowUserBornInformationCommand(info);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (TellenixUserBornView view : views) {
            view.showCityLabel(info);
        }
        viewCommands.afterApply(command);
    }

    public final class ShowUserBornInformationCommand extends ViewCommand<TellenixUserBornView> {
        public final String bornInformation;

        public ShowUserBornInformationCommand(String info) {
            // This is a separate class from ShowUserRegistrationInformationCommand. Because
            // AddToEndSingle compares classes, the born label and the registration text each keep
            // their own latest value.
            super("showUserBornInformation", AddToEndSingleStrategy.class);
            this.bornInformation = info;
        }

        @Override
        public final void apply(TellenixUserBornView tellenixUserBornView) {
            tellenixUserBornView.showCityLabel(bornInformation);
        }
    }

    @Override
    public final void showTimerFinished() {
        // The class name speaks of an expired contract, but replay calls showTimerFinished.
        ShowContractExpiredCommand command = new ShowContractExpiredCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (TellenixUserBornView view : views) {
            view.showTimerFinished();
        }
        viewCommands.afterApply(command);
    }

    public final class ShowContractExpiredCommand extends ViewCommand<TellenixUserBornView> {

        public ShowContractExpiredCommand() {
            // Within the stored list, only another command of this same class replaces it, so
            // after the first showTimerFinished, every later attach replays it.
            super("showContractExpired", AddToEndSingleStrategy.class);
        }

        @Override
        public final void apply(TellenixUserBornView tellenixUserBornView) {
            tellenixUserBornView.showTimerFinished();
        }
    }

    @Override
    public final void showLoading() {
        // The class name says hide, but replay calls showLoading.
        HideLoadingStateCommand command = new HideLoadingStateCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (TellenixUserBornView view : views) {
            view.showLoading();
        }
        viewCommands.afterApply(command);
    }

    public final class HideLoadingStateCommand extends ViewCommand<TellenixUserBornView> {

        public HideLoadingStateCommand() {
            // Uses the same "STATE" tag and strategy as ShowLoadingStateCommand.
            super("STATE", ReplaceSameTagStrategy.class);
        }

        @Override
        public final void apply(TellenixUserBornView tellenixUserBornView) {
            tellenixUserBornView.showLoading();
        }
    }

    @Override
    public final void showApiError(MultipleErrorsException errors) {
        ShowValidationErrorCommand command = new ShowValidationErrorCommand(errors);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (TellenixUserBornView view : views) {
            view.showApiError(errors);
        }
        viewCommands.afterApply(command);
    }

    public final class ShowValidationErrorCommand extends ViewCommand<TellenixUserBornView> {
        public final MultipleErrorsException error;

        public ShowValidationErrorCommand(MultipleErrorsException error) {
            // SkipStrategy: API errors reach only the views attached at the time of the call and
            // are never replayed.
            super("showValidationError", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public final void apply(TellenixUserBornView tellenixUserBornView) {
            tellenixUserBornView.showApiError(error);
        }
    }


    @Override
    public final void showErrorMessage(Integer titleId, String error) {
        // Builds this class's own ShowSnackbarErrorCommand, which is distinct from the one in
        // SmsValidationViewState even though the name and tag are the same.
        ShowSnackbarErrorCommand command = new ShowSnackbarErrorCommand(titleId, error);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (TellenixUserBornView view : views) {
            view.showErrorMessage(titleId, error);
        }
        viewCommands.afterApply(command);
    }

    public final class ShowSnackbarErrorCommand extends ViewCommand<TellenixUserBornView> {
        public final String message;
        public final Integer code;

        public ShowSnackbarErrorCommand(Integer code, String message) {
            // Skip, so an error raised with no view attached is lost.
            super("showSnackbarError", SkipStrategy.class);
            this.code = code;
            this.message = message;
        }

        @Override
        public final void apply(TellenixUserBornView userStatusView) {
            userStatusView.showErrorMessage(code, message);
        }
    }

    @Override
    public final void navigateToCreatingState() {
        // Replay calls navigateToCreatingState, and the command keeps the generic next-step name.
        MoveNextStepCommand command = new MoveNextStepCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (TellenixUserBornView view : views) {
            view.navigateToCreatingState();
        }
        viewCommands.afterApply(command);
    }

    public final class MoveNextStepCommand extends ViewCommand<TellenixUserBornView> {

        public MoveNextStepCommand() {
            // OneExecution: queued when no view is attached, delivered once on attach, then
            // removed by afterApply.
            super("moveNextStep", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(TellenixUserBornView tellenixUserBornView) {
            tellenixUserBornView.navigateToCreatingState();
        }
    }
}
