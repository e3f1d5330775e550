/*
 * Drives a shop's product list screen. It reloads from page 0 whenever ShopProductsEventSource
 * emits, fetches product pages through shopInteractor, and fetches lists grouped or filtered by
 * category when setLoading is called. Each request becomes a stream that first emits an empty
 * state, then a success or error state from successFromRequest or errorFromRequest, and hands
 * these to consumeResult or consumeFilterableResult. Shared state comes from the base presenter
 * (page, filter, shopInfo, deliveryTown, cartProducts, nationalGoods) plus the two category lists
 * here. A new request disposes the previous subscription of the same kind, so only the latest
 * result reaches the view.
 */
package by.dorrinix.catalog.shop.shop_products

import androidx.lifecycle.e_2
import by.dorrinix.catalog.analytics.CatalogAnalyticsContainer
import by.dorrinix.catalog.api.interactor.AccessoriesInteractor
import by.dorrinix.catalog.api.interactor.AddProductToCartInteractorCoroutines
import by.dorrinix.catalog.api.interactor.BookmarkInteractor
import by.dorrinix.catalog.api.interactor.CartPositionsInteractor
import by.dorrinix.catalog.api.interactor.DetachedCartInteractorCoroutines
import by.dorrinix.catalog.api.interactor.GetDeliveryTownInteractor
import by.dorrinix.catalog.api.interactor.PutDeliveryTownInteractor
import by.dorrinix.catalog.api.interactor.ShopInteractor
import by.dorrinix.catalog.api.model.FirebaseDbModel
import by.dorrinix.catalog.api.storage.cart.CartSynchronizer
import by.dorrinix.catalog.core.api.shop.ShopCategory
import by.dorrinix.catalog.core.model.AccountModel
import lifecycleevents.ViewDestroyEvent
import schedulers.AppSchedulers
import favorites.FavoritesUpdateStorage
import shopcategories.ShopProductCategoryStorage
import filter.TemporaryShopProductFilter
import app.cart.mapping.DeliveryTownMapper
import preferences.Preferences
import cart.CartStorage
import reactive.withScheduler
import filtercache.ArrayFilterCache
import filtercache.RangeFilterCache
import filtercache.TreeFilterCache
import events.ShopProductsEventSource
import comparison.ComparisonStorage
import product.ShopProduct
import moxy.InjectViewState
import r20.n_2

