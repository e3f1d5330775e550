/*
 * Records every call the presenter makes on the streams list screen as a Moxy command, lets that
 * command's strategy update the queue, and forwards the call to each attached view. Each public
 * method keeps the same order: build the command, call beforeApply, return early when no view is
 * attached, call every view, then call afterApply. Moxy replays the queue to any view that
 * attaches later, so each strategy decides what the screen shows after it is recreated. The
 * loading, error-details, content and empty-state commands share the tag "STATE" under
 * AddToEndSingleTagStrategy, so they displace one another; navigation and snackbar commands are
 * one-shot.
 */
package by.dorrinix.catalog.screen.streams.list;

import android.content.Intent;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import stream.StreamEntity;
import stream.StreamTypeEntity;

/**
 * Has no fields of its own and works only on the views set and the viewCommands queue it inherits
 * from MvpViewState.
 */
public final class StreamsListViewState extends MvpViewState<StreamsView> implements StreamsView {

    @Override
    public void swapFilteredList(List<StreamEntity> streams) {
        // UpdateStreamsCommand has its own tag "updateStreams", so a newer filtered list replaces
        // an older queued one without touching the queued "STATE" command.
        UpdateStreamsCommand command = new UpdateStreamsCommand(streams);
        // beforeApply runs before the view check so that the command is queued even when no view
        // is attached; moving it below the early return would lose the call for any view that
        // attaches later.
        viewCommands.beforeApply(command);
        // Returning here also skips afterApply, which matters for one-shot commands: they stay
        // queued and run on the next attach instead of being dropped.
        if (hasNotView()) {
            return;
        }
        for (StreamsView view : views) {
            view.swapFilteredList(streams);
        }
        // Under AddToEndSingleTagStrategy, afterApply leaves the queue as it is, so the list stays
        // available for replay.
        viewCommands.afterApply(command);
    }

