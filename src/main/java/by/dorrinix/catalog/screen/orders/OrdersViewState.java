/*
 * Relays order-list screen calls to the attached OrdersView instances and records each call as a
 * Moxy command, so the state can be replayed to a view that attaches later. Each OrdersView method
 * builds a matching inner ViewCommand and hands it to viewCommands.beforeApply. If any views are
 * attached, it then calls the same method on every one of them and calls afterApply. The strategy
 * class and tag given to each command's constructor decide whether Moxy keeps, replaces or drops
 * the command, and the command's apply() repeats the view call with the stored arguments. Command
 * class names and tags do not match the view methods they drive, so follow apply() rather than the
 * name.
 */
package by.dorrinix.catalog.screen.orders;

import java.util.List;

import cart2.CartOrderEntity;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import app.mvp.strategy.ReplaceSameTagStrategy;

/**
 * Every public method keeps the same order. beforeApply comes first, so the command is recorded
 * even when no view is attached. The method returns early when hasNotView() holds, and afterApply
 * runs only after all views were called. Changing this order changes what gets replayed when a
 * view reattaches.
 */
public final class OrdersViewState extends MvpViewState<OrdersView> implements OrdersView {

    @Override
    public final void showOrderNotice(String url, String title) {

        ViewCommand viewCommand = new ShowByPartsWebViewCommand(url, title);
        // With OneExecutionStateStrategy, beforeApply queues the command here, before the view
        // check, so a notice sent while no view is attached still reaches the next view that
        // attaches.
        this.viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {

            // Returning here skips afterApply, so the queued one-shot command stays in the queue
            // until Moxy replays it to a newly attached view.
            return;
        }

        for (OrdersView orderNotice : views) {

            orderNotice.showOrderNotice(url, title);
        }

        // For a one-shot command, afterApply removes it from the queue once it has been delivered,
        // so a later reattach does not show it again.
        this.viewCommands.afterApply(viewCommand);
    }

    @Override
    public final void showRetry() {

        ViewCommand viewCommand = new ShowFillCardScreenCommand();
        this.viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {

            return;
        }

        for (OrdersView retry : views) {

            retry.showRetry();
        }

        this.viewCommands.afterApply(viewCommand);
    }

    @Override
    public final void setOrders2(List<CartOrderEntity> orders) {

        // AppendOrdersCommand uses SkipStrategy, so beforeApply stores nothing. A list passed
        // while no view is attached is lost, not replayed.
        ViewCommand viewCommand = new AppendOrdersCommand(orders);
        this.viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {

            return;
        }

        for (OrdersView orders2 : views) {

            orders2.setOrders2(orders);
        }

        this.viewCommands.afterApply(viewCommand);
    }

    @Override
    public final void showError(Throwable error) {

        ViewCommand viewCommand = new ErrorStateCommand(error);
        this.viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {

            return;
        }

        for (OrdersView errorView : views) {

            errorView.showError(error);
        }

        this.viewCommands.afterApply(viewCommand);
    }

    @Override
    public final void appendOrders2(List<CartOrderEntity> orders) {

        // appendOrders2 goes through UpdateOrdersCommand with OneExecutionStateStrategy. Unlike
        // setOrders2, its list is held while no view is attached and is delivered once on the next
        // attach.
        ViewCommand viewCommand = new UpdateOrdersCommand(orders);
        this.viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {

            return;
        }

        for (OrdersView orders2 : views) {

            orders2.appendOrders2(orders);
        }

        this.viewCommands.afterApply(viewCommand);
    }

    @Override
    public final void showProgress() {

        // showProgress is recorded as EmptyStateCommand with the tag "STATE". showError,
        // hideProgress and updateOrders2 use the same tag and the same ReplaceSameTagStrategy, so
        // changing the tag or strategy of one changes how it interacts with the other three.
        ViewCommand viewCommand = new EmptyStateCommand();
        this.viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {

            return;
        }

        for (OrdersView progress : views) {

            progress.showProgress();
        }

        this.viewCommands.afterApply(viewCommand);
    }

