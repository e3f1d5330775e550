/*
 * Records the range filter view's calls as Moxy commands so a view attaching later sees the latest
 * state. That state is the clear-button visibility, the from/to range with its enabled flag, and
 * the title. Every method queues its command with beforeApply, forwards the call to each attached
 * view, and calls afterApply only when at least one view exists. All three commands use
 * AddToEndSingleStrategy, which drops any earlier command of the same class before adding the new
 * one. The queue therefore holds at most one command of each kind.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter.range;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public final class RangeViewState extends MvpViewState<RangeView> implements RangeView {

    @Override
    public final void setClearVisible(boolean clear) {
        ShowClearCommand command = new ShowClearCommand(clear);
        this.viewCommands.beforeApply(command);
        // With no view attached the call is only recorded, and it reaches a view when the queue is
        // replayed on attach.
        if (!hasNotView()) {
            for (RangeView view : this.views) {
                view.setClearVisible(clear);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public final void setRange(String from, String to, boolean enabled) {
        // Example: setRange("10", "50", true) and then setRange("", "", false) leave only the
        // second InitRangeCommand queued. A re-attached view therefore shows the empty, disabled
        // range.
        InitRangeCommand command = new InitRangeCommand(from, to, enabled);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (RangeView view : this.views) {
                view.setRange(from, to, enabled);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public final void showTitle(String title) {
        SetTitleCommand command = new SetTitleCommand(title);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (RangeView view : this.views) {
                view.showTitle(title);
            }
            this.viewCommands.afterApply(command);
        }
    }

    public final class ShowClearCommand extends ViewCommand {

        public final boolean clear;

        public ShowClearCommand(boolean clear) {
            super("showClear", AddToEndSingleStrategy.class);
            this.clear = clear;
        }

        @Override
        public final void apply(MvpView view) {
            ((RangeView) view).setClearVisible(this.clear);
        }
    }

    public final class InitRangeCommand extends ViewCommand {

        public final String from;
        public final String to;
        public final boolean enabled;

        public InitRangeCommand(String from, String to, boolean enabled) {
            super("initRange", AddToEndSingleStrategy.class);
            this.from = from;
            this.to = to;
            this.enabled = enabled;
        }

        @Override
        public final void apply(MvpView view) {
            RangeView rangeView = (RangeView) view;
            boolean enabled = this.enabled;
            rangeView.setRange(this.from, this.to, enabled);
        }
    }

    public final class SetTitleCommand extends ViewCommand {

        public final String title;

        public SetTitleCommand(String title) {
            super("setTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public final void apply(MvpView view) {
            ((RangeView) view).showTitle(this.title);
        }
    }
}