@InjectViewState
class ShopProductsPresenter(
    private val schedulers: AppSchedulers,
    private val shopInteractor: ShopInteractor,
    bookmarkInteractor: BookmarkInteractor,
    accountModel: AccountModel,
    preferences: Preferences,
    comparisonStorage: ComparisonStorage,
    getCartPositionsInteractor: CartPositionsInteractor,
    cartStorage: CartStorage,
    detachedCartInteractorCoroutines: DetachedCartInteractorCoroutines,
    addProductToCartInteractorCoroutines: AddProductToCartInteractorCoroutines,
    accessoriesInteractor: AccessoriesInteractor,
    cartSynchronizer: CartSynchronizer,
    getDeliveryTownInteractor: GetDeliveryTownInteractor,
    putDeliveryTownInteractor: PutDeliveryTownInteractor,
    firebaseDBModel: FirebaseDbModel,
    private val shopProductCategoryStorage: ShopProductCategoryStorage,
    deliveryTownMapping: DeliveryTownMapper,
    rangeFilterCache: RangeFilterCache,
    arrayFilterCache: ArrayFilterCache,
    treeFilterCache: TreeFilterCache,
    temporaryShopProductFilter: TemporaryShopProductFilter,
    catalogAnalyticsContainer: CatalogAnalyticsContainer,
    favoritesUpdateStorage: FavoritesUpdateStorage
) : BaseShopProductsPresenter<ShopProductsView>(
    schedulers,
    bookmarkInteractor,
    accountModel,
    preferences,
    comparisonStorage,
    getCartPositionsInteractor,
    cartStorage,
    detachedCartInteractorCoroutines,
    addProductToCartInteractorCoroutines,
    accessoriesInteractor,
    cartSynchronizer,
    getDeliveryTownInteractor,
    putDeliveryTownInteractor,
    firebaseDBModel,
    deliveryTownMapping,
    rangeFilterCache,
    arrayFilterCache,
    treeFilterCache,
    temporaryShopProductFilter,
    catalogAnalyticsContainer,
    favoritesUpdateStorage
) {

    // Categories shown while the filter is hidden; setLoading(false) filters products by a copy of
    // this list.
    private val selectedCategories = ArrayList<ShopCategory>()
    // Holds every category type as a ShopCategory, filled in onFirstViewAttach and shown when the
    // filter is visible.
    private val allCategories = ArrayList<ShopCategory>()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // The subscription lives until the view's destroy event. Each emission restarts paging at
        // page 0. A true value shows the full loading state, while false disables the filter and
        // shows the refresh indicator instead; both then load page 0.
        addDisposableForEvent(ShopProductsEventSource.eventObservable.subscribe {
            page = PageState(0, null)

            if (it) {
                viewState.setLoading()
            } else {
                viewState.setFilterEnabled(false)
                viewState.setRefreshing()
            }

            loadPage(0)
        }, ViewDestroyEvent.DESTROY)

        // Every category type is offered with its label as both values
        ShopCategoryType.values().forEach {
            val label = it.label
            allCategories.add(ShopCategory(label, label))
        }
    }

    override fun loadPage(page: Int) {
        // Cancelling the earlier request keeps a slower, older response from overwriting a newer
        // one.
        pageSubscription?.dispose()

        // The page argument shadows the page property here, so the requested number is the
        // caller's value, not page.current. Errors become an error state instead of ending the
        // stream. The empty state emitted first lets the consumer reset before the result arrives.
        pageSubscription = e_2.t(
            schedulers,
            shopInteractor.loadProducts(
                shopInfo?.id,
                page,
                cartProducts,
                deliveryTown?.id,
                filter.order,
                filter.keys,
                null,
                nationalGoods
            )
        )
            .map { successFromRequest(it) }
            .onErrorReturn { errorFromRequest(it) }
            .startWith(n_2.fromCallable { EmptyState<ShopProduct>() })
            .subscribe { consumeResult(it) }
            .also { addDisposable(it) }
    }

    // Unlike loadPage, this uses page.current and falls back to 0 when no page has been set.
    override fun setLoading(shouldShowFilter: Boolean) {
        viewState.setShopInfo(shopInfo?.id, null)
        loadMoreSubscription?.dispose()
        // The category chips are updated first, so they match the mode before the request
        // finishes.
        setRefreshing(shouldShowFilter)

        // With the filter shown, products are grouped under all of the shop's categories;
        // otherwise they are narrowed to the selected ones.
        val productsObservable = if (shouldShowFilter) {
            val shopId = shopInfo?.id
            val products = shopInteractor.loadProducts(
                shopId,
                page.current ?: 0,
                cartProducts,
                deliveryTown?.id,
                filter.order,
                filter.keys,
                null,
                nationalGoods
            )
            val shopModel = shopInteractor.shopModel
            // Categories are fetched on the shop model's own scheduler and reduced to their list.
            val categories = shopModel.api.getShopCategories(shopId)
                .withScheduler(shopModel.scheduler)
                .map { it.categories }
            // Products and the shop's categories are loaded together before grouping
            n_2.zip(products, categories) { productsPage, shopCategories -> productsPage to shopCategories }
                .flatMap { shopInteractor.groupByCategories(it.first, it.second, shopId) }
        } else {
            val shopId = shopInfo?.id
            // A copy is taken so that later changes to selectedCategories do not alter the request
            // already in flight.
            val categories = ArrayList(selectedCategories)
            shopInteractor.loadProducts(
                shopId,
                page.current ?: 0,
                cartProducts,
                deliveryTown?.id,
                filter.order,
                filter.keys,
                null,
                nationalGoods
            )
                .flatMap { shopInteractor.filterByCategories(it, categories, shopId) }
        }

        // This is the same result pipeline as loadPage, but with ShopProductWithCategory items.
        // shouldShowFilter is passed on so the consumer knows which mode produced the result.
        loadMoreSubscription = e_2.t(schedulers, productsObservable)
            .map { successFromRequest(it) }
            .onErrorReturn { errorFromRequest(it) }
            .startWith(n_2.fromCallable { EmptyState<ShopProductWithCategory>() })
            .subscribe { consumeFilterableResult(it, shouldShowFilter) }
            .also { addDisposable(it) }
    }

    override fun setRefreshing(shouldShowFilter: Boolean) {
        // For example, shouldShowFilter = true shows every ShopCategoryType label, while false
        // shows only the selected list, which may be empty.
        viewState.showCategories(if (shouldShowFilter) allCategories else selectedCategories,
            shouldShowFilter)
    }
}
