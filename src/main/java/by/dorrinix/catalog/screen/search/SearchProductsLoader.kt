package by.dorrinix.catalog.screen.search

import by.dorrinix.authentication.core.captcha.CaptchaFunctionAdapter
import by.dorrinix.catalog.core.interactor.CatalogProductsRetryMapper
import by.dorrinix.catalog.core.interactor.CatalogSearchInteractor
import by.dorrinix.catalog.core.interactor.FunctionConsumerAdapter
import by.dorrinix.catalog.core.interactor.ProductCategoriesCombiner
import by.dorrinix.catalog.screen.bookmarks.CallbackAdapter
import by.dorrinix.catalog.screen.raldavia_product_info.FunctionWrapper
import app.util.MediaHelpers
import io.reactivex.Observable as o_2

/**
 * Builds one search stream: first product page and categories, combined, tracked and run on the io
 * scheduler.
 */
class SearchProductsLoader(private val presenter: SearchPresenter) : (String) -> o_2<*> {
	override fun invoke(term: String): o_2<*> {
		val interactor = presenter.searchInteractor
		// Trimmed here too, so callers that skip SearchQueryTrimmer still send a trimmed term.
		val query = term.trim()
		val catalogModel = interactor.catalogModel
		val products = catalogModel
			.searchProducts(query, 1)
			.map(FunctionConsumerAdapter(CatalogProductsRetryMapper(interactor), 22))
		// zip emits only once both requests have produced a value. A failure in either one ends up
		// in onErrorReturn below.
		val results = o_2
			.zip(products, catalogModel.searchProductCategories(query), CaptchaFunctionAdapter(ProductCategoriesCombiner, 4))
			.doOnNext(CallbackAdapter(SearchItemListTracker, 23))
			.subscribeOn(presenter.schedulerProvider.io())

		// A progress item is emitted before the data or error item.
		return MediaHelpers.startWithProgress(
			CatalogSearchInteractor.SearchData::class.java,
			results
				.map(FunctionWrapper(SearchResultWrapper, 24))
				.onErrorReturn(FunctionWrapper(SearchErrorWrapper, 24)),
			"map<Lce<T>> { Lce.Data(i\u2026.Progress(T::class.java))"
		)
	}
}
