/*
 * Moxy view state for the offer screen. Each OfferView method builds a command holding its
 * arguments and queues it through viewCommands.beforeApply. Unless no view is attached, it then
 * calls every attached view and reports completion with afterApply. The command's strategy decides
 * whether a view that attaches later has it replayed. The offer, error and progress states share
 * the tag "STATE" under the app's ReplaceSameTagStrategy. Error snacks and the cart count use
 * one-shot strategies, and the add-to-cart progress flag uses AddToEndSingleStrategy.
 */
package by.dorrinix.catalog.screen.offer;

import app.offer.OfferEntity;
import app.mvp.strategy.ReplaceSameTagStrategy;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class OfferViewState extends MvpViewState<OfferView> implements OfferView {
    @Override
    public final void showErrorResource(int code){
        ShowErrorSnackCodeCommand command = new ShowErrorSnackCodeCommand(code);
        // Queuing happens before the attach check, so an error raised while the screen is detached
        // still reaches the next view.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (OfferView view : this.views) {
            view.showErrorResource(code);
        }

        // Under OneExecutionStateStrategy this drops the snack from the queue, so it is not shown
        // again after a reattach.
        this.viewCommands.afterApply(command);

    }

    @Override
    public final void setProgress(boolean visible){
        // AddToEndSingleStrategy keeps only the latest instance of this class. setProgress(true)
        // followed by setProgress(false) leaves just the false command for a new view.
        ChangeAddCartProgressCommand command = new ChangeAddCartProgressCommand(visible);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (OfferView view : this.views) {
            view.setProgress(visible);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public final void showOffer(OfferEntity offer) {
        // The offer, the error and the progress state are three commands tagged "STATE" under
        // ReplaceSameTagStrategy.
        OfferViewState.ShowStateCommand command = new OfferViewState.ShowStateCommand(offer);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }
        for (OfferView view : this.views) {
            view.showOffer(offer);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public final void showErrorMessage(String message) {
        ShowErrorSnackMessageCommand command = new ShowErrorSnackMessageCommand(message);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (OfferView view : this.views) {
            view.showErrorMessage(message);
        }

        this.viewCommands.afterApply(command);
    }


    @Override
    public final void showError(Throwable throwable) {
        OfferViewState.ShowErrorCommand command = new OfferViewState.ShowErrorCommand(throwable);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }

        for (OfferView view : this.views) {
            view.showError(throwable);
        }

        this.viewCommands.afterApply(command);
    }



    @Override
    public final void showProgress() {
        // The progress state is carried by ShowLoadedCommand, which calls showProgress when
        // replayed.
        OfferViewState.ShowLoadedCommand command = new OfferViewState.ShowLoadedCommand();
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }

        for (OfferView view : this.views) {
            view.showProgress();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public final void showCartCount(int count, long pointId){
        // The constructor takes pointId first and count second, the reverse of this method. apply
        // swaps them back, so both orders must change together.
        ShowPickupPointsCommand command = new ShowPickupPointsCommand(pointId,count);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()){
            return;
        }
        for (OfferView view: this.views){
            view.showCartCount(count,pointId);
        }

        this.viewCommands.afterApply(command);
    }

    public final class ShowPickupPointsCommand extends ViewCommand<OfferView>{
        public final long pointId;
        public final int count;

        public ShowPickupPointsCommand(long pointId, int count){
            // The tag differs from the method it replays. OneExecutionStateStrategy removes the
            // command after delivery, so the count is not replayed on a later attach.
            super("showPickupPointsScreen", OneExecutionStateStrategy.class);

            this.pointId = pointId;
            this.count = count;
        }

        @Override
        public final void apply(OfferView view){
            view.showCartCount(count, pointId);
        }

    }

    public final class ShowErrorSnackCodeCommand extends ViewCommand<OfferView>{
        public final int code;

        public ShowErrorSnackCodeCommand(int code){
            // This command and ShowErrorSnackMessageCommand share the tag "showErrorSnack".
            // OneExecutionStateStrategy queues each instance separately, so two calls while
            // detached produce two snacks on attach.
            super("showErrorSnack", OneExecutionStateStrategy.class);
            this.code = code;
        }

        @Override
        public final void apply(OfferView view) {
            view.showErrorResource(code);
        }
    }

    public final class ChangeAddCartProgressCommand extends ViewCommand<OfferView>{
        public final boolean visible;

        public ChangeAddCartProgressCommand(boolean visible){
            // AddToEndSingleStrategy works by command class, and this tag is not shared with any
            // other command here.
            super("changeAddCartProgress", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public final void apply(OfferView view) {
            view.setProgress(visible);
        }
    }

    public final class ShowErrorSnackMessageCommand extends ViewCommand<OfferView>{
        public final String message;

        public ShowErrorSnackMessageCommand(String message){
            // The message is passed to the view unchanged, including null.
            super("showErrorSnack", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public final void apply(OfferView view) {
            view.showErrorMessage(message);
        }
    }

    public final class ShowStateCommand extends ViewCommand<OfferView> {

        public final OfferEntity state;

        public ShowStateCommand(OfferEntity state) {
            // Shares "STATE" with ShowErrorCommand and ShowLoadedCommand, so their handling is
            // decided together by ReplaceSameTagStrategy.
            super("STATE", ReplaceSameTagStrategy.class);
            this.state = state;
        }

        @Override
        public final void apply(OfferView view) {
            view.showOffer(this.state);
        }
    }

    public final class ShowErrorCommand extends ViewCommand<OfferView> {
        public final Throwable error;

        public ShowErrorCommand(Throwable error) {
            // The error is kept by reference and handed to showError on every replay.
            super("STATE", ReplaceSameTagStrategy.class);
            this.error = error;
        }

        @Override
        public final void apply(OfferView view) {
            view.showError(this.error);
        }
    }



    public final class ShowLoadedCommand extends ViewCommand<OfferView> {

        public ShowLoadedCommand() {
            // Carries no data. Its apply calls showProgress.
            super("STATE", ReplaceSameTagStrategy.class);
        }

        @Override
        public final void apply(OfferView view) {
            view.showProgress();
        }
    }



}