    @Override
    public void showError(int errorTextRes, String errorDescription) {
        // The constructor takes the description first and the resource id second, the reverse of
        // showError; apply swaps them back, so showError(5, "x") is replayed as showError(5, "x").
        ShowErrorSnackCommand command = new ShowErrorSnackCommand(errorDescription, errorTextRes);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (StreamsView view : views) {
            view.showError(errorTextRes, errorDescription);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(String message) {
        // The message is stored in the field named streamId and handed back to showMessage
        // unchanged; OneExecutionStateStrategy delivers it once.
        ShowStreamScreenCommand command = new ShowStreamScreenCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (StreamsView view : views) {
            view.showMessage(message);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showOfflineState(boolean isOffline) {
        // AddToEndSingleStrategy matches by command class, so after showOfflineState(true) and
        // then showOfflineState(false), only false stays queued.
        UpdateReminderCommand command = new UpdateReminderCommand(isOffline);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (StreamsView view : views) {
            view.showOfflineState(isOffline);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void openIntents(List<? extends Intent> intents) {
        // The intents list is stored in the command exactly as given and is passed to each view
        // unchanged.
        OpenScreenCommand command = new OpenScreenCommand(intents);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (StreamsView view : views) {
            view.openIntents(intents);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Calls the view with an error.
     */
    @Override
    public void showErrorDetails(Throwable t) {
        // Shares the "STATE" tag, so queuing it removes a queued loading, content or empty-state
        // command, and the next one of those removes it in turn.
        ShowErrorCommand command = new ShowErrorCommand(t);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (StreamsView view : views) {
            view.showErrorDetails(t);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        // HideLoadingCommand is the command whose apply calls showLoading; under the "STATE" tag
        // it replaces any queued error details, content or empty state.
        HideLoadingCommand command = new HideLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (StreamsView view : views) {
            view.showLoading();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showEmptyState() {
        ShowEmptyStateCommand command = new ShowEmptyStateCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (StreamsView view : views) {
            view.showEmptyState();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showContent(List<StreamEntity> streamProperties, List<StreamTypeEntity> groups, int selectedGroupIndex, boolean showNotificationBadge) {
        // Example: showLoading is called, then showContent while no view is attached, then a view
        // attaches; both commands carry "STATE", so the second removed the first and only
        // showContent is replayed.
        ShowStreamsStateCommand command = new ShowStreamsStateCommand(streamProperties, groups, selectedGroupIndex, showNotificationBadge);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (StreamsView view : views) {
            view.showContent(streamProperties, groups, selectedGroupIndex, showNotificationBadge);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Matched by class, so the queue holds only the latest refreshing flag.
        ShowToolbarProgressCommand command = new ShowToolbarProgressCommand(refreshing);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (StreamsView view : views) {
            view.setRefreshing(refreshing);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showSnackbarMessage(int stringResId, int errorCode) {
        // Uses the same tag as ShowErrorSnackCommand, but OneExecutionStateStrategy adds and
        // removes each command on its own, so neither displaces the other.
        ShowErrorCodesCommand command = new ShowErrorCodesCommand(stringResId, errorCode);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (StreamsView view : views) {
            view.showSnackbarMessage(stringResId, errorCode);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void openUrl(String url) {
        // Queued once and removed by afterApply after the views run it, so the url opens a single
        // time.
        OpenWebViewCommand command = new OpenWebViewCommand(url);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (StreamsView view : views) {
            view.openUrl(url);
        }
        viewCommands.afterApply(command);
    }

    /**
     * One-shot command that replays openUrl with the stored url.
     */
    public final class OpenWebViewCommand extends ViewCommand<StreamsView> {

        public final String url;

        public OpenWebViewCommand(String url) {
            super("openWebView", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(StreamsView mvpView) {
            mvpView.openUrl(url);
        }
    }

    /**
     * Class-keyed command that replays setRefreshing; only the newest instance stays in the queue.
     */
    public final class ShowToolbarProgressCommand extends ViewCommand<StreamsView> {

        public final boolean refreshing;

        public ShowToolbarProgressCommand(boolean refreshing) {
            super("showToolbarProgress", AddToEndSingleStrategy.class);
            this.refreshing = refreshing;
        }

        @Override
        public void apply(StreamsView mvpView) {
            mvpView.setRefreshing(refreshing);

        }
    }

    public final class OpenScreenCommand extends ViewCommand<StreamsView> {

        public final List<? extends Intent> intents;

        public OpenScreenCommand(List<? extends Intent> intents) {
            // One-shot: the intents are opened by the views attached when it is delivered and
            // are not replayed on a later attach.
            super("openScreen", OneExecutionStateStrategy.class);
            this.intents = intents;
        }

        @Override
        public void apply(StreamsView mvpView) {
            mvpView.openIntents(intents);
        }
    }

    /**
     * Replays showOfflineState with the stored flag; only the newest instance stays in the queue.
     */
    public final class UpdateReminderCommand extends ViewCommand<StreamsView> {

        public final boolean isOffline;

        public UpdateReminderCommand(boolean isOffline) {
            super("updateReminder", AddToEndSingleStrategy.class);
            this.isOffline = isOffline;
        }

        @Override
        public void apply(StreamsView mvpView) {
            mvpView.showOfflineState(isOffline);
        }
    }

    /**
     * Built by showLoading and replays showLoading; it carries no data, only the "STATE" tag.
     */
    public final class HideLoadingCommand extends ViewCommand<StreamsView> {
        public HideLoadingCommand() {
            super("STATE", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(StreamsView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * Holds the Throwable until replay and hands it to showErrorDetails.
     */
    public final class ShowErrorCommand extends ViewCommand<StreamsView> {

        public final Throwable t;

        public ShowErrorCommand(Throwable t) {
            super("STATE", AddToEndSingleTagStrategy.class);
            this.t = t;
        }

        @Override
        public void apply(StreamsView mvpView) {
            mvpView.showErrorDetails(t);
        }
    }

    /**
     * message holds the description text and code holds the resource id that were passed to
     * showError.
     */
    public final class ShowErrorSnackCommand extends ViewCommand<StreamsView> {

        public final String message;
        public final int code;

        public ShowErrorSnackCommand(String message, int code) {
            super("showErrorSnack", OneExecutionStateStrategy.class);
            this.message = message;
            this.code = code;
        }

        @Override
        public void apply(StreamsView mvpView) {
            mvpView.showError(code, message);
        }
    }

    /**
     * Holds both ints in the same order as showSnackbarMessage's parameters, unlike
     * ShowErrorSnackCommand.
     */
    public final class ShowErrorCodesCommand extends ViewCommand<StreamsView> {

        public final int stringResId;
        public final int errorCode;

        public ShowErrorCodesCommand(int stringResId, int errorCode) {
            super("showErrorSnack", OneExecutionStateStrategy.class);
            this.stringResId = stringResId;
            this.errorCode = errorCode;
        }

        @Override
        public void apply(StreamsView mvpView) {
            mvpView.showSnackbarMessage(stringResId, errorCode);
        }
    }

    /**
     * streamId holds whatever string showMessage was given.
     */
    public final class ShowStreamScreenCommand extends ViewCommand<StreamsView> {

        public final String streamId;

        public ShowStreamScreenCommand(String streamId) {
            super("showStreamScreen", OneExecutionStateStrategy.class);
            this.streamId = streamId;
        }

        @Override
        public void apply(StreamsView mvpView) {
            mvpView.showMessage(streamId);
        }
    }

    /**
     * Keeps the list it was given, not a copy, under the tag "updateStreams".
     */
    public final class UpdateStreamsCommand extends ViewCommand<StreamsView> {

        public final List<StreamEntity> properties;

        public UpdateStreamsCommand(List<StreamEntity> streamProperties) {
            super("updateStreams", AddToEndSingleTagStrategy.class);
            properties = streamProperties;
        }

        @Override
        public void apply(StreamsView mvpView) {
            mvpView.swapFilteredList(properties);
        }
    }

    /**
     * The fields are declared in a different order from the constructor's; apply passes them in
     * showContent's order: streams, groups, selectedGroupIndex, showNotificationBadge.
     */
    public final class ShowStreamsStateCommand extends ViewCommand<StreamsView> {

        public final List<StreamTypeEntity> groups;
        public final int selectedGroupIndex;
        public final List<StreamEntity> streams;
        public final boolean showNotificationBadge;


        public ShowStreamsStateCommand(List<StreamEntity> streams, List<StreamTypeEntity> groups, int selectedGroupIndex, boolean showNotificationBadge) {
            super("STATE", AddToEndSingleTagStrategy.class);
            this.streams = streams;
            this.groups = groups;
            this.selectedGroupIndex = selectedGroupIndex;
            this.showNotificationBadge = showNotificationBadge;
        }

        @Override
        public void apply(StreamsView mvpView) {
            mvpView.showContent(streams, groups, selectedGroupIndex, showNotificationBadge);
        }
    }

    /**
     * Carries no data; it only competes for the "STATE" tag with the other screen-state commands.
     */
    public final class ShowEmptyStateCommand extends ViewCommand<StreamsView> {

        public ShowEmptyStateCommand() {
            super("STATE", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(StreamsView mvpView) {
            mvpView.showEmptyState();
        }
    }

}
