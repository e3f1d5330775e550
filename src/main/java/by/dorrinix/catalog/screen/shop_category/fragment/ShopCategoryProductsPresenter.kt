/*
 * Loads one shop category's products, first page together with the shop's filter schema, and later
 * pages on demand. The cart position ids and delivery town are cached in the shared ShopDetails
 * (categoryStorage), so a repeat load reuses them instead of calling the base-class loaders. A
 * cached load runs loadDeliveryTown, then loadCartPositions, then setLoading. Each request is
 * wrapped as a NetworkResult stream that starts with Loading and turns errors into an Error item.
 * Its subscription is kept in listDisposable or cartDisposable so a new request disposes the
 * previous one.
 */
package by.dorrinix.catalog.screen.shop_category.fragment

import android.accounts.Account
import by.dorrinix.catalog.core.backend.entity.filter.TemporaryShopProductFilter
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.firebase_db.FirebaseDBModel
import by.dorrinix.catalog.core.interactor.AccessoriesInteractor
import by.dorrinix.catalog.core.interactor.AddProductToCartInteractor
import by.dorrinix.catalog.core.interactor.CartPositionInteractor
import by.dorrinix.catalog.core.interactor.DeliveryTownInteractor
import by.dorrinix.catalog.core.interactor.DeliveryTownSetter
import by.dorrinix.catalog.core.interactor.DetachedCartInteractorCoroutines
import by.dorrinix.catalog.core.interactor.ShopCatalogInteractor
import by.dorrinix.catalog.core.storage.bookmarks.BookmarksStorage
import by.dorrinix.catalog.core.storage.cart.CartStorage
import by.dorrinix.catalog.core.storage.cart.CartSynchronizer
import by.dorrinix.catalog.screen.checkout.checkout_address.BookmarkInteractor
import by.dorrinix.catalog.screen.new_shop.ShopScreenMode
import by.dorrinix.catalog.screen.shop_products.BaseShopProductsPresenter
import by.dorrinix.catalog.util.ComparisonPrefs
import by.dorrinix.core.network.NetworkResult
import comparison.storage.ComparisonStorage
import app.delivery.town.DeliveryTownEntity
import extensions.copyInto
import app.cart.mapping.DeliveryTownMapper
import app.model.ListValue
import app.model.NameValuePair
import app.model.SchemaProperty
import app.shop.model.ShopProductsResult2
import app.rx.SchedulerProvider
import app.shop.ShopDetails
import timber.log.Timber
import price.util.PriceUtils
import by.dorrinix.catalog.core.backend.entity.shop.schema.BaseSchemaFilter
import io.reactivex.Observable

/**
 * categoryStorage also holds the shopInfo that the presenter binder copies in, and the
 * shopCategory whose name scopes every request here.
 */
