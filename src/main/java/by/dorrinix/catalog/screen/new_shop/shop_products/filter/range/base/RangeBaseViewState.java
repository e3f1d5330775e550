/*
 * Queues the base range filter view's three calls as Moxy commands: clear visibility, range bounds
 * with an enabled flag, and title. An attached view gets each call immediately, and a view that
 * attaches later gets the stored queue replayed. Each method calls beforeApply first, then loops
 * over the attached views, then calls afterApply, and skips the last two when no view exists.
 * Because every command uses AddToEndSingleStrategy, a newer command replaces the older one of its
 * class. A replay therefore applies the latest clear flag, range and title, in the order they were
 * last set.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter.range.base;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public final class RangeBaseViewState extends MvpViewState<BaseShopProductFilterRangeView> implements BaseShopProductFilterRangeView {

    @Override
    public final void setClearVisible(boolean clear) {
        ShowClearCommand command = new ShowClearCommand(clear);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (BaseShopProductFilterRangeView view : this.views) {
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
            for (BaseShopProductFilterRangeView view : this.views) {
                view.setRange(from, to, enabled);
            }
            // Called only after delivery to at least one view. Without a view the command just
            // stays queued for replay.
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public final void showTitle(String title) {
        SetTitleCommand command = new SetTitleCommand(title);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            for (BaseShopProductFilterRangeView view : this.views) {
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
            ((BaseShopProductFilterRangeView) view).setClearVisible(this.clear);
        }
    }

    /**
     * Holds both bound strings and the flag in one command so they are replaced and replayed
     * together. A new range can never mix with an old enabled state.
     */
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
            BaseShopProductFilterRangeView rangeView = (BaseShopProductFilterRangeView) view;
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
            ((BaseShopProductFilterRangeView) view).showTitle(this.title);
        }
    }
}
