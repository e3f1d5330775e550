/*
 * Buffers the transparent range filter view's calls as Moxy commands: a range index, clear
 * visibility, range bounds with an enabled flag, and a title. Each method registers its command
 * with beforeApply, forwards the call to every attached view, and calls afterApply only when some
 * view was present. Otherwise the command waits for a view to attach and is replayed then. All
 * four commands use AddToEndSingleStrategy. Each new command evicts the previous one of the same
 * class, so replay restores only the most recent value of each setting, in the order those latest
 * values were set.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter.range.transparent;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public final class TransparentViewState extends MvpViewState<ShopProductFilterRangeTransparentView> implements ShopProductFilterRangeTransparentView {

    @Override
    public final void setRangeIndex(int count) {
        // Example: setRangeIndex(2) then setRangeIndex(5) leave only the UpdateCountCommand
        // holding 5, so a view attaching afterwards receives 5 and never 2.
        UpdateCountCommand command = new UpdateCountCommand(count);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (ShopProductFilterRangeTransparentView view : this.views) {
                view.setRangeIndex(count);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public final void setClearVisible(boolean clear) {
        ShowClearCommand command = new ShowClearCommand(clear);
        this.viewCommands.beforeApply(command);
        // When no view is attached, the flag is kept only in the queued command and applied on the
        // next attach.
        if (!hasNotView()) {
            for (ShopProductFilterRangeTransparentView view : this.views) {
                view.setClearVisible(clear);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public final void setRange(String from, String to, boolean enabled) {
        InitRangeCommand command = new InitRangeCommand(from, to, enabled);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (ShopProductFilterRangeTransparentView view : this.views) {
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
            for (ShopProductFilterRangeTransparentView view : this.views) {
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
            ((ShopProductFilterRangeTransparentView) view).setClearVisible(this.clear);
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
            ShopProductFilterRangeTransparentView rangeView = (ShopProductFilterRangeTransparentView) view;
            boolean enabled = this.enabled;
            rangeView.setRange(this.from, this.to, enabled);
        }
    }

    /**
     * Carries the int passed to setRangeIndex and hands it back unchanged on replay. Its own class
     * means it is replaced independently of the range and title commands.
     */
    public final class UpdateCountCommand extends ViewCommand {

        public final int count;

        public UpdateCountCommand(int count) {
            super("updateCount", AddToEndSingleStrategy.class);
            this.count = count;
        }

        @Override
        public final void apply(MvpView view) {
            ((ShopProductFilterRangeTransparentView) view).setRangeIndex(this.count);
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
            ((ShopProductFilterRangeTransparentView) view).showTitle(this.title);
        }
    }
}
