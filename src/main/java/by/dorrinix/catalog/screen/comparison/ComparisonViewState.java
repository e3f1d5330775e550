/*
 * Records each ComparisonView call as a Moxy command so that a view which attaches later can be
 * brought up to date. Every overridden method builds its command, passes it to
 * viewCommands.beforeApply so the strategy can queue it, forwards the call to each attached view,
 * and then calls afterApply. When no view is attached, the method returns after beforeApply, so
 * neither the forwarding nor afterApply happens. Product events use AddToEndStrategy and
 * accumulate, while the other three commands use OneExecutionStateStrategy and are dropped once
 * delivered.
 */
package by.dorrinix.catalog.screen.comparison;

import screen.events.ProductClickedEvent;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class ComparisonViewState extends MvpViewState<ComparisonView>
        implements ComparisonView {
    @Override
    public void showComparison(ProductClickedEvent event) {
        OnProductClickedEventCommand command = new OnProductClickedEventCommand(event);
        // beforeApply runs first so the command is already queued even when no view is attached to
        // receive it now.
        viewCommands.beforeApply(command);
        // Returning here skips afterApply, so a one-shot command stays queued and is replayed when
        // a view next attaches instead of being lost.
        if (hasNotView()) { return; }
        for (ComparisonView view : views) {
            view.showComparison(event);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showBookmarkMessage(String title, String name, Boolean first) {
        SetUpComparisonForcedCommand command =
                new SetUpComparisonForcedCommand(title, name, first);
        viewCommands.beforeApply(command);
        if (hasNotView()) { return; }
        for (ComparisonView view : views) {
            view.showBookmarkMessage(title, name, first);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showBookmarkAdded() {
        ShowSnackbarRedirectToBookmarkScreenCommand command =
                new ShowSnackbarRedirectToBookmarkScreenCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) { return; }
        for (ComparisonView view : views) {
            view.showBookmarkAdded();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showComparisonUpdated() {
        // Queued under OneExecutionStateStrategy, so the updated-comparison signal reaches views
        // once and is not replayed after a reattach.
        CloseComparisonCommand command = new CloseComparisonCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) { return; }
        for (ComparisonView view : views) {
            view.showComparisonUpdated();
        }
        viewCommands.afterApply(command);
    }

    /**
     * AddToEndStrategy keeps every instance, so three product clicks before any view attaches are
     * replayed as three showComparison calls, in the order they arrived.
     */
    public final class OnProductClickedEventCommand extends ViewCommand {
        public final ProductClickedEvent product;

        public OnProductClickedEventCommand(ProductClickedEvent product) {
            super("onProductClickedEvent", AddToEndStrategy.class);
            this.product = product;
        }

        public void apply(MvpView view) {
            ((ComparisonView) view).showComparison(this.product);
        }
    }

    public final class SetUpComparisonForcedCommand extends ViewCommand {
        public final String firstKey;
        public final String secondKey;
        public final Boolean forced;

        public SetUpComparisonForcedCommand(String first, String second, Boolean forced) {
            // With OneExecutionStateStrategy the bookmark message is delivered once and then
            // removed, so a recreated view does not show it again.
            super("setUpComparisonForced", OneExecutionStateStrategy.class);
            this.firstKey = first;
            this.secondKey = second;
            this.forced = forced;
        }

        public void apply(MvpView view) {
            ((ComparisonView) view).showBookmarkMessage(this.firstKey, this.secondKey,
                    this.forced);
        }
    }

    public final class ShowSnackbarRedirectToBookmarkScreenCommand extends ViewCommand {
        public ShowSnackbarRedirectToBookmarkScreenCommand() {
            super("showSnackbarRedirectToBookmarkScreen", OneExecutionStateStrategy.class);
        }

        public void apply(MvpView view) {
            ((ComparisonView) view).showBookmarkAdded();
        }
    }

    public final class CloseComparisonCommand extends ViewCommand {
        public CloseComparisonCommand() {
            super("closeComparison", OneExecutionStateStrategy.class);
        }

        public void apply(MvpView view) {
            ((ComparisonView) view).showComparisonUpdated();
        }
    }
}
