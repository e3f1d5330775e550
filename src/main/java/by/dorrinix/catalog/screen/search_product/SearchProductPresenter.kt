/*
 * Drives the product search screen. Typed queries arrive through queryRelay and are trimmed,
 * passed only when they change, and debounced. Only queries of three or more characters are
 * searched, starting with the first page. The first-page result is kept in productsResult, and its
 * products go into displayedProducts, where PageResultHandler later appends further pages.
 * Choosing a product checks the account, validates the product and loads it, one request at a
 * time. The query subscription lives only between attachView and detachView.
 */
package by.dorrinix.catalog.screen.search_product

import app.cart.mapping.ProductMapper
import lists.replaceAll
import app.rx.SchedulerProvider
import app.util.applySchedulers
import by.dorrinix.authentication.core.exception.BackendException
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.backend.error.AuthenticationExpiredException
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel
import by.dorrinix.catalog.core.backend.model.second.EvlaDorCreationModel
import by.dorrinix.catalog.core.backend.model.second.EvlaDorModel
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import by.dorrinix.core.network.Lce
import catalog.product.offer.ProductEntityValue
import catalog.product.offer.ProductsResultEntity
import java.util.concurrent.TimeUnit
import moxy.InjectViewState

@InjectViewState
internal class SearchProductPresenter(
    val accountModel: AccountModel,
    val evlaDorCreationModel: EvlaDorCreationModel,
    val evlaDorModel: EvlaDorModel,
    val catalogModel: CatalogModel,
    val schedulers: SchedulerProvider,
    val productMapper: ProductMapper
) : BaseMvpPresenter<SearchProductView>() {

    /**
     * Holds the subscription for the most recent first-page search.
     */
    var pageDisposable: io.reactivex.disposables.Disposable? = null

    /**
     * Holds the in-flight product load, so chooseProduct can ignore taps while it is still
     * running.
     */
    var productDisposable: io.reactivex.disposables.Disposable? = null

    var searchDisposable: io.reactivex.disposables.Disposable? = null

    /**
     * Starts with zero products, so attachView shows the initial state until a search succeeds.
     */
    var productsResult = ProductsResultEntity(productsCount = 0)

    /**
     * Accumulates every product shown across pages, so a snapshot can be pushed to the view on
     * detach.
     */
    val displayedProducts = ArrayList<ProductEntityValue>()

    /**
     * Written by PageResultHandler while a further page is loading.
     */
    var isLoading = false

    var pendingQuery = ""

    /**
     * Holds the previous trimmed query, so the distinct filter in observeQuery can compare against
     * it.
     */
    var lastQuery = ""

    /**
     * Relay for raw query text; observeQuery subscribes to it again on each attach.
     */
    val queryRelay = com.jakewharton.rxrelay2.PublishRelay.create<String>()

    override fun attachView(view: SearchProductView) {
        super.attachView(view)

        // A screen that already has results keeps them, because the view state replays
        // showProducts.
        if (productsResult.productsCount == 0) {
            viewState.showInitialState()
        }

        observeQuery()
    }

    override fun detachView(view: SearchProductView?) {
        super.detachView(view)

        // Only the query stream is stopped here; searches and product loads already running stay
        // in the presenter's disposables.
        searchDisposable?.takeIf { !it.isDisposed }?.dispose()
        // The copy keeps later changes to displayedProducts out of the stored view command.
        viewState.showProducts(productsResult.productsCount, productsResult.page.current, ArrayList(displayedProducts))
    }

    fun chooseProduct(product: ProductEntityValue, position: Int) {
        // A non-null, undisposed productDisposable means a load is still running, so the tap is
        // ignored.
        if (productDisposable?.isDisposed == false) {
            return
        }

        if (!accountModel.isAccountAvailable()) {
            // The callback repeats the same choice after the user signs in.
            viewState.showAuthRequired { chooseProduct(product, position) }
            return
        }

        viewState.showProductProgress(position)

        // The chain validates the product for the access token, then fetches it by key (an empty
        // key if null). The result is wrapped as Lce, with errors turned into Lce.Error, so the
        // subscriber only sees values. The leading Progress item matches no branch below and is
        // ignored.
        val productSubscription = accountModel.accessToken()
                .flatMap { evlaDorModel.validateProductForEvlaDor(it, product.key, null) }
                .flatMap { catalogModel.getProduct(product.key.orEmpty()) }
                .applySchedulers(schedulers)
                .map<Lce<Product>> { Lce.Data(Product::class.java, it) }
                .onErrorReturn { Lce.Error(it, Product::class.java) }
                .startWith(Lce.Progress(Product::class.java))

        val disposable = productSubscription.subscribe({
            when (it) {
                is Lce.Data -> {
                    // The product is stored only if a creation is currently open; otherwise this
                    // step is skipped.
                    evlaDorCreationModel.evlaDorCreation()?.product = it.data

                    viewState.onProductChosen(it.data)
                    viewState.hideProductProgress(position)

                    productDisposable?.dispose()
                }
                is Lce.Error -> {
                    timber.log.Timber.e(it.error)

                    // An expired session asks for sign-in and retries, and a backend error with a
                    // non-empty message shows that message. Any other failure shows the generic
                    // error.
                    when (it.error) {
                        is AuthenticationExpiredException -> {
                            viewState.hideProductProgress(position)
                            viewState.showAuthRequired { chooseProduct(product, position) }
                        }
                        is BackendException -> when {
                            it.error.message?.isNotEmpty() == true -> {
                                viewState.showErrorMessage(it.error.message)
                                viewState.hideProductProgress(position)

                                productDisposable?.dispose()
                            }
                            else -> {
                                viewState.hideProductProgress(position)
                                viewState.showGenericError()
                            }
                        }
                        else -> {
                            viewState.hideProductProgress(position)
                            viewState.showGenericError()
                        }
                    }

                    productDisposable?.dispose()
                }
            }
        })

        // Stored after subscribing, so the guard at the top of chooseProduct sees this load.
        productDisposable = disposable
        addDisposable(disposable)
    }

    /**
     * Searches the last typed query again, after its first page failed to load.
     */
    fun tryAgain() {
        // Clearing lastQuery makes the distinct filter treat pendingQuery as new, even if it
        // equals the query that failed.
        lastQuery = ""
        queryRelay.accept(pendingQuery)
    }

    fun observeQuery() {
        // Each changed query clears the results at once. throttleWithTimeout then passes a query
        // only after 300 ms without newer input, so typing "abc" quickly searches just "abc".
        val searchSubscription = queryRelay
                .map { if (it.isNotEmpty()) it else "" }
                .map { it.trim() }
                // Passes only queries that differ from the previous one, ignoring case
                .filter {
                    val changed = !it.equals(lastQuery, true)
                    lastQuery = it
                    changed
                }
                .doOnNext { viewState.clearResults() }
                .throttleWithTimeout(DEBOUNCE_TIMEOUT, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({
                    // For example, "  ab " trims to "ab" and shows no results, while "" brings
                    // back the initial state.
                    when (it.length) {
                        0 -> viewState.showInitialState()
                        // Queries shorter than three characters are not searched
                        in 1..2 -> viewState.showNoResults()
                        else -> {
                            viewState.clearResults()
                            viewState.resetLoading()
                            // Always requests page 1; further pages are handled through
                            // PageResultHandler.
                            val productsSubscription = catalogModel.searchProducts(it, 1)
                                    .map { productMapper.mapProductsResult(it, null) }
                                    .applySchedulers(schedulers)
                                    .map<Lce<ProductsResultEntity>> { Lce.Data(ProductsResultEntity::class.java, it) }
                                    .onErrorReturn { Lce.Error(it, ProductsResultEntity::class.java) }
                                    .startWith(Lce.Progress(ProductsResultEntity::class.java))
                                    .subscribe({
                                        when (it) {
                                            is Lce.Progress -> viewState.clearResults()
                                            is Lce.Data -> {
                                                // Kept so that page counts and the last page are
                                                // known when paging.
                                                productsResult = it.data
                                                // Hands the first page to replaceAll along with
                                                // displayedProducts, the list later pages are
                                                // appended to.
                                                replaceAll(productsResult.products, displayedProducts)

                                                if (productsResult.productsCount == 0) {
                                                    viewState.showNoResults()
                                                } else {
                                                    viewState.showProducts(
                                                            productsResult.productsCount,
                                                            productsResult.page.current,
                                                            ArrayList(productsResult.products)
                                                    )

                                                    // With current = 1 and last = 1, the view learns
                                                    // right away that there is nothing more to load.
                                                    if (productsResult.page.current >= productsResult.page.last) {
                                                        viewState.onLastPageReached()
                                                    }
                                                }
                                            }
                                            is Lce.Error -> {
                                                timber.log.Timber.e(it.error)
                                                viewState.showError(it.error)
                                            }
                                        }
                                    })

                            pageDisposable = productsSubscription
                            addDisposable(productsSubscription)
                        }
                    }
                }, {
                    timber.log.Timber.e(it)
                    viewState.showError(it)
                })

        // Kept so that detachView can stop this stream.
        searchDisposable = searchSubscription
    }

    companion object {

        /**
         * Milliseconds of quiet typing required before a query is searched.
         */
        private const val DEBOUNCE_TIMEOUT = 300L
    }
}