    @Override
    public final void showFooterProgress() {

        // showFooterProgress and showFooterError both use the tag "FOOTER_STATE" with
        // ReplaceSameTagStrategy. This tag is separate from "STATE", so footer commands are
        // matched only against each other.
        ViewCommand viewCommand = new FooterStateCommand();
        this.viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {

            return;
        }

        for (OrdersView progress : views) {

            progress.showFooterProgress();
        }

        this.viewCommands.afterApply(viewCommand);
    }

    @Override
    public final void showEmpty() {

        ViewCommand viewCommand = new CloseScreenCommand();
        this.viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {

            return;
        }

        for (OrdersView empty : views) {

            empty.showEmpty();
        }

        this.viewCommands.afterApply(viewCommand);
    }

    @Override
    public final void showMessage(Integer code, String message) {

        // ShowSnackbarErrorCommand uses SkipStrategy, so a message sent while no view is attached
        // is dropped rather than shown later.
        ViewCommand viewCommand = new ShowSnackbarErrorCommand(code, message);
        this.viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {

            return;
        }

        for (OrdersView messageView : views) {

            messageView.showMessage(code, message);
        }

        this.viewCommands.afterApply(viewCommand);
    }

    @Override
    public final void hideProgress() {

        ViewCommand viewCommand = new ContentStateCommand();
        this.viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {

            return;
        }

        for (OrdersView progress : views) {

            progress.hideProgress();
        }

        this.viewCommands.afterApply(viewCommand);
    }

    @Override
    public final void setFooterVisible(boolean visible) {

        // AddToEndSingleStrategy keeps only the latest command of this class. For example,
        // setFooterVisible(true) followed by setFooterVisible(false) while no view is attached
        // replays only false on attach.
        ViewCommand viewCommand = new ShowToolbarProgressCommand(visible);
        this.viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {

            return;
        }

        for (OrdersView footerVisible : views) {

            footerVisible.setFooterVisible(visible);
        }

        this.viewCommands.afterApply(viewCommand);
    }

    @Override
    public final void updateOrders2(List<CartOrderEntity> orders) {

        ViewCommand viewCommand = new OrdersStateCommand(orders);
        this.viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {

            return;
        }

        for (OrdersView orders2 : views) {

            orders2.updateOrders2(orders);
        }

        this.viewCommands.afterApply(viewCommand);
    }

    @Override
    public final void showContent() {

        // showContent goes out as ShowLoginCommand with OneExecutionStateStrategy. It is delivered
        // once and does not take part in the "STATE" tag group that hideProgress belongs to.
        ViewCommand viewCommand = new ShowLoginCommand();
        this.viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {

            return;
        }

        for (OrdersView content : views) {

            content.showContent();
        }

        this.viewCommands.afterApply(viewCommand);
    }

    @Override
    public final void showFooterError(Throwable error) {

        ViewCommand viewCommand = new FooterErrorCommand(error);
        this.viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {

            return;
        }

        for (OrdersView footerError : views) {

            footerError.showFooterError(error);
        }

        this.viewCommands.afterApply(viewCommand);
    }

    @Override
    public final void showCancelled() {

        ViewCommand viewCommand = new ScrollToTopCommand();
        this.viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {

            return;
        }

        for (OrdersView cancelled : views) {

            cancelled.showCancelled();
        }

        this.viewCommands.afterApply(viewCommand);
    }

    /**
     * Each command is an inner class that keeps its arguments in final public fields. Its apply()
     * repeats the original OrdersView call with those values when Moxy restores state to a view.
     */
    public final class ShowSnackbarErrorCommand extends ViewCommand<OrdersView> {

        public final Integer code;
        public final String message;

        public ShowSnackbarErrorCommand(Integer code, String message) {

            super("showSnackbarError", SkipStrategy.class);

            this.code = code;
            this.message = message;
        }

        @Override
        public final void apply(OrdersView type) {

            type.showMessage(this.code, this.message);
        }
    }

    public final class ShowByPartsWebViewCommand extends ViewCommand<OrdersView> {

        public final String url;
        public final String title;

        public ShowByPartsWebViewCommand(String url, String title) {

            super("showByPartsWebView", OneExecutionStateStrategy.class);

            this.url = url;
            this.title = title;
        }

