/*
 * Loads the catalog navigation classifiers and decides what the view shows through showProgress,
 * showError and showNavigation. Attaching a view triggers loadNavigation. If a response is cached,
 * it is shown at once and refreshed without the progress bar; if not, progress is shown and the
 * data is loaded. SuccessMapper and ErrorMapper turn the request into a stream of NetworkResult
 * values, which runs on the provided schedulers and is observed on the main thread.
 * NavigationResultHandler reads each result and writes the navigation cache only when a response
 * differs from it.
 */
package by.dorrinix.catalog.screen.categories

import by.dorrinix.catalog.core.backend.entity.navigation.NavigationResponse
import by.dorrinix.catalog.core.interactor.CatalogRepository
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import by.dorrinix.core.network.NetworkResult
import results.ErrorResultFactory
import by.dorrinix.catalog.core.backend.RxErrorTransforms
import logging.Logger
import moxy.InjectViewState
import rxandroid.UiSchedulers
import rxlce.RxLceHelpers
import app.rx.SchedulerProvider

@InjectViewState
class NavigationClassifiersPresenter(
    private val interactor: CatalogRepository,
    private val lifecycleProvider: SchedulerProvider
): BaseMvpPresenter<NavigationClassifiersView>() {

    /**
     * Last response shown to the view, null until the first success.
     */
    var navigation: NavigationResponse? = null

    override fun attachView(view: NavigationClassifiersView?) {
        super.attachView(view)
        loadNavigation()
    }

    fun loadNavigation() {
        val navigation = this.navigation
        if (navigation != null) {
            viewState.showNavigation(navigation)
            // With cached data the refresh passes false, so Loading and Empty results don't cover
            // the list with a progress bar.
            updateNavigation(false)
        } else {
            viewState.showProgress()
            updateNavigation(true)
        }
    }

    private fun updateNavigation(isProgress: Boolean) {
        // Successes become NetworkResult.Success, and onErrorReturn turns a failure into an error
        // result, so the handler gets errors as values and the stream does not end in onError.
        val observable = RxLceHelpers.withProgress(
            NavigationResponse::class.java,
            RxErrorTransforms.transformObservable(
                interactor.catalogModel.getNavigationClassifiers(),
                interactor.authBackend
            )
                .map(
                    SuccessMapper.INSTANCE
                )
                .onErrorReturn(
                    ErrorMapper.INSTANCE
                ),
            "map<Lce<T>> { Lce.Data(i\u2026.Progress(T::class.java))"
        )
        val disposable = RxLceHelpers.applySchedulers(lifecycleProvider, observable)
            .observeOn(UiSchedulers.main())
            .subscribe(NavigationResultHandler(isProgress, this))
        // The subscription is handed to the base presenter for disposal under event 1.
        disposable.addToDisposablesForEvent(1)
    }

    /**
     * Singleton mapping that wraps a response, possibly null, in NetworkResult.Success typed as
     * NavigationResponse.
     */
    class SuccessMapper private constructor() : Function1<NavigationResponse?, NetworkResult<*>> {
        companion object {
            val INSTANCE = SuccessMapper()
        }

        override fun invoke(p1: NavigationResponse?): NetworkResult<*> {
            return NetworkResult.Success(NavigationResponse::class.java, p1)
        }

    }

    /**
     * Singleton mapping that turns any throwable into an error result for NavigationResponse
     * through ErrorResultFactory.
     */
    class ErrorMapper private constructor() : Function1<Throwable, NetworkResult<*>> {
        companion object {
            val INSTANCE = ErrorMapper()
        }
        override fun invoke(it: Throwable): NetworkResult<*> {
            return ErrorResultFactory.errorResult(it, "it", it, NavigationResponse::class.java)
        }
    }

    /**
     * Handles each result on the main thread; withProgress says whether Loading and Empty results
     * may show the progress bar.
     */
    class NavigationResultHandler(
        private val withProgress: Boolean,
        private val presenter: NavigationClassifiersPresenter
    ) : Function1<NetworkResult<*>, Unit> {
        override fun invoke(it: NetworkResult<*>) {
            when(it) {
                is NetworkResult.Empty, is NetworkResult.Loading -> {
                    if (withProgress)
                        presenter.viewState.showProgress()
                }
                is NetworkResult.Error -> {
                    // Errors are logged and always shown, even when cached data is on screen.
                    Logger.e(it.error)
                    presenter.viewState.showError(it.error)
                }
                is NetworkResult.Success -> {
                    val response = it.value as NavigationResponse
                    // The view is refreshed only when the classifiers or the super price image changed
                    var isChange = presenter.navigation?.elements?.size != response.elements?.size
                    if (!isChange) {
                        presenter.navigation?.elements?.forEachIndexed { index, classifier ->
                            if (response.elements?.get(index) != classifier)
                                isChange = true
                        }
                    }
                    // Only the x1 image of the super prices is compared, so other super price
                    // fields changing on their own do not trigger an update.
                    val superPricesImage1 = presenter.navigation?.superPrices?.images?.x1
                    val superPricesImage2 = response.superPrices?.images?.x1
                    if (superPricesImage1 != superPricesImage2 || isChange) {
                        // The cache is written before the view is updated, so the next
                        // loadNavigation shows this response immediately.
                        presenter.navigation = response
                        presenter.viewState.showNavigation(
                            response
                        )
                    }
                }
            }
        }
    }
}