class ShopCategoryProductsPresenter(
    schedulers: SchedulerProvider,
    val shopInteractor: ShopCatalogInteractor,
    bookmarkInteractor: BookmarkInteractor,
    accountModel: AccountModel,
    comparisonPrefs: ComparisonPrefs,
    comparisonStorage: ComparisonStorage,
    bookmarksStorage: BookmarksStorage,
    cartPositionInteractor: CartPositionInteractor,
    cartStorage: CartStorage,
    detachedCartInteractor: DetachedCartInteractorCoroutines,
    addProductToCartInteractor: AddProductToCartInteractor,
    accessoriesInteractor: AccessoriesInteractor,
    cartSynchronizer: CartSynchronizer,
    deliveryTownInteractor: DeliveryTownInteractor,
    deliveryTownSetter: DeliveryTownSetter,
    firebaseDbModel: FirebaseDBModel,
    val categoryStorage: ShopDetails,
    deliveryTownMapper: DeliveryTownMapper,
    nameValuePair: NameValuePair,
    schemaProperty: SchemaProperty,
    listValue: ListValue,
    filter: TemporaryShopProductFilter
) : BaseShopProductsPresenter<ShopCategoryProductsView>(
    schedulers,
    bookmarkInteractor,
    accountModel,
    comparisonPrefs,
    comparisonStorage,
    bookmarksStorage,
    cartPositionInteractor,
    cartStorage,
    detachedCartInteractor,
    addProductToCartInteractor,
    accessoriesInteractor,
    cartSynchronizer,
    deliveryTownInteractor,
    deliveryTownSetter,
    firebaseDbModel,
    deliveryTownMapper,
    nameValuePair,
    schemaProperty,
    listValue,
    filter
) {

    /**
     * With cached ids, the base-class lookup is skipped and the initial load starts at once; ids
     * that arrive through addCartPositionIds are cached, so later calls take this branch.
     */
    override fun loadCartPositions() {
        categoryStorage.categories?.let {
            it.copyInto(cartPositionIds)
            setLoading(true)
        } ?: super.loadCartPositions()
    }

    /**
     * Clearing both caches makes loadDeliveryTown, and then loadCartPositions, fall through to the
     * base-class versions.
     */
    override fun onAccountsUpdated(accounts: Array<out Account>?) {
        categoryStorage.categories = null
        categoryStorage.details = null
        loadDeliveryTown()
    }

    /**
     * A cached town is applied both to the presenter and to the filter before the chain continues
     * to loadCartPositions.
     */
    override fun loadDeliveryTown() {
        categoryStorage.details?.let {
            deliveryTown = it
            filter.setDeliveryTown(it)
            loadCartPositions()
        } ?: super.loadDeliveryTown()
    }

    override fun loadPage(current: Int) {
        // Only one page request is active at a time; starting a new one cancels the last.
        listDisposable?.dispose()
        val shopProductsObservable = shopInteractor.loadShopProducts(
                shopInfo?.id,
                current,
                cartPositionIds,
                deliveryTown?.townId,
                filter.getOrder(),
                filter.getSelectedKeys(),
                categoryStorage.shopCategory?.name
        )
        val schedulersObservable = shopProductsObservable
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
        // Loading is emitted first, then Success or Error, so the subscriber, which has no error
        // callback, only ever receives items.
        val result = schedulersObservable
                .map<NetworkResult<ShopProductsResult2>> { NetworkResult.Success(ShopProductsResult2::class.java, it) }
                .onErrorReturn { NetworkResult.Error(it, ShopProductsResult2::class.java) }
                .startWith(NetworkResult.Loading(ShopProductsResult2::class.java))
        listDisposable = result.subscribe { result ->
            when (result) {
                is NetworkResult.Loading -> {
                    viewState.showFooterProgress()
                }
                is NetworkResult.Error -> {
                    isLoading = true
                    viewState.showFooterError()
                }
                is NetworkResult.Success -> {
                    // Each page is appended: with 20 items shown and 20 more returned, 40 are
                    // shown. An empty page still updates the page value but does not call the view
                    // again.
                    result.value.let {
                        items.addAll(mapProducts(it.positions))
                        page = it.page
                        if (it.positions.isNotEmpty()) {
                            viewState.showProducts(items)
                        }
                    }
                }
            }
        }.also(::addDisposable)
    }

    override fun addCartPositionIds(ids: MutableList<String>) {
        ids.copyInto(cartPositionIds)
        // The cache gets its own copy, so later changes to ids do not alter it.
        categoryStorage.categories = ArrayList<String>().also {
            it.addAll(ids)
        }
    }

    override fun changeDeliveryTown(deliveryTownEntity: DeliveryTownEntity) {
        // Only the field and the cache change here; the filter gets the town the next time
        // loadDeliveryTown reads it from the cache.
        this.deliveryTown = deliveryTownEntity
        categoryStorage.details = deliveryTownEntity
    }

    override fun setLoading(loading: Boolean) {
        // Initial load, which disposes any earlier one and shows the skeleton before requesting
        // the current page number.
        cartDisposable?.dispose()
        setInitialLoading(true)
        val shopProductsObservable = shopInteractor.loadShopProducts(
                shopInfo?.id,
                page.current,
                cartPositionIds,
                deliveryTown?.townId,
                filter.getOrder(),
                filter.getSelectedKeys(),
                categoryStorage.shopCategory?.name
        )
        val shopSchemaObservable = shopInteractor.loadShopSchemas(shopInfo?.id, categoryStorage.shopCategory?.name)
        // zip emits only after both the products and the schema have arrived, and an error from
        // either ends in the Error branch.
        val zipObservable = Observable.zip(shopProductsObservable, shopSchemaObservable) { products, schema ->
            Pair(products, schema)
        }
        val schedulersObservable = zipObservable
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
        val result = schedulersObservable
                .map<NetworkResult<Pair<ShopProductsResult2, List<*>>>> { NetworkResult.Success(Pair::class.java, it) }
                .onErrorReturn { NetworkResult.Error(it) }
                .startWith(NetworkResult.Loading())
        cartDisposable = result.subscribe { result ->
            when (result) {
                is NetworkResult.Loading -> {
                    // Loading shows the skeleton again, as setInitialLoading always does.
                    setInitialLoading(true)
                }
                is NetworkResult.Error -> {
                    // On failure, the error is logged and shown, and the shop area is set to NONE.
                    Timber.e(result.error)
                    viewState.showStateError(result.error)
                    viewState.showShop(ShopScreenMode.NONE)
                }
                is NetworkResult.Success -> {
                    result.value.let {
                        page = it.first.page
                        // The mapped positions go into items, and the schema response is treated
                        // as name/filter pairs and applied to the filter's schema together with
                        // the total product count.
                        mapProducts(it.first.positions).copyInto(items)
                        filter.run {
                            PriceUtils.replaceAll(it.second as List<Pair<String, BaseSchemaFilter>>, schema)
                            setProductsCount(it.first.productsCount)
                        }
                        // DEFAULT mode when the filter is still default, FILTER mode once the user
                        // has narrowed it.
                        viewState.showShop(if (filter.isDefault()) ShopScreenMode.DEFAULT else ShopScreenMode.FILTER)
                        viewState.showProducts(items, filter)
                        // The presenter subscribes to filter changes only after the schema has
                        // been applied, on every successful initial load.
                        filter.addSubscriber(this@ShopCategoryProductsPresenter)
                    }
                }
            }
        }.also(::addDisposable)
    }

    /**
     * The argument is ignored; this always shows the skeleton.
     */
    override fun setInitialLoading(loading: Boolean) {
        viewState.showSkeleton()
    }
}
