/*
 * Drives a list of the user's offers: it loads a first page after syncing local storage, appends
 * later pages, and reacts to account changes and event-bus events. The offers list and total are
 * shared state: a first-page load replaces them, a page load only appends to offers, and both are
 * pushed to the view state on detach. Each load keeps its Disposable so that a repeated request
 * can tell whether one is still running. onFirstViewAttach subscribes to events, starts the first
 * load when an account exists and registers the account listener, which onDestroy removes.
 */
package by.dorrinix.catalog.screen.selvivex_my

import android.accounts.Account
import android.accounts.OnAccountsUpdateListener
import android.content.Context
import by.dorrinix.catalog.core.backend.Empty
import by.dorrinix.catalog.core.backend.entity.second.GroupStatus
import by.dorrinix.catalog.core.backend.entity.second.SchemaItem
import by.dorrinix.catalog.core.backend.entity.second.EvlaDor
import by.dorrinix.catalog.core.backend.entity.second.SelviVexResponse
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.second.EvlaDorModel
import by.dorrinix.catalog.core.storage.second.SecondSyncService
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import by.dorrinix.core.network.Lce
import eventbus.EventBus
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import moxy.InjectViewState
import app.rx.SchedulerProvider
import timber.log.Timber
import java.util.Collections

@InjectViewState
class MySelviVexPresenter(
    context: Context,
    val evlaDorModel: EvlaDorModel,
    val accountModel: AccountModel,
    private val offerStorage: SecondSyncService,
    val schedulers: SchedulerProvider
) : BaseMvpPresenter<SelviVexView>(), OnAccountsUpdateListener {

    /**
     * The default selection, also put first in every filter list rebuilt by loadFirstPage.
     */
    internal val generalSchema: SchemaItem = SchemaItem.general(context)
    var selectedSchema: SchemaItem = generalSchema
    /**
     * Starts as an unmodifiable one-item list; a successful non-empty first page replaces it with
     * a mutable copy before inserting into it.
     */
    var filterSchemas: MutableList<SchemaItem> = Collections.singletonList(SchemaItem.general(context))

    val offers = ArrayList<EvlaDor>()
    /**
     * Sent as a filter with every userSelviVex request; null until something sets it.
     */
    var status: GroupStatus? = null

    /**
     * Set only from first-page responses; loadPage never updates it.
     */
    private var total = 0

    internal var loadDisposable: Disposable? = null
    private var refreshDisposable: Disposable? = null

    override fun attachView(view: SelviVexView?) {
        super.attachView(view)

        // Without an account this shows the search-empty state, but the event subscription below
        // is still made.
        if (!accountModel.isAccountAvailable()) {
            viewState.showSearchEmpty()
        }

        // Runs on every attach, unlike the two subscriptions made once in onFirstViewAttach.
        addDisposableForEvent(EventBus.publisher.subscribe(
            SelviVexEventConsumer(this, 2)), 2)
    }

    override fun detachView(view: SelviVexView?) {
        super.detachView(view)

        val user = accountModel.user()

        user?.let {
            viewState.showOffersPage(offers, total, it.id)
        }
    }

    fun loadFirstPage() {
        // While a first-page load is still running, a repeat call shows the empty list and starts
        // nothing.
        if (refreshDisposable != null && !refreshDisposable!!.isDisposed) {
            viewState.showEmptyList()
            return
        }

        val user = accountModel.user()

        // With no user, nothing is loaded and the view gets no update.
        if (user != null) {
            val selviVexObservable = accountModel.accessToken()
                .flatMap { credentials -> evlaDorModel.userSelviVex(credentials, selectedSchema, status, 1, accountModel.user()?.id) }

            // Local storage is synced first; its errors are only logged
            val refreshListObservable = offerStorage.syncAccessToken()
                .onErrorResumeNext(Function { throwable: Throwable ->
                    Timber.e(throwable)
                    // Sync errors become Empty, which ignoreElements then drops, so only
                    // completion matters; concatWith starts the list request once the sync
                    // finishes.
                    Observable.just(Empty())
                })
                .ignoreElements()
                .toObservable<SelviVexResponse>()
                .cast(SelviVexResponse::class.java)
                .concatWith(selviVexObservable)

            // Errors from the list request become Lce.Error, so the stream never errors, and
            // Progress is always the first item.
            refreshDisposable = refreshListObservable
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .map<Lce<SelviVexResponse>> { Lce.Data(SelviVexResponse::class.java, it) }
                .onErrorReturn { Lce.Error(it, SelviVexResponse::class.java) }
                .startWith(Lce.Progress(SelviVexResponse::class.java))
                .subscribe { result ->
                    if (result is Lce.Progress) {
                        viewState.showProgress()
                        viewState.hideEmptyState()
                    } else if (result is Lce.Data) {
                        // Cleared on every Data result, so an empty response leaves no stale
                        // offers.
                        offers.clear()
                        val response = result.data
                        total = response.total

                        // The filter list is rebuilt here, for example response schemas [A, B]
                        // give [general, A, B].
                        if (response.offers.isNotEmpty()) {
                            filterSchemas = response.schemas().toMutableList()
                            filterSchemas.add(0, generalSchema)

                            offers.addAll(response.offers)

                            viewState.showEmptyState()
                            viewState.showOffersPage(offers, total, accountModel.user()?.id)
                            viewState.showRetry()
                        } else if (response.offers.isEmpty()) {
                            // An empty response keeps the earlier filterSchemas.
                            viewState.showEmptyList()
                        } else {
                            viewState.hideRefreshing()
                        }
                    } else if (result is Lce.Error) {
                        Timber.e(result.error)
                        viewState.showError(result.error)
                    }
                }

            addDisposable(refreshDisposable!!)
        }
    }

    fun loadPage(newPage: Int) {
        // Only one page request runs at a time; an overlapping call is ignored, and one without a
        // user ends in showNotLoggedIn.
        if (loadDisposable == null || loadDisposable!!.isDisposed) {

            val user = accountModel.user()

            if (user != null) {
                // The page number is sent unchanged, so loadPage(3) requests page 3 with the same
                // schema and status as the first page.
                loadDisposable = accountModel.accessToken()
                    .flatMap { token -> evlaDorModel.userSelviVex(token, selectedSchema, status, newPage, accountModel.user()?.id) }
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.ui())
                    .map<Lce<SelviVexResponse>> { Lce.Data(SelviVexResponse::class.java, it) }
                    .onErrorReturn { Lce.Error(it, SelviVexResponse::class.java) }
                    .startWith(Lce.Progress(SelviVexResponse::class.java))
                    .subscribe { result ->
                        if (result is Lce.Progress) {
                            viewState.hideEmptyState()
                            viewState.showLoadingIndicator()

                            viewState.hideLoadingIndicator()
                        } else if (result is Lce.Data) {
                            viewState.hideProgress()
                            viewState.showRetry()

                            val response = result.data

                            viewState.showOffers(response.offers)
                            // The view gets only this page's offers, while the presenter's list
                            // keeps the running total of all pages.
                            offers.addAll(response.offers)
                        } else if (result is Lce.Error) {
                            viewState.hideProgress()
                            viewState.hideEmptyState()
                            // Only the view's list is cleared; the presenter's offers stay as they
                            // were.
                            viewState.clearOffers()

                            Timber.e(result.error)
                        }
                    }

                addDisposable(loadDisposable!!)
                // Returning here skips showNotLoggedIn, which is reached only when no user exists.
                return
            }
        } else {
            return
        }

        viewState.showNotLoggedIn()
    }

    override fun onAccountsUpdated(accounts: Array<out Account>?) {
        if (accountModel.isAccountAvailable()) {
            viewState.showProgress()
            // If a first-page load is already running, loadFirstPage shows the empty list instead
            // of starting another.
            loadFirstPage()
        } else {
            viewState.showAccountUnavailable()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener that onFirstViewAttach registered.
        accountModel.removeListener(this)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Both consumers, built with codes 0 and 1, are stored under event key 1.
        addDisposableForEvent(EventBus.publisher.subscribe(
            SelviVexEventConsumer(this, 0)), 1)

        addDisposableForEvent(EventBus.publisher.subscribe(
            SelviVexEventConsumer(this, 1)), 1)

        if (accountModel.isAccountAvailable()) {
            loadFirstPage()
        }

        // Registered after the first load has started, so the initial load comes from this method
        // and not from an account update.
        accountModel.addListener(this)
    }
}
