/*
 * A Moxy view state for the catalog products view. Each of the four view calls is wrapped in a
 * command, queued through viewCommands, and then forwarded to every attached view. When no view is
 * attached, the method returns with the command still queued, so a view that attaches later
 * receives the call again through the command's apply. Every command uses AddToEndSingleStrategy,
 * which keeps a single queued entry per command kind, so only the latest call of each kind is
 * replayed.
 */
package app.catalog.view;

import java.util.Iterator;
import java.util.List;

import by.dorrinix.catalog.screen.products.ProductItemEntity;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public final class CompareViewState extends MvpViewState<CatalogProductsView> implements CatalogProductsView {
    /**
     * The command's constructor takes the arguments in the order (value, s, n), and apply restores
     * the original order. So showRaldavia("x", 3, 7) stores code 7, message "x" and duration 3,
     * and replays as showRaldavia("x", 3, 7).
     */
    @Override
    public final void showRaldavia(final String s, final int n, final Integer value) {
        final ShowSnackbarErrorCommand command = new ShowSnackbarErrorCommand(value, s, n);
        // Queuing happens before the view check, so the call is kept for replay even when nothing
        // is attached yet.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (final CatalogProductsView catalogProductsView : this.views) {
            catalogProductsView.showRaldavia(s, n, value);
        }
        // afterApply runs only after the attached views have received the call; the no-view path
        // skips it.
        this.viewCommands.afterApply(command);
    }
    
    @Override
    public final void showError() {
        // showError is recorded as the command tagged showSnackbarRedirectToComparisonScreen,
        // whose apply calls showError again.
        final ShowRedirectSnackbarCommand command = new ShowRedirectSnackbarCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        final Iterator<CatalogProductsView> iterator = this.views.iterator();
        while (iterator.hasNext()) {
            iterator.next().showError();
        }
        this.viewCommands.afterApply(command);
    }
    
    @Override
    public final void showProducts(final List<ProductItemEntity> list) {
        // The command keeps the list it is given, and both the attached views and any later replay
        // receive that same reference.
        final AppendProductsCommand command = new AppendProductsCommand(list);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        final Iterator<CatalogProductsView> iterator = this.views.iterator();
        while (iterator.hasNext()) {
            iterator.next().showProducts(list);
        }
        this.viewCommands.afterApply(command);
    }
    
    @Override
    public final void showEmptyProducts() {
        // showEmptyProducts is recorded under the showCompareNavigation tag.
        final ShowCompareNavigationCommand command = new ShowCompareNavigationCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        final Iterator<CatalogProductsView> iterator = this.views.iterator();
        while (iterator.hasNext()) {
            iterator.next().showEmptyProducts();
        }
        this.viewCommands.afterApply(command);
    }
    
    /**
     * Holds the three arguments in final fields so that apply can repeat the call exactly on a
     * view that attaches later.
     */
    public final class ShowSnackbarErrorCommand extends ViewCommand<CatalogProductsView> {
        public final Integer code;
        public final String message;
        public final int duration;
        
        public ShowSnackbarErrorCommand(final Integer code, final String message, final int duration) {
            super("showSnackbarError", AddToEndSingleStrategy.class);
            this.code = code;
            this.message = message;
            this.duration = duration;
        }
        
        @Override
        public final void apply(final CatalogProductsView catalogProductsView) {
            catalogProductsView.showRaldavia(this.message, this.duration, this.code);
        }
    }
    
    public final class AppendProductsCommand extends ViewCommand<CatalogProductsView>
    {
        public final List<ProductItemEntity> products;
        
        public AppendProductsCommand(final List<ProductItemEntity> products) {
            super("appendProducts", AddToEndSingleStrategy.class);
            this.products = products;
        }
        
        @Override
        public final void apply(final CatalogProductsView catalogProductsView) {
            catalogProductsView.showProducts(this.products);
        }
    }
    
    public final class ShowCompareNavigationCommand extends ViewCommand<CatalogProductsView>
    {
        public ShowCompareNavigationCommand() {
            super("showCompareNavigation", AddToEndSingleStrategy.class);
        }
        
        @Override
        public final void apply(final CatalogProductsView catalogProductsView) {
            catalogProductsView.showEmptyProducts();
        }
    }
    
    public final class ShowRedirectSnackbarCommand extends ViewCommand<CatalogProductsView>
    {
        public ShowRedirectSnackbarCommand() {
            super("showSnackbarRedirectToComparisonScreen", AddToEndSingleStrategy.class);
        }
        
        @Override
        public final void apply(final CatalogProductsView catalogProductsView) {
            catalogProductsView.showError();
        }
    }
}
