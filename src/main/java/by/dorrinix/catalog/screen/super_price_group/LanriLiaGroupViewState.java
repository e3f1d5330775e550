/*
 * Records each call made on the LanriLiaGroupView interface as a Moxy ViewCommand, so that a view
 * attaching later can replay the screen state. Each interface method builds its command and passes
 * it to viewCommands.beforeApply so the command's strategy can update the queue. It then forwards
 * the call to every attached view and finally calls afterApply. The queue held in viewCommands is
 * the state all methods share, and the tag and strategy each command passes to its super
 * constructor decide which earlier commands it displaces. Commands tagged STATE cover the main
 * content, those tagged FOOTER_STATE cover the footer, and the rest use their own tags.
 */
package by.dorrinix.catalog.screen.super_price_group;

import catalog.product.offer.ProductEntity;
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElement;
import by.dorrinix.catalog.core.backend.entity.product.ProductCategory;
import by.dorrinix.catalog.screen.products.ProductItemEntity;
import app.mvp.strategy.ReplaceSameTagStrategy;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class LanriLiaGroupViewState extends MvpViewState<LanriLiaGroupView>
		implements LanriLiaGroupView {
	/**
	 * Tagged STATE like the loading, products and error commands; on replay it calls
	 * showEmptyState.
	 */
	public final class HideLoadingCommand extends ViewCommand {
		public HideLoadingCommand() {
			super("STATE", ReplaceSameTagStrategy.class);
		}

		@Override
		public final void apply(MvpView view) {
			((LanriLiaGroupView) view).showEmptyState();
		}
	}

	@Override
	public final void showEmptyState() {
		HideLoadingCommand command = new HideLoadingCommand();
		// The command enters the queue before the attached-view check, so it is recorded even when
		// no view is attached.
		viewCommands.beforeApply(command);


		// With no view attached, return early and skip afterApply; the command stays queued and
		// reaches a view when one attaches and the queue is replayed.
		if (hasNotView()) {
			return;
		}

		for (LanriLiaGroupView view : views) {
			view.showEmptyState();
		}

		// afterApply runs only once every attached view has received the call, so the strategy
		// acts on a command that has already been executed.
		viewCommands.afterApply(command);
	}

	/**
	 * Shares the FOOTER_STATE tag with ShowFooterErrorCommand and HideFooter3Command, so footer
	 * loading, footer error and hidden footer all go through one tag.
	 */
	public final class HideFooterCommand extends ViewCommand {
		public HideFooterCommand() {
			super("FOOTER_STATE", ReplaceSameTagStrategy.class);
		}

		@Override
		public final void apply(MvpView view) {
			((LanriLiaGroupView) view).showFooterLoading();
		}
	}

	@Override
	public final void showFooterLoading() {
		HideFooterCommand command = new HideFooterCommand();
		viewCommands.beforeApply(command);


		if (hasNotView()) {
			return;
		}

		for (LanriLiaGroupView view : views) {
			view.showFooterLoading();
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Whatever its tag says, it replays showFilter with the stored ProductEntity;
	 * AddToEndSingleStrategy keeps only the latest such command, at the end of the queue.
	 */
	public final class ShowBookmarkLoginCommand extends ViewCommand {
		public final ProductEntity bookmarkInfo;

		public ShowBookmarkLoginCommand(ProductEntity bookmarkInfo) {
			super("showBookmarkLogin", AddToEndSingleStrategy.class);
			this.bookmarkInfo = bookmarkInfo;
		}

		@Override
		public final void apply(MvpView view) {
			((LanriLiaGroupView) view).showFilter(this.bookmarkInfo);
		}
	}

	@Override
	public final void showFilter(ProductEntity bookmarkInfo) {
		ShowBookmarkLoginCommand command = new ShowBookmarkLoginCommand(bookmarkInfo);
		viewCommands.beforeApply(command);


		if (hasNotView()) {
			return;
		}

		for (LanriLiaGroupView view : views) {
			view.showFilter(bookmarkInfo);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Fourth command on the STATE tag, alongside HideLoadingCommand, ProductsStateCommand and
	 * ShowErrorCommand.
	 */
	public final class ShowLoadingCommand extends ViewCommand {
		public ShowLoadingCommand() {
			super("STATE", ReplaceSameTagStrategy.class);
		}

		@Override
		public final void apply(MvpView view) {
			((LanriLiaGroupView) view).showLoading();
		}
	}

	@Override
	public final void showLoading() {
		ShowLoadingCommand command = new ShowLoadingCommand();
		viewCommands.beforeApply(command);


		if (hasNotView()) {
			return;
		}

		for (LanriLiaGroupView view : views) {
			view.showLoading();
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Carries the product list, the hasMore flag and the rating under the STATE tag; the list
	 * reference is stored as passed, so changes the caller later makes to that list show up on
	 * replay.
	 */
	public final class ProductsStateCommand extends ViewCommand {
		public final List<ProductItemEntity> products;
		public final boolean hasMore;
		public final float rating;

		public ProductsStateCommand(List<ProductItemEntity> products, boolean hasMore, float rating) {
			super("STATE", ReplaceSameTagStrategy.class);
			this.products = products;
			this.hasMore = hasMore;
			this.rating = rating;
		}

		@Override
		public final void apply(MvpView view) {
			((LanriLiaGroupView) view).showProducts(this.products, this.hasMore, this.rating);
		}
	}

	@Override
	public final void showProducts(List<ProductItemEntity> products, boolean hasMore, float rating) {
		ProductsStateCommand command = new ProductsStateCommand(products, hasMore, rating);
		viewCommands.beforeApply(command);


		if (hasNotView()) {
			return;
		}

		for (LanriLiaGroupView view : views) {
			view.showProducts(products, hasMore, rating);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Screen-level error under the STATE tag, apart from ShowFooterErrorCommand (FOOTER_STATE) and
	 * ShowErrorMessageCommand (executed once).
	 */
	public final class ShowErrorCommand extends ViewCommand {
		public final Throwable error;

		public ShowErrorCommand(Throwable error) {
			super("STATE", ReplaceSameTagStrategy.class);
			this.error = error;
		}

		@Override
		public final void apply(MvpView view) {
			((LanriLiaGroupView) view).showError(this.error);
		}
	}

	@Override
	public final void showError(Throwable error) {
		ShowErrorCommand command = new ShowErrorCommand(error);
		viewCommands.beforeApply(command);


		if (hasNotView()) {
			return;
		}

		for (LanriLiaGroupView view : views) {
			view.showError(error);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * The visible flag is handed to setFiltersEnabled as its enabled argument.
	 */
	public final class SetUpFilterButtonCommand extends ViewCommand {
		public final boolean visible;

		public SetUpFilterButtonCommand(boolean visible) {
			super("setUpFilterButton", AddToEndSingleStrategy.class);
			this.visible = visible;
		}

		@Override
		public final void apply(MvpView view) {
			((LanriLiaGroupView) view).setFiltersEnabled(this.visible);
		}
	}

	@Override
	public final void setFiltersEnabled(boolean visible) {
		SetUpFilterButtonCommand command = new SetUpFilterButtonCommand(visible);
		viewCommands.beforeApply(command);


		if (hasNotView()) {
			return;
		}

		for (LanriLiaGroupView view : views) {
			view.setFiltersEnabled(visible);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Holds all four navigation arguments; with AddToEndSingleStrategy a replaying view sees only
	 * the latest openCategory call, not each one made.
	 */
	public final class OpenFiltersCommand extends ViewCommand {
		public final int categoryId;
		public final String categoryName;
		public final ProductCategory category;
		public final NavigationElement navigationElement;

		public OpenFiltersCommand(int categoryId, String categoryName, ProductCategory category, NavigationElement navigationElement) {
			super("openFilters", AddToEndSingleStrategy.class);
			this.categoryId = categoryId;
			this.categoryName = categoryName;
			this.category = category;
			this.navigationElement = navigationElement;
		}

		@Override
		public final void apply(MvpView view) {
			((LanriLiaGroupView) view).openCategory(this.categoryId, this.categoryName, this.category, this.navigationElement);
		}
	}

	@Override
	public final void openCategory(int categoryId, String categoryName, ProductCategory category, NavigationElement navigationElement) {
		OpenFiltersCommand command = new OpenFiltersCommand(categoryId, categoryName, category, navigationElement);
		viewCommands.beforeApply(command);


		if (hasNotView()) {
			return;
		}

		for (LanriLiaGroupView view : views) {
			view.openCategory(categoryId, categoryName, category, navigationElement);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Used by the one-argument showProducts overload; its own tag keeps it out of the STATE group,
	 * and AddToEndSingleStrategy keeps only the last batch, so earlier batches are not replayed.
	 */
	public final class AppendProductsCommand extends ViewCommand {
		public final List<ProductItemEntity> products;

		public AppendProductsCommand(List<ProductItemEntity> products) {
			super("appendProducts", AddToEndSingleStrategy.class);
			this.products = products;
		}

		@Override
		public final void apply(MvpView view) {
			((LanriLiaGroupView) view).showProducts(this.products);
		}
	}

	/**
	 * One-argument overload: it queues AppendProductsCommand, while the three-argument
	 * showProducts queues ProductsStateCommand.
	 */
	@Override
	public final void showProducts(List<ProductItemEntity> products) {
		AppendProductsCommand command = new AppendProductsCommand(products);
		viewCommands.beforeApply(command);


		if (hasNotView()) {
			return;
		}

		for (LanriLiaGroupView view : views) {
			view.showProducts(products);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Replays showEmptyProducts; AddToEndSingleStrategy keeps a single instance at the end of the
	 * queue.
	 */
	public final class ShowCompareNavigationCommand extends ViewCommand {
		public ShowCompareNavigationCommand() {
			super("showCompareNavigation", AddToEndSingleStrategy.class);
		}

		@Override
		public final void apply(MvpView view) {
			((LanriLiaGroupView) view).showEmptyProducts();
		}
	}

	@Override
	public final void showEmptyProducts() {
		ShowCompareNavigationCommand command = new ShowCompareNavigationCommand();
		viewCommands.beforeApply(command);


		if (hasNotView()) {
			return;
		}

		for (LanriLiaGroupView view : views) {
			view.showEmptyProducts();
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Carries the Throwable for the footer; under FOOTER_STATE it goes through the same tag as
	 * footer loading and the hidden footer.
	 */
	public final class ShowFooterErrorCommand extends ViewCommand {
		public final Throwable error;

		public ShowFooterErrorCommand(Throwable error) {
			super("FOOTER_STATE", ReplaceSameTagStrategy.class);
			this.error = error;
		}

		@Override
		public final void apply(MvpView view) {
			((LanriLiaGroupView) view).showFooterError(this.error);
		}
	}

	@Override
	public final void showFooterError(Throwable error) {
		ShowFooterErrorCommand command = new ShowFooterErrorCommand(error);
		viewCommands.beforeApply(command);


		if (hasNotView()) {
			return;
		}

		for (LanriLiaGroupView view : views) {
			view.showFooterError(error);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * OneExecutionStateStrategy makes this message apply once: after it reaches the attached views
	 * it leaves the queue, so a view attaching later does not get it again, while with no view
	 * attached it waits in the queue.
	 */
	public final class ShowErrorMessageCommand extends ViewCommand {
		public final Throwable error;

		public ShowErrorMessageCommand(Throwable error) {
			super("showSnackError", OneExecutionStateStrategy.class);
			this.error = error;
		}

		@Override
		public final void apply(MvpView view) {
			((LanriLiaGroupView) view).showErrorMessage(this.error);
		}
	}

	@Override
	public final void showErrorMessage(Throwable error) {
		ShowErrorMessageCommand command = new ShowErrorMessageCommand(error);
		viewCommands.beforeApply(command);


		if (hasNotView()) {
			return;
		}

		for (LanriLiaGroupView view : views) {
			view.showErrorMessage(error);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Replays showContent; AddToEndSingleStrategy keeps only the latest instance.
	 */
	public final class ShowBookmarkRedirectCommand extends ViewCommand {
		public ShowBookmarkRedirectCommand() {
			super("showSnackbarRedirectToBookmarkScreen", AddToEndSingleStrategy.class);
		}

		@Override
		public final void apply(MvpView view) {
			((LanriLiaGroupView) view).showContent();
		}
	}

	@Override
	public final void showContent() {
		ShowBookmarkRedirectCommand command = new ShowBookmarkRedirectCommand();
		viewCommands.beforeApply(command);


		if (hasNotView()) {
			return;
		}

		for (LanriLiaGroupView view : views) {
			view.showContent();
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Replays the no-argument showError, a path separate from ShowErrorCommand and the STATE tag.
	 */
	public final class ShowComparisonRedirectCommand extends ViewCommand {
		public ShowComparisonRedirectCommand() {
			super("showSnackbarRedirectToComparisonScreen", AddToEndSingleStrategy.class);
		}

		@Override
		public final void apply(MvpView view) {
			((LanriLiaGroupView) view).showError();
		}
	}

	/**
	 * Overload with no arguments; the Throwable form is showError(Throwable), which queues
	 * ShowErrorCommand.
	 */
	@Override
	public final void showError() {
		ShowComparisonRedirectCommand command = new ShowComparisonRedirectCommand();
		viewCommands.beforeApply(command);


		if (hasNotView()) {
			return;
		}

		for (LanriLiaGroupView view : views) {
			view.showError();
		}

		viewCommands.afterApply(command);
	}

	public final class ShowSnackbarErrorCommand extends ViewCommand {
		public final Integer actionResId;
		public final String message;
		public final int duration;

		/**
		 * Takes its arguments in the order (actionResId, message, duration), while showRaldavia and
		 * apply use (message, duration, actionResId). Keep both call sites matched when changing
		 * parameters.
		 */
		public ShowSnackbarErrorCommand(Integer actionResId, String message, int duration) {
			super("showSnackbarError", AddToEndSingleStrategy.class);
			this.actionResId = actionResId;
			this.message = message;
			this.duration = duration;
		}

		@Override
		public final void apply(MvpView view) {
			((LanriLiaGroupView) view).showRaldavia(this.message, this.duration, this.actionResId);
		}
	}

	@Override
	public final void showRaldavia(String message, int duration, Integer actionResId) {
		// actionResId is a boxed Integer passed through unchanged, so null reaches both the
		// attached views and the replayed command as is.
		ShowSnackbarErrorCommand command = new ShowSnackbarErrorCommand(actionResId, message, duration);
		viewCommands.beforeApply(command);


		if (hasNotView()) {
			return;
		}

		for (LanriLiaGroupView view : views) {
			view.showRaldavia(message, duration, actionResId);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Third FOOTER_STATE command; hideFooter shares its tag with footer loading and footer error.
	 */
	public final class HideFooter3Command extends ViewCommand {
		public HideFooter3Command() {
			super("FOOTER_STATE", ReplaceSameTagStrategy.class);
		}

		@Override
		public final void apply(MvpView view) {
			((LanriLiaGroupView) view).hideFooter();
		}
	}

	@Override
	public final void hideFooter() {
		HideFooter3Command command = new HideFooter3Command();
		viewCommands.beforeApply(command);


		if (hasNotView()) {
			return;
		}

		for (LanriLiaGroupView view : views) {
			view.hideFooter();
		}

		viewCommands.afterApply(command);
	}
}