        @Override
        public final void apply(OrdersView type) {

            type.showOrderNotice(this.url, this.title);
        }
    }

    public final class ShowToolbarProgressCommand extends ViewCommand<OrdersView> {

        public final boolean visible;

        public ShowToolbarProgressCommand(boolean visible) {

            super("showToolbarProgress", AddToEndSingleStrategy.class);

            this.visible = visible;
        }

        @Override
        public final void apply(OrdersView type) {

            type.setFooterVisible(this.visible);
        }
    }

    public final class ShowFillCardScreenCommand extends ViewCommand<OrdersView> {

        public ShowFillCardScreenCommand() {
            super("showFillCardScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(OrdersView type) {

            type.showRetry();
        }
    }

    public final class ScrollToTopCommand extends ViewCommand<OrdersView> {

        public ScrollToTopCommand() {
            super("scrollToTop", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(OrdersView type) {

            type.showCancelled();
        }
    }

    public final class CloseScreenCommand extends ViewCommand<OrdersView> {

        public CloseScreenCommand() {
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(OrdersView type) {

            type.showEmpty();
        }
    }

    public final class UpdateOrdersCommand extends ViewCommand<OrdersView> {

        public final List<CartOrderEntity> orders;

        /**
         * The raw List parameter is stored in the typed field with no element check, so callers
         * must pass only CartOrderEntity elements.
         */
        public UpdateOrdersCommand(List orders) {

            super("update", OneExecutionStateStrategy.class);

            this.orders = orders;
        }

        @Override
        public final void apply(OrdersView type) {

            type.appendOrders2(this.orders);
        }
    }

    public final class AppendOrdersCommand extends ViewCommand<OrdersView> {

        public final List<CartOrderEntity> orders;

        public AppendOrdersCommand(List orders) {

            super("appendOrders", SkipStrategy.class);

            this.orders = orders;
        }

        @Override
        public final void apply(OrdersView type) {

            type.setOrders2(this.orders);
        }
    }

    public final class FooterErrorCommand extends ViewCommand<OrdersView> {

        public final Throwable error;

        public FooterErrorCommand(Throwable error) {

            super("FOOTER_STATE", ReplaceSameTagStrategy.class);

            this.error = error;
        }

        @Override
        public final void apply(OrdersView type) {

            type.showFooterError(this.error);
        }
    }

    public final class FooterStateCommand extends ViewCommand<OrdersView> {

        public FooterStateCommand() {
            super("FOOTER_STATE", ReplaceSameTagStrategy.class);
        }

        @Override
        public final void apply(OrdersView type) {

            type.showFooterProgress();
        }
    }

    public final class ShowLoginCommand extends ViewCommand<OrdersView> {

        public ShowLoginCommand() {
            super("showLogin", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(OrdersView type) {

            type.showContent();
        }
    }

    public final class ErrorStateCommand extends ViewCommand<OrdersView> {

        public final Throwable error;

        public ErrorStateCommand(Throwable error) {

            super("STATE", ReplaceSameTagStrategy.class);

            this.error = error;
        }

        @Override
        public final void apply(OrdersView type) {

            type.showError(this.error);
        }
    }

    public final class EmptyStateCommand extends ViewCommand<OrdersView> {

        public EmptyStateCommand() {
            super("STATE", ReplaceSameTagStrategy.class);
        }

        @Override
        public final void apply(OrdersView type) {

            type.showProgress();
        }
    }

    public final class ContentStateCommand extends ViewCommand<OrdersView> {

        public ContentStateCommand() {
            super("STATE", ReplaceSameTagStrategy.class);
        }

        @Override
        public final void apply(OrdersView type) {

            type.hideProgress();
        }
    }

    public final class OrdersStateCommand extends ViewCommand<OrdersView> {

        public final List<CartOrderEntity> orders;

        public OrdersStateCommand(List orders) {

            // Carries the order list under the shared "STATE" tag. Of the four "STATE" commands,
            // only this one and ErrorStateCommand hold data.
            super("STATE", ReplaceSameTagStrategy.class);

            this.orders = orders;
        }

        @Override
        public final void apply(OrdersView type) {

            type.updateOrders2(this.orders);
        }
    }
}
