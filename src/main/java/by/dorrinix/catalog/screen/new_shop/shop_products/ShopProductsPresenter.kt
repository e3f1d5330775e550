/*
 * Drives a shop's product listing. On first attach it hooks a delivery-town consumer to the event
 * bus and builds placeholder categories. setLoading reloads the current page, and on a full reload
 * it fetches the shop's categories as well. loadPage appends further pages. Both requests wrap the
 * interactor stream in NetworkResult and emit Empty first, so the view shows progress before any
 * data arrives. Both paths share categories, items, page and filter, and each cancels its previous
 * disposable before starting a new request.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products

import by.dorrinix.catalog.core.backend.entity.filter.TemporaryShopProductFilter
import by.dorrinix.catalog.core.backend.entity.shop.ShopCategory
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.firebase_db.FirebaseDBModel
import by.dorrinix.catalog.core.interactor.AccessoriesInteractor
import by.dorrinix.catalog.core.interactor.AddProductToCartInteractor
import by.dorrinix.catalog.core.interactor.CartPositionInteractor
import by.dorrinix.catalog.core.interactor.CategorySchemaMapper
import by.dorrinix.catalog.core.interactor.DeliveryTownInteractor
import by.dorrinix.catalog.core.interactor.DeliveryTownSetter
import by.dorrinix.catalog.core.interactor.DetachedCartInteractorCoroutines
import by.dorrinix.catalog.core.interactor.ProductsCategoriesZip
import by.dorrinix.catalog.core.interactor.ShopCategoriesMapper
import by.dorrinix.catalog.core.interactor.ShopCategoriesSelector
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
import app.cart.mapping.DeliveryTownMapper
import results.ErrorResultFactory
import eventbus.EventBus
import app.model.ListValue
import app.model.NameValuePair
import app.model.SchemaProperty
import moxy.InjectViewState
import price.util.PriceUtils
import app.shop.model.ShopProductsResult2
import by.dorrinix.catalog.core.backend.entity.shop.schema.BaseSchemaFilter
import app.rx.SchedulerProvider
import app.shop.ShopDetails
import timber.log.Timber
import io.reactivex.Observable

@InjectViewState
class ShopProductsPresenter(
    schedulers: SchedulerProvider,
    private val shopInteractor: ShopCatalogInteractor,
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
    firebaseDBModel: FirebaseDBModel,
    val filterStorage: ShopDetails,
    deliveryTownMapper: DeliveryTownMapper,
    nameValuePair: NameValuePair,
    schemaProperty: SchemaProperty,
    listValue: ListValue,
    temporaryFilter: TemporaryShopProductFilter
) : BaseShopProductsPresenter<ShopProductsView>(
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
    firebaseDBModel,
    deliveryTownMapper,
    nameValuePair,
    schemaProperty,
    listValue,
    temporaryFilter,
) {

    /**
     * Real categories from the last successful load. They are refreshed on success, and a copy of
     * them is passed to CategorySchemaMapper on a partial reload.
     */
    private val categories = arrayListOf<ShopCategory>()

    /**
     * Filled once in onFirstViewAttach and shown in place of categories while a reload is in
     * progress.
     */
    private val skeletonCategories = arrayListOf<ShopCategory>()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // DeliveryTownEventConsumer is given this presenter so that delivery-town events from the
        // bus can reach it.
        addDisposableForEvent(
            EventBus.publisher
                .subscribe(DeliveryTownEventConsumer(this)),
            1
        )

        // Each enum constant becomes one ShopCategory, with its title used for both constructor
        // arguments, which gives nine placeholders in enum order.
        SkeletonCategory.values().forEach { skeletonCategory ->
            skeletonCategories.add(
                ShopCategory(
                    skeletonCategory.title,
                    skeletonCategory.title
                )
            )
        }
    }

    override fun loadPage(pageNumber: Int) {
        // Cancels any page request still running, so that a late response from an earlier call
        // cannot append its products after a newer one.
        listDisposable?.dispose()

        // Passes the current shop id, delivery town, filter order and selected filter keys; the
        // shop id or town id is null if it has not been set.
        val disposable = shopInteractor.loadShopProductsDefault(
            shopInfo?.id,
            pageNumber,
            cartPositionIds,
            deliveryTown?.townId,
            filter.getOrder(),
            filter.getSelectedKeys()
        )
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .map<NetworkResult<ShopProductsResult2>> { result ->
                NetworkResult.Success(ShopProductsResult2::class.java, result)
            }
            .onErrorReturn { error ->
                ErrorResultFactory.create(error, "it", error, ShopProductsResult2::class.java)
            }
            .startWith(NetworkResult.Empty(ShopProductsResult2::class.java))
            .subscribe { result ->
                when (result) {
                    is NetworkResult.Empty -> {
                        // Empty comes first through startWith, so the footer spinner appears
                        // before the network call returns.
                        viewState.showFooterProgress()
                    }
                    is NetworkResult.Error -> {
                        isLoading = true
                        viewState.showFooterError()
                    }
                    is NetworkResult.Success -> {
                        // Appends rather than replaces, so items builds up across pages, and page
                        // moves to whatever the server reports.
                        items.addAll(mapProducts(result.value.positions))
                        page = result.value.page

                        // An empty page does not redraw the list; for example, a request past the
                        // last page leaves the view unchanged.
                        if (result.value.positions.isNotEmpty()) {
                            viewState.showProducts(items)
                        }
                    }
                }
            }
        // Kept so that the next loadPage or setLoading can cancel it; addDisposable also ties it
        // to the presenter's lifetime.
        listDisposable = disposable
        addDisposable(disposable)
    }

    /**
     * Cancels both the page request and any earlier reload, shows the skeleton or the real
     * categories, then requests page.current again.
     */
    override fun setLoading(fullReload: Boolean) {
        cartDisposable?.dispose()
        listDisposable?.dispose()

        setInitialLoading(fullReload)

        val shopId = shopInfo?.id
        val cartPositions = cartPositionIds

        // A full reload fetches the shop's categories together with the products.
        val observable = if (fullReload) {
            // zip waits for both the products and the categories streams, so a failure in either
            // one ends in the Error branch.
            Observable.zip(
                shopInteractor.loadShopProductsDefault(shopId, page.current, cartPositions, deliveryTown?.townId, filter.getOrder(), filter.getSelectedKeys()),
                shopInteractor.shopModel.getShopCategories(shopId).map(ShopCategoriesMapper),
                ProductsCategoriesZip
            ).flatMap(ShopCategoriesSelector(shopInteractor, shopId))
        } else {
            // Passes a copy of the current categories, so the mapper works from a list that is
            // separate from the later in-place refresh of categories.
            shopInteractor.loadShopProductsDefault(shopId, page.current, cartPositions, deliveryTown?.townId, filter.getOrder(), filter.getSelectedKeys())
                .flatMap(CategorySchemaMapper(ArrayList(categories), shopInteractor, shopId))
        }

        // The combined value is treated as a Triple: first the products result, second the
        // categories, third the schema filter pairs.
        val disposable = observable
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .map<NetworkResult<Triple<*, *, *>>> { result ->
                NetworkResult.Success(Triple::class.java, result as Triple<*, *, *>)
            }
            .onErrorReturn { error ->
                ErrorResultFactory.create(error, "it", error, Triple::class.java)
            }
            .startWith(NetworkResult.Empty(Triple::class.java))
            .subscribe { result ->
                when (result) {
                    is NetworkResult.Empty -> {
                        setInitialLoading(fullReload)
                    }
                    is NetworkResult.Error -> {
                        // On failure the error is logged, the error state is shown and the screen
                        // mode is set to NONE.
                        Timber.e(result.error)
                        viewState.showStateError(result.error)
                        viewState.showShop(ShopScreenMode.NONE)
                    }
                    is NetworkResult.Success -> {
                        // Updates page, categories, items, the product count and filter.schema
                        // from the Triple before the view is told to redraw.
                        val products = result.value.first as ShopProductsResult2
                        page = products.page
                        PriceUtils.replaceAll(result.value.second as Iterable<ShopCategory>, categories)
                        PriceUtils.replaceAll(mapProducts(products.positions), items)
                        filter.setProductsCount(products.productsCount)
                        PriceUtils.replaceAll(result.value.third as List<Pair<String, BaseSchemaFilter>>, filter.schema)
                        // For example, once a user selects any filter so that isDefault() is
                        // false, the screen switches to FILTER mode.
                        val mode = if (filter.isDefault()) ShopScreenMode.DEFAULT else ShopScreenMode.FILTER
                        viewState.showListing(categories, items, filter)
                        viewState.showShop(mode)

                        // The presenter subscribes to the filter only after a successful load.
                        filter.addSubscriber(this)
                    }
                }
            }
        // Stored in cartDisposable, the field that setLoading disposes at its start.
        cartDisposable = disposable
        addDisposable(disposable)
    }

    /**
     * true shows the skeleton list with the loading flag; false shows the real categories. So
     * setLoading(false) keeps the current categories visible while only the products reload.
     */
    override fun setInitialLoading(isLoading: Boolean) {
        val list = if (isLoading) skeletonCategories else categories
        viewState.showSkeletonCategories(list, isLoading)
    }

    // Placeholder categories shown while the real ones are loading.
    enum class SkeletonCategory(val title: String) {
        /**
         * The order of these constants sets the order of the placeholder categories.
         */
        SKELETON_CATEGORY_1("Электроника"),
        SKELETON_CATEGORY_2("Компьютеры и сеть"),
        SKELETON_CATEGORY_3("Бытовая техника"),
        SKELETON_CATEGORY_4("Стройка и ремонт"),
        SKELETON_CATEGORY_5("Дом и сад"),
        SKELETON_CATEGORY_6("Авто и мото"),
        SKELETON_CATEGORY_7("Красота и спорт"),
        SKELETON_CATEGORY_8("Детям и мамам"),
        SKELETON_CATEGORY_9("Работа и офис")
    }
}
