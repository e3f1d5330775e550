/*
 * Loads a product's offers page by page and drives the list screen through its view state.
 * loadFirstPage reloads the user, then fetches page 1 and replaces the whole list, while loadPage
 * appends later pages. Each keeps its own subscription, so a call made while its request is still
 * running does nothing. selviVex holds every offer loaded so far and is handed back to the view
 * state on detach. Bus events are handled by SelviVexEventConsumer, one instance for the
 * presenter's life and one per attached view.
 */
package by.dorrinix.catalog.screen.product.pages.second_offers

import by.dorrinix.authentication.core.entity.User
import by.dorrinix.catalog.core.backend.Page
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.backend.entity.second.EvlaDor
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.second.GarroNiaModel
import by.dorrinix.catalog.core.backend.model.second.EvlaDorModel
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import by.dorrinix.catalog.ui.base.presenter.Lifecycle
import by.dorrinix.core.network.Lce
import eventbus.EventBus
import moxy.InjectViewState
import app.rx.SchedulerProvider
import util.replaceAll

@InjectViewState
class SelviVexPresenter(
        val evlaDorModel: EvlaDorModel,
        val filterModel: GarroNiaModel,
        val accountModel: AccountModel,
        val schedulers: SchedulerProvider
) : BaseMvpPresenter<SelviVexView>() {

    /**
     * Its key selects the offers to load, and while it is null, requests go out with an empty key.
     */
    var product: Product? = null

    /**
     * When present, its id is passed to the view as the author id after page 1 loads.
     */
    var user: User? = null

    val selviVex = ArrayList<EvlaDor>()

    /**
     * Paging info from the latest successful response, and loadPage ignores any page number beyond
     * its last.
     */
    var page = Page.empty()

    /**
     * Kept so that loadPage can tell whether a next-page load is running and loadFirstPage can
     * cancel it.
     */
    var loadSubscription: io.reactivex.disposables.Disposable? = null

    var firstPageSubscription: io.reactivex.disposables.Disposable? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadFirstPage()
        // Subscribed once for the presenter's life, with bus errors logged rather than thrown.
        val bwSubscription = EventBus.publisher
                .subscribe(SelviVexEventConsumer(this, 1), { timber.log.Timber.e(it) })
        addDisposableForEvent(bwSubscription, Lifecycle.DESTROY)
    }

    override fun attachView(view: SelviVexView) {
        super.attachView(view)
        // Subscribed again at each attach and registered against DETACH, without an error handler.
        val stateSubscription = EventBus.publisher
                .subscribe(SelviVexEventConsumer(this, 0))
        addDisposableForEvent(stateSubscription, Lifecycle.DETACH)
        // The filter icon shows only when the filter differs from its default.
        viewState.showFilterIcon(!filterModel.isDefault())
    }

    override fun detachView(view: SelviVexView?) {
        super.detachView(view)
        // Sends the full list and count to the view state after detach, so the state holds every
        // loaded offer, not just the last appended page.
        viewState.setSelviVex(selviVex, evlaDorModel.selviVexCount())
    }

    fun loadPage(page: Int) {
        if (page > this.page.last) {
            return
        }

        // A next-page load already running makes this call do nothing, even when a different page
        // number is asked for.
        if (loadSubscription == null || loadSubscription!!.isDisposed) {
            val disposable = accountModel.accessToken()
                    .flatMap { token -> evlaDorModel.selviVex(token, product?.key ?: "", filterModel, page) }
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.ui())
                    .map<Lce<Pair<List<EvlaDor>, Page>>> { Lce.Data(Pair::class.java, it) }
                    .onErrorReturn { Lce.Error(it, Pair::class.java) }
                    .startWith(Lce.Loading(Pair::class.java))
                    .subscribe { displayResult(it) }
            loadSubscription = disposable
            addDisposable(disposable)
        }
    }

    private fun displayResult(d: Lce<Pair<List<EvlaDor>, Page>>) {
        when (d) {
            is Lce.Loading -> {
                viewState.disablePagination()
                viewState.hideFooterError()
                viewState.showFooterProgress()
            }
            is Lce.Data -> {
                viewState.hideFooterProgress()
                val (offers, page) = d.value
                this.page = page
                viewState.enablePagination()
                // The view gets only the new page, while selviVex gets all of them. Both must
                // be extended with the same offers in the same order.
                viewState.appendSelviVex(offers)
                selviVex.addAll(offers)
            }
            is Lce.Error -> {
                timber.log.Timber.e(d.error)
                viewState.hideFooterProgress()
                // Pagination stays off after a failure until a later successful load or a product
                // change enables it again.
                viewState.disablePagination()
                viewState.showFooterError()
            }
        }
    }

    fun loadFirstPage() {
        if (firstPageSubscription == null || firstPageSubscription!!.isDisposed) {
            // Cancels any next-page load so that its results cannot append onto the list that page
            // 1 is about to replace.
            loadSubscription?.dispose()
            viewState.hideFooterProgress()
            // Reloads the user first, then fetches a token and requests page 1, and a failure at
            // any of these steps arrives as one Error.
            val disposable = io.reactivex.Observable.fromCallable(LoadUserCallable(this))
                    .flatMap { accountModel.accessToken() }
                    .flatMap { token -> evlaDorModel.selviVex(token, product?.key ?: "", filterModel, 1) }
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.ui())
                    .map<Lce<Pair<List<EvlaDor>, Page>>> { Lce.Data(Pair::class.java, it) }
                    .onErrorReturn { Lce.Error(it, Pair::class.java) }
                    .startWith(Lce.Loading(Pair::class.java))
                    .subscribe { displayFirstPageResult(it) }
            firstPageSubscription = disposable
            addDisposable(disposable)
        }
    }

    private fun displayFirstPageResult(d: Lce<Pair<List<EvlaDor>, Page>>) {
        when (d) {
            is Lce.Loading -> {
                viewState.showProgress()
                viewState.disablePagination()
            }
            is Lce.Data -> {
                val (offers, page) = d.value
                this.page = page
                replaceAll(offers, selviVex)
                viewState.setSelviVex(selviVex, evlaDorModel.selviVexCount())
                user?.let { viewState.setAuthorId(it.id) }

                // With offers, the content shows with paging on. With none under the default
                // filter, the placeholder shows. With none under a custom filter, the empty state
                // shows. In both empty cases, pagination stays off from the Loading step.
                if (offers.isNotEmpty()) {
                    viewState.showContent()
                    viewState.enablePagination()
                } else if (offers.isEmpty() && filterModel.isDefault()) {
                    viewState.showPlaceholder()
                } else {
                    viewState.showEmpty()
                }
            }
            is Lce.Error -> {
                timber.log.Timber.e(d.error)
                // Unlike a next-page failure, which only swaps the footer, this puts the whole
                // screen into its error state.
                viewState.showError(d.error)
            }
        }
    }

}
