/*
 * Pages through the products of one shop category and caches the delivery town and cart positions
 * in ShopProductCategoryStorage, so later loads can skip the base class's fetches.
 * loadDeliveryTown uses the stored town or falls back to the base class. loadCartPositions
 * likewise uses the stored cart products or the base load. addCartProducts and setDeliveryTown
 * write their results back into the storage. setLoading reloads the current page zipped with the
 * category info, and loadPage fetches a given page. Both start with a progress state, turn errors
 * into an error state and deliver to PageConsumer. onAccountsUpdated clears the storage and
 * restarts the chain.
 */
package by.dorrinix.catalog.shop.shop_category.fragment

import a6.FavoritesUpdateStorage
import android.accounts.Account
import androidx.lifecycle.e_2
import b6.ShopProductCategoryStorage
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
import by.dorrinix.catalog.core.model.AccountModel
import by.dorrinix.catalog.shop.shop_products.BaseShopProductsPresenter
import d00.ThemeUtils
import ej.AppSchedulers
import g5.TemporaryShopProductFilter
import app.cart.mapping.DeliveryTownMapper
import hc.Preferences
import lc.CartStorage
import r20.Observable
import tg.ArrayFilterCache
import tg.RangeFilterCache
import tg.TreeFilterCache
import y5.ComparisonStorage
import zb.CategoryFilter

class ShopCategoryProductsPresenter(
    schedulers: AppSchedulers,
    shopInteractor: ShopInteractor,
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
    shopProductCategoryStorage: ShopProductCategoryStorage,
    deliveryTownMapping: DeliveryTownMapper,
    rangeFilterCache: RangeFilterCache,
    arrayFilterCache: ArrayFilterCache,
    treeFilterCache: TreeFilterCache,
    temporaryShopProductFilter: TemporaryShopProductFilter,
    catalogAnalyticsContainer: CatalogAnalyticsContainer,
    favoritesUpdateStorage: FavoritesUpdateStorage,
) : BaseShopProductsPresenter<ShopCategoryProductsView>(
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
    favoritesUpdateStorage,
) {

    private val schedulers: AppSchedulers
    private val shopInteractor: ShopInteractor
    // Supplies the category name that filters every product request. It also holds the cached
    // delivery town and cart products.
    private val categoryStorage: ShopProductCategoryStorage

    init {
        this.schedulers = schedulers
        this.shopInteractor = shopInteractor
        categoryStorage = shopProductCategoryStorage
    }

    override fun loadDeliveryTown() {
        // A stored town is applied to the filter, and cart positions load next without the base
        // town fetch.
        val town = categoryStorage.deliveryTown
        if (town != null) {
            deliveryTown = town
            filter.applyDeliveryTown(town)
            loadCartPositions()
        } else {
            super.loadDeliveryTown()
        }
    }

    override fun loadPage(pageNumber: Int) {
        // Cancels any page request still running, so only the latest requested page reaches
        // PageConsumer.
        pageSubscription?.dispose()

        // A null shop, town or category is passed on as a null id or name.
        val catalogProducts = shopInteractor.getProducts(
            shopInfo?.id,
            pageNumber,
            cartProducts,
            deliveryTown?.id,
            filter.sortOrder,
            filter.filterValues,
            categoryStorage.category?.name,
            nationalGoods
        )

        // Order matters here. onErrorReturn turns a failure into a normal item, so the stream does
        // not error. startWith makes the progress state the first thing PageConsumer (mode 0)
        // sees.
        val subscription = e_2.t(schedulers, catalogProducts)
            .map(ProductsResultFunctions.TO_PAGE)
            .onErrorReturn(LoadPageErrorState.INSTANCE)
            .startWith(Observable.fromCallable(LoadPageProgressState.INSTANCE))
            .subscribe(PageConsumer(this, 0))
        pageSubscription = subscription
        // pageSubscription is kept only so the next call can cancel it. addDisposable also
        // registers the subscription.
        addDisposable(subscription)
    }

    override fun addCartProducts(cartPositions: List<*>) {
        super.addCartProducts(cartPositions)

        // The list is stored first and filled after. addAll copies the elements, so later changes
        // to cartPositions do not reach the cache. For example, 3 positions give a cached list of
        // 3.
        val categoryCartProducts = ArrayList<Any?>()
        categoryStorage.cartProducts = categoryCartProducts
        categoryCartProducts.addAll(cartPositions)
    }

    override fun loadCartPositions() {
        val cachedCartProducts = categoryStorage.cartProducts
        // A cached list that exists but is empty still skips the base load; only null falls
        // through.
        if (cachedCartProducts != null) {
            ThemeUtils.copyInto(cachedCartProducts, cartProducts)
            fetchDeliveryTown(ChangePaymentListener(this))
        } else {
            super.loadCartPositions()
        }
    }

    override fun setDeliveryTown(deliveryTownEntity: CategoryFilter) {
        super.setDeliveryTown(deliveryTownEntity)
        // Stored after the base call, so the next loadDeliveryTown finds it and takes the cached
        // path.
        categoryStorage.deliveryTown = deliveryTownEntity
    }

    override fun setLoading(refresh: Boolean) {
        // The shop id and category name may be null here.
        viewState.setShopCategory(shopInfo?.id, categoryStorage.category?.name)

        loadMoreSubscription?.dispose()
        setRefreshing(true)

        // A missing current page falls back to page 0.
        val catalogProducts = shopInteractor.getProducts(
            shopInfo?.id,
            page.current ?: 0,
            cartProducts,
            deliveryTown?.id,
            filter.sortOrder,
            filter.filterValues,
            categoryStorage.category?.name,
            nationalGoods
        )

        // Products are loaded together with the category info
        val zipped = Observable.zip(
            catalogProducts,
            shopInteractor.getCategoryInfo(shopInfo?.id, categoryStorage.category?.name),
            ProductsResultFunctions.WITH_CATEGORY
        )
        // zip emits only once both sources have produced a value. An error in either source
        // becomes RefreshErrorState, delivered after RefreshProgressState to PageConsumer (mode
        // 1).
        val upper = e_2.t(schedulers, zipped)
            .map(RefreshStateMapper.INSTANCE)
            .onErrorReturn(RefreshErrorState.INSTANCE)
            .startWith(Observable.fromCallable(RefreshProgressState.INSTANCE))
            .subscribe(PageConsumer(this, 1))
        // The next setLoading call disposes this subscription before it starts a new one.
        loadMoreSubscription = upper
        addDisposable(upper)
    }

    override fun setRefreshing(refresh: Boolean) {
        // The refresh flag is ignored; each call only asks the view to set up its views again.
        viewState.setupViews()
    }

    override fun onAccountsUpdated(accounts: Array<Account>?) {
        // Clearing both caches sends loadDeliveryTown to the base load, and a later
        // loadCartPositions finds no cached list. This keeps data from the previous accounts from
        // being reused.
        categoryStorage.cartProducts = null
        categoryStorage.deliveryTown = null
        loadDeliveryTown()
    }
}
